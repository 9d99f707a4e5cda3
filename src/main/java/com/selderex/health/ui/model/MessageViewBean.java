/*
 * Holds one entry under result.data with the list fields plus content, with the id kept in a field
 * named id rather than idX.
 */
package com.selderex.health.ui.model;

public class MessageViewBean extends com.privevio.model.BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data;

        public static class DataBean {
            public String id;
            public BaseBean.SelectionBean type;
            public String name;
            public BaseBean.SelectionBean status;
            public String content;
            public String create_at;
        }
    }
}
