/*
 * Lists readings under result.data, each a value with an id and sync_time. All are Strings, so
 * numbers and times are parsed by the caller.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBloodOxygenListBean extends com.privevio.model.BaseBean {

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
