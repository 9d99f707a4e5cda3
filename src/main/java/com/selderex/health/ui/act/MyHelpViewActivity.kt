/*
 * Shows a help or policy page whose key arrives in the "ref" intent extra. initView sets the title
 * from a fixed key-to-title map and requests the content with viewModel.view(ref). initData then
 * collects flowView: loading shows a dialog, an error shows a toast with the message, and success
 * renders the returned content as HTML in the WebView. Unlike the list screens, it makes no
 * request in onResume, so the page is loaded once per onCreate.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selderex.health.databinding.ActivityMyHelpViewBinding
import com.selderex.health.ui.viewmodel.HelpViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch

class MyHelpViewActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyHelpViewBinding
    lateinit var viewModel: HelpViewModel

    var ref: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyHelpViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Callers must put the "ref" extra in the intent, because initView dereferences it with
        // !!.
        ref = intent.getStringExtra("ref")
        viewModel = HelpViewModel()

        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)

        // The map only supplies titles; the key itself is what gets sent to viewModel.view.
        var map = mapOf(
            "about_blood_oxygen" to "关于血氧",
            "about_blood_pressure" to "关于血压",
            "about_blood_sugar" to "关于血糖",
            "about_heart_rate" to "关于心率",
            "about_sleep" to "关于睡眠",
            "about_step" to "关于步数",
            "about_stress" to "关于压力",
            "help_privacy" to "隐私政策",
            "help_term" to "用户协议"
        )

        // A key that is not in the map gives null, which leaves the title text empty.
        binding.textTitle.text = map[ref]

        viewModel.view(ref!!)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowView.collect { it ->
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        // The dialog is dismissed on both error and success, so it closes
                        // whichever way the request ends.
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyHelpViewActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Each level of the response is unwrapped with !!, so a success that lacks
                        // data, result or the inner data throws inside this collector.
                        it.data!!.result!!.also {
                            it.data!!.also {
                                // The content string is rendered as inline HTML decoded as UTF-8;
                                // with a base URL form, % and # in it are taken as plain text.
                                binding.webContent.loadDataWithBaseURL(null, it.content, "text/html", "utf-8", null)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }
}
