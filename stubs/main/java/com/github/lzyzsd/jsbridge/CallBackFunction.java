// Stand-in for the JsBridge library: a small working bridge between a WebView page and native handlers.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
