/*
 * Holds one reading: result.data has an Integer value, null when absent, and a String sync_time.
 */
package com.selderex.health.ui.model;

public class DataHeartRateViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public Integer value;
            public String sync_time;
        }
    }
}
