// Stand-in for the JsBridge library: a small working bridge between a WebView page and native handlers.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private static final String JS_NAME = "JsBridge";
    private static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0,b=window." + JS_NAME + ";"
            + "function s(x){return x==null?'':typeof x=='string'?x:JSON.stringify(x)}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){hs[name]=fn},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb}b.dispatch(name,s(data),id)},"
            + "_reply:function(id,data){var f=cbs[id];delete cbs[id];if(f)f(data)},"
            + "_call:function(name,data,id){var h=hs[name];if(h)h(data,function(r){b.dispatch('',s(r),id)})}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})()";

    public BridgeWebViewClient(BridgeWebView webView) {
        // The library's client intercepts bridge URLs instead; this stub exposes the view as a
        // JavaScript interface under JS_NAME.
        webView.addJavascriptInterface(webView, JS_NAME);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(PAGE_SCRIPT, null);
    }
}
