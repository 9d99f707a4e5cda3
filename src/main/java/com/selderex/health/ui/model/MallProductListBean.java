/*
 * Lists entries under result.data, each with an idX, a name, an image and list_price and
 * market_price, both prices kept as Strings.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallProductListBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("id")
            public String idX;
            public String name;
            public String image;
            public String list_price;
            public String market_price;
        }
    }
}
