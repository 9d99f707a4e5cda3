// Stand-in for the JsBridge library: a small working bridge between a WebView page and native handlers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private int lastId;

    /**
     * Unlike the library's BridgeWebView, neither constructor installs a bridge client, so the
     * caller must set a BridgeWebViewClient on this view or no page ever gets the bridge.
     */
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "native_" + ++lastId;
        callbacks.put(id, callback);
        send("_call(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    @JavascriptInterface
    public void dispatch(String handlerName, String data, String callbackId) {
        onMain(() -> {
            if (handlerName == null || handlerName.isEmpty()) {
                CallBackFunction f = callbacks.remove(callbackId);
                if (f != null) f.onCallBack(data);
                return;
            }
            BridgeHandler h = handlers.get(handlerName);
            if (h != null) h.handler(data, answer -> {
                if (callbackId != null && !callbackId.isEmpty())
                    onMain(() -> send("_reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")"));
            });
        });
    }

    private void send(String call) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge." + call, null);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
