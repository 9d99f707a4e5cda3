/*
 * Screen for adding a member, or for editing an existing member's name. With an "id" extra it
 * switches to edit mode, hides the phone and code inputs, and asks MemberViewModel for the member
 * so it can prefill the name. Three coroutines collect the view model's create, write and view
 * flows. Each shows a loading dialog, toasts errors, and either closes the screen after a save or
 * fills the form. The code button requests an SMS through SmsViewModel and starts a countdown that
 * keeps the button disabled until it ends.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selderex.health.databinding.ActivityMyMemberFormBinding
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.MemberViewBean
import com.selderex.health.ui.viewmodel.MemberViewModel
import com.selderex.health.ui.viewmodel.SmsViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean.Status
import com.privevio.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MyMemberFormActivity : BaseAct(), View.OnClickListener {
    /**
     * Null means create mode and non-null means edit mode. It comes from the "id" intent extra.
     */
    var id: String? = null
    lateinit var binding: ActivityMyMemberFormBinding
    lateinit var viewModel: MemberViewModel
    lateinit var smsViewModel: SmsViewModel
    lateinit var memberList: List<BaseBean.SelectionBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMemberFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be read before initView, because initView picks the title, the visible rows
        // and the details request based on it.
        id = intent.getStringExtra("id")
        viewModel = MemberViewModel()
        smsViewModel = SmsViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        binding.onAuthcode.setOnClickListener(this)
        if (id != null) {
            binding.textTitle.text = "编辑成员"
            binding.mobileRow.visibility = View.GONE
            binding.authcodeBox.visibility = View.GONE
            // The result arrives through flowView, whose success branch puts the member's name
            // into the name field.
            viewModel.view(id!!)
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowCreate.collect { it ->
                when (it.status) {
                    Status.LOADING -> showLoadingDialog(false)
                    Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyMemberFormActivity, "网络异常:" + it.message)
                    }

                    Status.SUCCESS -> {
                        // A successful create or write ends the screen, which returns the user to
                        // the previous one.
                        finish()
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.flowWrite.collect { it ->
                when (it.status) {
                    Status.LOADING -> showLoadingDialog(false)
                    Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyMemberFormActivity, "网络异常:" + it.message)
                    }

                    Status.SUCCESS -> {
                        finish()
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.flowView.collect { it ->
                when (it.status) {
                    Status.LOADING -> showLoadingDialog(false)
                    Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyMemberFormActivity, "网络异常:" + it.message)
                    }

                    Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // The non-null assertions throw if a success response lacks result or
                        // data.
                        val data = it.data!!.result!!.data!!
                        binding.name.setText(data.name)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Seconds left before the code button is enabled again. It is reset to 60 when a countdown
     * finishes, so the next one starts fresh.
     */
    var countdownTime = 60

    private fun countdown() {
        //启协程倒计时
        lifecycleScope.launch(Dispatchers.Main) {
            // Worked example: starting at 60, the first pass shows 59 and waits a second. After
            // the pass that shows 0 and waits, the check 0 < 1 restores the button, so the wait is
            // about 60 seconds.
            while (true) {
                if (countdownTime < 1) {
                    countdownTime = 60
                    binding.onAuthcode.text = "发送验证码"
                    binding.onAuthcode.isEnabled = true
                    binding.onAuthcode.alpha = 1f
                    this.cancel()
                    break
                } else {
                    countdownTime--
                    binding.onAuthcode.text = countdownTime.toString()
                    delay(1000)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.submit) {
            var details = MemberViewBean.ResultBean.DataBean()
            details.name = "${binding.name.text}"
            details.member_mobile = "${binding.mobile.text}"
            details.authcode = "${binding.authcode.text}"
            // Only the name is checked. Mobile and code are sent as entered, and they are empty in
            // edit mode because those rows are hidden.
            if (details.name.isEmpty()) {
                ToastUtil.ShowToast(this, "请输入称呼")
                return
            }
            if (id == null) {
                viewModel.create(details)
            } else {
                // Logs the outgoing details as JSON under the tag "dd".
                Timber.tag("dd").d(Gson().toJson(details))
                viewModel.write(id!!, details)
            }
        } else if (v == binding.onAuthcode) {
            var mobile = binding.mobile.text?.toString() ?: ""
            // Only an empty number is rejected. The format is not checked here.
            if (mobile == "") {
                ToastUtil.ShowToast(this, "请输入手机号")
                return
            }
            smsViewModel.view(mobile)
            // Disabling the button blocks another tap from starting a second loop, which would
            // decrement the shared countdownTime twice per second.
            binding.onAuthcode.isEnabled = false
            binding.onAuthcode.alpha = 0.5f
            countdown()
        }
    }
}
