/*
 * Lists entries under result.data, each with an id, a name, an amount, a create_at time and a
 * SelectionBean type that pairs an option with a name.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public BaseBean.SelectionBean type;
            public String name;
            /**
             * Kept as a String, so callers parse it before doing any arithmetic.
             */
            public String amount;
            public String create_at;
        }
    }
}
