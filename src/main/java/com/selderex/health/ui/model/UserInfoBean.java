package com.selderex.health.ui.model;

public class UserInfoBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public String token;
            public String login;
            public String balance;
            public String name;
            public String user_name;
            public String user_gender;
            public String user_birthday;
            public String height;
            public String weight;
            public String blood_type;
            public String sbp;
            public String dbp;
            public String image_1920;
            public String avatar;
        }
    }
}
