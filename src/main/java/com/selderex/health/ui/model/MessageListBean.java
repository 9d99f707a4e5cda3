/*
 * Lists entries under result.data, each with idX, a name, a create_at time and two SelectionBean
 * fields, type and status.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public BaseBean.SelectionBean type;
            public String name;
            /**
             * Compare option, not name, when checking state.
             */
            public BaseBean.SelectionBean status;
            public String create_at;
        }
    }
}
