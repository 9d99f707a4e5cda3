/*
 * Lists entries under result.data, each an id, a SelectionBean type, a value and a sync_time, with
 * value left as a String.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSleepListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public BaseBean.SelectionBean type;
            public String value;
            public String sync_time;
        }
    }
}
