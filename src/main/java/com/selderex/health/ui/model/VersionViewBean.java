package com.selderex.health.ui.model;

public class VersionViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public String name;
            public String content;
            public String url;
        }
    }
}
