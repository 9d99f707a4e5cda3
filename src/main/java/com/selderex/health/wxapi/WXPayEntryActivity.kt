/*
 * Receives WeChat SDK callbacks after a payment, shows a toast for the result code of a pay
 * response, and then closes. onCreate builds the API object from the configured app id and passes
 * the launching intent to it. onNewIntent does the same for intents sent to an existing instance,
 * so each intent that arrives is routed to onReq or onResp.
 */
package com.selderex.health.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.selderex.health.ui.config.Config
import com.privevio.util.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    //IWXAPIEventHandler 微信的回调说明
  private  lateinit var  wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //创建api
        wxApi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, false)
        //将意图传递给微信SDK，以便处理微信发送的请求
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Storing the new intent keeps getIntent() matching the intent that is handed to the
            // SDK.
            setIntent(intent)
        }
        wxApi.handleIntent(intent, this)
    }

    /**
     * 微信发送的请求将回调到OnReq方法
     * req baseReq
     */
    override fun onReq(req: BaseReq?) {

    }

    /**
     * 只处理微信支付的结果
     * resp baseResp
     */
    override fun onResp(resp: BaseResp?) {
        resp?.run {
            // A null response or a response of another type is ignored and leaves the activity
            // open.
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastUtil.ShowToast(this@WXPayEntryActivity, "支付成功");
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtil.ShowToast(this@WXPayEntryActivity, "取消支付");
                    }
                    else -> {
                        // Any code other than success or user cancel shows the failure text
                        // followed by errStr.
                        ToastUtil.ShowToast(this@WXPayEntryActivity, "支付失败${resp.errStr}");
                    }

                }
                finish()

            }
        }



    }
}
