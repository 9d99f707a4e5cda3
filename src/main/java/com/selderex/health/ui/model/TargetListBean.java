package com.selderex.health.ui.model;

import java.util.List;

public class TargetListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public BaseBean.Many2oneBean type_id;
            public String value;
            public String unit;
            public String score;
            public String sync_time;
            public Boolean is_normal;
        }
    }
}
