/*
 * Lists records under result.data. Each has an id, checkTime, symptomName, value, name and
 * user_age, plus a nested UserId that describes the person with gender as a SelectionBean.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataTongueListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            /**
             * An object, not a bare id: its id sits inside alongside the user fields.
             */
            public UserId user_id;
            public String checkTime;
            public String symptomName;
            public String value;
            /**
             * user_age also appears inside UserId; the two are read separately and need not agree.
             */
            public String user_age;
            public String name;

            public static class UserId {
                /**
                 * Bound from the key id inside the nested user_id object, not from the record's
                 * own id.
                 */
                @SerializedName("id")
                public String id;
                public BaseBean.SelectionBean user_gender;
                public String user_name;
                public String user_age;
            }
        }
    }
}
