/*
 * Lists entries under result.data with idX, name, amount_total, product_count, date_order and
 * order_status as a SelectionBean. order_line nests the individual lines, each with an image, a
 * name, a quantity and a unit price.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String name;
            public String amount_total;
            public String product_count;
            public BaseBean.SelectionBean order_status;
            public String date_order;
            public List<OrderLine> order_line;

            public static class OrderLine {
                /**
                 * A primitive int unlike the String ids elsewhere: an absent key leaves 0, and a
                 * non-numeric value makes Gson throw during parsing.
                 */
                @SerializedName("id")
                public int id;
                public String image;
                public String name;
                /**
                 * Boxed Integer, so a missing quantity is null and unboxing it throws.
                 */
                public Integer product_uom_qty;
                public String price_unit;
            }
        }
    }
}
