/*
 * Runs an Alipay payment away from the main thread and reports the outcome to a caller-supplied
 * callback on the main thread. pay starts a coroutine on Dispatchers.IO that waits in
 * PayTask.payV2. It then switches to Main and maps the result map's resultStatus to one of the
 * three AlipayCallback methods.
 */
package com.selderex.health.ui.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付宝支付
 */
object AlipayUtils {
    fun pay(activity: Activity, orderInfo: String, callback: AlipayCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val alipay = PayTask(activity)
            // payV2 does not return until the payment flow ends, which is why this call runs on
            // Dispatchers.IO rather than Main.
            val result = alipay.payV2(orderInfo, true)
            withContext(Dispatchers.Main){
                val resultStatus = result["resultStatus"]
                // Only "9000" counts as success and only "6001" as cancel. Any other status,
                // including a missing key that reads as null, goes to onPayFailed.
                if ("9000" == resultStatus) { // 支付成功
                    val resultInfo = result["result"]
                    callback.onPaySuccess(resultInfo ?: "")
                } else if ("6001" == resultStatus) { // 支付取消
                    val resultInfo = result["result"]
                    callback.onPayCancel(resultInfo ?: "")
                } else { // 其他状态（失败或未知）
                    val memo = result["memo"]
                    val resultInfo = result["result"]
                    // A missing result becomes an empty string, and a missing memo falls back to a
                    // generic failure text.
                    callback.onPayFailed(resultInfo ?: "", memo ?: "支付失败")
                }
            }

        }
    }

    interface AlipayCallback {
        /**
         * 支付成功
         * @param orderStr 支付宝返回的订单信息
         */
        fun onPaySuccess(orderStr: String)

        /**
         * 支付失败
         * @param orderStr 支付宝返回的订单信息
         * @param msg 支付失败相关信息
         */
        fun onPayFailed(orderStr: String, msg: String)

        /**
         * 支付取消
         * @param orderStr 支付宝返回的订单信息
         */
        fun onPayCancel(orderStr: String)
    }
}
