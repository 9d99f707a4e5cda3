/*
 * Lists entries under result.data with an id, name, member_name, member_mobile, member_image_1920
 * and a SelectionBean relation.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public String name;
            public String member_name;
            public String member_mobile;
            public String member_image_1920;
            /**
             * option and name pair, so a relation can be matched by option and shown by name.
             */
            public BaseBean.SelectionBean relation;
        }
    }
}
