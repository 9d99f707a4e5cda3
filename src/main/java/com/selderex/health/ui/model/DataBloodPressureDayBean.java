/*
 * Holds a summary with two series, high and low, each given as min, max and avg Strings. The lines
 * list breaks the day into hours, with min and max for both series per entry.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataBloodPressureDayBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String min_high;
            public String max_high;
            public String avg_high;
            public String min_low;
            public String max_low;
            public String avg_low;
            public List<Lines> lines;

            /**
             * Four value fields instead of the two in the single-series Lines classes, so it can't
             * stand in for BaseBean.Lines.
             */
            public static class Lines {
                public String hour;
                public String min_high;
                public String max_high;
                public String min_low;
                public String max_low;
            }
        }
    }
}
