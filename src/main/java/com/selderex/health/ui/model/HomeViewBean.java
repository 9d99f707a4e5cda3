/*
 * Holds the result.data summary: a score, the normal, abnormal and risk counts, a target group and
 * a tongue entry. target has six named slots, each a TargetDataBean with a value and sync_time.
 * Any slot, or target or tongue itself, stays null when its key is absent.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

public class HomeViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String score;
            public String normal;
            public String abnormal;
            public String risk;
            public TargetBean target;
            public TongueBean tongue;
        }

        public static class TongueBean {
            public String id;
            public String name;
            public String checkTime;
            public String tongueFeature;
        }

        /**
         * Each field is its own slot; a missing one leaves only that field null.
         */
        public static class TargetBean {
            public TargetDataBean heart_rate;
            public TargetDataBean sleep;
            public TargetDataBean blood_oxygen;
            public TargetDataBean blood_pressure;
            public TargetDataBean stress;
            public TargetDataBean step;
        }

        /**
         * value is a String, so any numeric display or comparison parses it first.
         */
        public static class TargetDataBean {
            public String sync_time;
            public String value;
        }
    }
}
