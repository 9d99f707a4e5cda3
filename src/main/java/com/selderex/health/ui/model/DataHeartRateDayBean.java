/*
 * Holds a summary under result.data: min, max and avg Strings, and a lines list giving a max and
 * min for each hour.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataHeartRateDayBean extends com.privevio.model.BaseBean {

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
             * Not interchangeable with BaseBean.Lines, although the fields match.
             */
            public static class Lines {
                public String hour;
                public String max;
                public String min;
            }
        }
    }
}
