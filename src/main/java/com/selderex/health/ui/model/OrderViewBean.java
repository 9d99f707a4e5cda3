package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String name;
            public String amount_total;
            public String date_order;
            public String product_count;
            public String note;
            public String receiver_name;
            public String receiver_phone;
            public String receiver_province;
            public String receiver_city;
            public String receiver_district;
            public String receiver_address;
            public BaseBean.SelectionBean order_status;
            public List<OrderLine> order_line;

            public static class OrderLine {
                public String id;
                public String image;
                public String name;
                public String price_unit;
                public Integer product_uom_qty;
            }
        }
    }
}
