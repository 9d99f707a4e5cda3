/*
 * Holds a summary under result.data of value, distance and calorie Strings. lines gives one step
 * count per hour.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataStepDayBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String value;
            public String distance;
            public String calorie;
            public List<Lines> lines;

            /**
             * Only hour and step, unlike the max and min shape of the other Lines classes.
             */
            public static class Lines {
                public String hour;
                public String step;
            }
        }
    }
}
