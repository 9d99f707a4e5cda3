/*
 * Lists entries under result.data, each an id, a value and a sync_time, all Strings that callers
 * parse as needed.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHeartRateListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public String value;
            public String sync_time;
        }
    }
}
