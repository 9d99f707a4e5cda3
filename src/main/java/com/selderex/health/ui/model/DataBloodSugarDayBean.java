/*
 * Holds one summary under result.data: min, max and avg Strings plus a lines list of per-hour
 * entries, each with its own max and min.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataBloodSugarDayBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String min;
            public String max;
            public String avg;

            public List<Lines> lines;

            /**
             * A distinct type from BaseBean.Lines despite the identical fields.
             */
            public static class Lines {
                public String hour;
                public String max;
                public String min;
            }
        }
    }
}
