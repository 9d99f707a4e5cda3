/*
 * Lists entries under result.data. Each has a name, a platform, an address and a last_sync, with
 * category_id as an id and name pair and status as a SelectionBean.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String name;
            /**
             * A String here but an Integer in DeviceViewBean, so values don't copy across without
             * conversion.
             */
            public String platform;
            public String address;
            public BaseBean.Many2oneBean category_id;
            public String last_sync;
            public BaseBean.SelectionBean status;
        }
    }
}
