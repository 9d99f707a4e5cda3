/*
 * Shows one message, fetched by the id passed in the launching intent. onCreate reads the id,
 * creates the view model, requests the message in initView and then starts collecting flowView in
 * initData. MessageCollector turns each HttpResultBean state into loading-dialog, toast or view
 * updates.
 */
package com.selderex.health.ui.act

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selderex.health.databinding.ActivityMessageViewBinding
import com.selderex.health.ui.model.MessageViewBean
import com.selderex.health.ui.viewmodel.MessageViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MessageViewActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMessageViewBinding

    lateinit var viewModel: MessageViewModel

    var id: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView asserts this is non-null, so opening the screen without an "id" extra throws
        // there.
        id = intent.getStringExtra("id")
        viewModel = MessageViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        viewModel.view(id!!)
    }

    private fun initData() {
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { viewModel.flowView.collect(MessageCollector(this@MessageViewActivity)) }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }


    /**
     * Holds the activity so it can reach its binding and its dialog and toast helpers from emit.
     */
    private class MessageCollector(private val activity: MessageViewActivity) :
        FlowCollector<HttpResultBean<MessageViewBean>> {
        override suspend fun emit(value: HttpResultBean<MessageViewBean>) {
            when (value.status) {
                HttpResultBean.Status.LOADING -> {
                    activity.showLoadingDialog(false)
                }
                HttpResultBean.Status.ERROR -> {
                    activity.dismissLoadingDialog()
                    ToastUtil.ShowToast(activity, "网络异常:" + value.message)
                }
                HttpResultBean.Status.SUCCESS -> {
                    activity.dismissLoadingDialog()
                    // Both the body and its result are asserted non-null, so a SUCCESS without
                    // them throws here instead of showing anything.
                    val result = value.data!!.result!!
                    result.data!!.let {
                        activity.binding.name.text = it.name
                        activity.binding.createDate.text = it.create_at
                        activity.binding.typeName.text = it.type.name
                        // Only "remind" and "warning" recolour the type label; any other option
                        // keeps the layout's default colour.
                        when (it.type.option) {
                            "remind" -> {
                                activity.binding.typeName.setTextColor(Color.parseColor("#41a863"))
                            }
                            "warning" -> {
                                activity.binding.typeName.setTextColor(Color.parseColor("#f0ad4e"))
                            }
                        }
                        // The content is parsed as HTML, so it is shown as styled text rather than
                        // raw markup.
                        activity.binding.content.text = Html.fromHtml(it.content)
                    }
                }
            }
        }
    }
}
