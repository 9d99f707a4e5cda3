/*
 * Holds one entry under result.data with the same fields as a MemberListBean entry plus authcode.
 * id is read into idX.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

public class MemberViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String name;
            public String member_name;
            public String member_mobile;
            public String member_image_1920;
            public BaseBean.SelectionBean relation;
            /**
             * Present only on this single-record form; list entries have no such field.
             */
            public String authcode;
        }
    }
}
