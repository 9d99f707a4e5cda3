/*
 * Holds one detailed record under result.data: overall value, start and end times and the split
 * into awake, deep, light and rem durations, plus blood_oxygen and heart_rate. type and rate are
 * SelectionBean option and name pairs. lines lists the segments in order of the JSON array, each
 * with its own type and times.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataSleepDayBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            /**
             * SelectionBean carries both option and name, so a display can show name while logic
             * compares option.
             */
            public BaseBean.SelectionBean type;
            public String value;
            public BaseBean.SelectionBean rate;
            public String start_time;
            public String end_time;
            public String time_awake;
            public String time_deep;
            public String time_light;
            public String time_rem;
            public String blood_oxygen;
            public String heart_rate;
            public String sync_time;
            public List<Lines> lines;

            /**
             * These fields are camelCase while DataBean's are snake_case; being unannotated, each
             * must match its JSON key exactly.
             */
            public static class Lines {
                public BaseBean.SelectionBean type;
                public String startTime;
                public String endTime;
                public String totalTime;
            }
        }
    }
}
