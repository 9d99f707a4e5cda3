/*
 * Lists paired readings under result.data: each entry has value_high, value_low, heart_rate and
 * sync_time as Strings, with id bound from the JSON key id.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBloodPressureListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public String value_high;
            public String value_low;
            public String sync_time;
            /**
             * A String like the other values; it may be absent and then stays null.
             */
            public String heart_rate;
        }
    }
}
