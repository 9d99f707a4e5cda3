package com.selderex.health.ui.model;

import java.util.List;

public class SwitcherBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String name;
            public String pic;
        }
    }
}
