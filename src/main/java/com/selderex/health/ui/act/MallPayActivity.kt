/*
 * Shows the amount due for one order and submits payment for it. On creation the activity reads
 * the "id" extra and asks OrderViewModel to load that order. It then collects two flows in
 * lifecycleScope: flowView puts the order total on the submit button's label, and flowPay opens
 * MyOrderActivity once payment succeeds. The submit click calls pay with the same id, so the "id"
 * extra must be present or the !! checks throw. startWXPay and startAlipay launch the WeChat and
 * Alipay SDKs directly and report outcomes only through toasts; neither is called in this file.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selderex.health.MainApplication
import com.selderex.health.databinding.ActivityMallPayViewBinding
import com.selderex.health.ui.config.Config
import com.selderex.health.ui.utils.AlipayUtils
import com.selderex.health.ui.viewmodel.OrderViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.launch

class MallPayActivity : BaseAct(), View.OnClickListener {

    lateinit var orderViewModel: OrderViewModel
    lateinit var binding: ActivityMallPayViewBinding
    var id: String? = null


    /**
     * Builds a PayReq from the server-issued fields plus the configured app id and hands it to the
     * shared wxApi. It returns early with a toast when WeChat is not installed. A false result
     * from sendReq also leads to a toast, while a true result only means the request was handed
     * off, and nothing here waits for a payment result.
     */
    fun startWXPay(
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        packageValue: String,
        sign: String
    ) {
        //判断是否安装微信
        if (!MainApplication.instance.wxApi.isWXAppInstalled()) {
            ToastUtil.ShowToast(baseContext, "未安装微信")
            return
        }
        val req = PayReq()
        req.appId = Config.WX_APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.packageValue = packageValue
        req.sign = sign
        val isOk = MainApplication.instance.wxApi.sendReq(req)
        if (!isOk) {
            ToastUtil.ShowToast(baseContext, "调起支付失败")
        }
    }

    /**
     * 调起支付宝支付
     */
    fun startAlipay(orderInfo: String) {
        // Each callback outcome only shows a toast; none of them navigates or reloads the order,
        // unlike the flowPay success path.
        AlipayUtils.pay(
            this@MallPayActivity,
            orderInfo,
            object : AlipayUtils.AlipayCallback {
                override fun onPaySuccess(orderStr: String) {
                    ToastUtil.ShowToast(baseContext, "支付成功")
                }

                override fun onPayFailed(orderStr: String, msg: String) {
                    ToastUtil.ShowToast(baseContext, "支付失败：$msg")
                }

                override fun onPayCancel(orderStr: String) {
                    ToastUtil.ShowToast(baseContext, "已取消支付")
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMallPayViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")

        // The view model is constructed directly, so it is recreated along with the activity, for
        // example on rotation, and initView then issues a new view request.
        orderViewModel = OrderViewModel()

        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.submit.setOnClickListener(this)

        // Throws if the activity was started without an "id" extra.
        orderViewModel.view(id!!)
    }

    private fun initData() {
        // Two separate launches are needed because collect suspends for as long as the flow keeps
        // running, so a second collect in the same coroutine would never start. Both are cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            orderViewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MallPayActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // A null at any level of the response throws here instead of leaving the
                        // label unchanged.
                        val data = it.data!!.result!!.data!!
                        // For amount_total 99.00 the button reads "确认支付￥99.00".
                        binding.submit.text = "确认支付￥" + data.amount_total
                    }
                }
            }
        }
        lifecycleScope.launch {
            orderViewModel.flowPay.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MallPayActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // This activity is not finished, so it stays on the back stack under the
                        // order list.
                        startActivity(
                            Intent(
                                this@MallPayActivity,
                                MyOrderActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.submit) {
            // Every tap sends a new pay request, even while an earlier one is still loading.
            orderViewModel.pay(id!!);
        }
    }
}
