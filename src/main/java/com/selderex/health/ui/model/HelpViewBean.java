/*
 * Holds one entry under result.data with an id, a name and a content String, and nothing else.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;

public class HelpViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            @SerializedName("id")
            public String id;
            public String name;
            public String content;
        }
    }
}
