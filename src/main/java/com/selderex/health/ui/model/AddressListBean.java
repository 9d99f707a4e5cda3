/*
 * Describes a list of address entries under result.data, next to errCode and errMsg. Each entry's
 * province_id, city_id and district_id use this package's BaseBean.Many2oneBean, an id and name
 * pair.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            /**
             * Gson fills idX from the JSON key id.
             */
            @SerializedName("id")
            public String idX;
            public String name;
            public String phone;
            /**
             * Boxed, so it is null when absent; unboxing it in a condition would throw.
             */
            public Boolean is_default;
            public BaseBean.Many2oneBean province_id;
            public BaseBean.Many2oneBean city_id;
            public BaseBean.Many2oneBean district_id;
            public String address;
        }
    }
}
