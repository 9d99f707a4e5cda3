/*
 * Holds one detailed record under result.data: symptom, performance, risk and feature texts, and
 * disease_ids and meridian_ids lists. UserId, DiseaseIds and MeridianIds are nested in ResultBean,
 * so DataBean and UserId share the same two list types.
 */
package com.selderex.health.ui.model;

import java.util.List;

public class DataTongueViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public UserId user_id;
            public String checkTime;
            public String symptomName;
            public String mainPerformance;
            public String value;
            public String diseaseRisks;
            public String occurrenceMechanism;
            public String name;
            public String tongueFeature;
            /**
             * Each element is a DiseaseIds holding a risk index, name, level and tip as Strings.
             */
            public List<DiseaseIds> disease_ids;
            public List<MeridianIds> meridian_ids;
        }

        /**
         * Distinct from DataTongueListBean's UserId; this one adds height, weight and login and
         * repeats the disease and meridian lists.
         */
        public static class UserId {
            public String id;
            public String user_name;
            public String height;
            public String weight;
            public String user_age;
            public String login;
            public BaseBean.SelectionBean user_gender;
            public List<DiseaseIds> disease_ids;
            public List<MeridianIds> meridian_ids;
        }

        public static class DiseaseIds {
            public String id;
            public String name;
            /**
             * A String like the other risk fields, so comparing or sorting by it needs a parse.
             */
            public String riskIndex;
            public String riskName;
            public String riskLevel;
            public String tip;
        }

        /**
         * Each entry pairs a risk index with riskImg and riskIntro text.
         */
        public static class MeridianIds {
            public String id;
            public String name;
            public String riskIndex;
            public String riskImg;
            public String riskIntro;
        }
    }
}
