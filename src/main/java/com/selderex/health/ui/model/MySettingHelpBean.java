/*
 * Response model filled by Gson: a result that carries an error code and message along with a data
 * item of id, name and content.
 */
package com.selderex.health.ui.model;

import com.google.gson.annotations.SerializedName;
import com.privevio.model.BaseBean;

public class MySettingHelpBean extends BaseBean {

    public ResultBean result ;

    public static class ResultBean {
        public int errCode;
        public String errMsg;
        public DataBean data ;

        public static class DataBean {
            /**
             * The JSON key id is read into idX.
             */
            @SerializedName("id")
            public String idX ;

            public String name ;

            public String content ;
        }

    }


}
