/*
 * Holds a single address record: result.data is one DataBean, unlike the list in AddressListBean.
 * Location is carried twice, as Many2oneBean id and name pairs and as nullable Integer codes.
 */
package com.selderex.health.ui.model;

public class AddressViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public String name;
            public String phone;
            public Boolean is_default;
            public BaseBean.Many2oneBean province_id;
            public BaseBean.Many2oneBean city_id;
            public BaseBean.Many2oneBean district_id;
            /**
             * Integer rather than int, so an absent value stays null instead of 0.
             */
            public Integer province;
            public Integer city;
            public Integer district;
            public String address;
        }
    }
}
