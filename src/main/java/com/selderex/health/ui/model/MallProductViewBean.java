/*
 * Holds one entry under result.data with image, name, both prices, description and a
 * product_variant_ids list. Each Variant carries its own id, name and list_price, which may differ
 * from the parent's.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallProductViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String image;
            public String name;
            public String list_price;
            public String market_price;
            public String description;
            /**
             * Null rather than empty when the key is absent, so iterating needs a null check.
             */
            public List<Variant> product_variant_ids;

            /**
             * Unannotated id maps by name, unlike the parent's idX.
             */
            public static class Variant {
                public String id;
                public String name;
                public String list_price;
            }
        }
    }
}
