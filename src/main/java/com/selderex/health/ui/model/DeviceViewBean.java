/*
 * Holds one record under result.data with id, name and address as Strings and platform as a
 * nullable Integer.
 */
package com.selderex.health.ui.model;

public class DeviceViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public String name;
            public Integer platform;
            public String address;
        }
    }
}
