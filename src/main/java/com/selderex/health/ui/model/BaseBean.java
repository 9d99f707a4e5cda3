package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Same simple name as its superclass. In this package, BaseBean.X refers to this class, not to
 * com.privevio.model.BaseBean.
 */
public class BaseBean extends com.privevio.model.BaseBean {
    public ResultBean result;

    /**
     * errCode is primitive, so a missing key reads as 0.
     */
    public static class ResultBean {
        public int errCode;
        public String errMsg;
    }

    public static class SelectionBean {
        public String option;
        public String name;
    }

    /**
     * Id/name pair for related records such as province_id and category_id.
     */
    public static class Many2oneBean {
        @SerializedName("id")
        public String id;
        public String name;
    }

    /**
     * Day beans declare their own nested Lines of this shape and do not use this one.
     */
    public static class Lines {
        public String hour;
        public String max;
        public String min;
    }
}
