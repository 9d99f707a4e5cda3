/*
 * Login screen that jumps straight to MainActivity when a cached user exists; otherwise the user
 * requests an SMS code and logs in with phone and code. onClick checks the input and calls the two
 * view models, and initData collects their result flows. In those flows, LOADING shows a dialog
 * and ERROR shows the message as a toast. A successful login saves the phone number, user and
 * token, then opens MainActivity. Sending a code disables the SMS button and starts countdown,
 * which relabels it each second and restores it after 60 ticks.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selderex.health.databinding.ActivityLoginBinding
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.UserInfoBean
import com.selderex.health.ui.viewmodel.SmsViewModel
import com.selderex.health.ui.viewmodel.UserViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.SPUtil
import com.privevio.util.ToastUtil
import com.mileza.qpg.cache.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: UserViewModel
    lateinit var smsViewModel: SmsViewModel

    /**
     * Seconds left on the SMS button, shared between countdown and onClick; countdown resets it to
     * 60 when it finishes.
     */
    var countdownTime = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The early return means the view models and collectors are never created, so the lateinit
        // fields stay unset in this case.
        if (UserCache.haveUserInfo()) {//检测有信息
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        viewModel = UserViewModel()
        smsViewModel = SmsViewModel()
        initView()
        initData()

    }

    private fun initView() {
        // Prefills the phone number that the login SUCCESS branch saved under this same key.
        binding.edPhone.setText(SPUtil.getString(baseContext, "PHONE_NUMBER", ""))
        binding.btLogin.setOnClickListener(this)
        binding.btSms.setOnClickListener(this)
        binding.term.setOnClickListener(this)
        binding.privacy.setOnClickListener(this)
    }

    private fun initData() {
        // Each flow gets its own launch because collect suspends until its flow ends, so a second
        // collect in the same coroutine would never start.
        lifecycleScope.launch {
            smsViewModel.flowView.collect { bean ->
                //此种写法只要状态回调收集了 就一定会走这里
                //在做动作前必加 状态类型 再做逻辑判断
                when (bean.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(true)

                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(baseContext, bean.message)

                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        Timber.tag("dd").d(Gson().toJson(bean))
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.flowLogin.collect { bean ->
                //此种写法只要状态回调收集了 就一定会走这里
                //在做动作前必加 状态类型 再做逻辑判断
                when (bean.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(true)

                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(baseContext, bean.message)

                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        //成功做逻辑
                        SPUtil.putString(
                            baseContext,
                            "PHONE_NUMBER",
                            binding.edPhone.text.toString()
                        )
                        UserCache.saveUser(bean.data)
                       // Any null level in this chain gives a null token, which is passed to
                       // saveToken unchanged.
                       var token= bean.data?.result?.data?.token
                        UserCache.saveToken(token)
                        // The qualified this is needed because a plain this inside the coroutine
                        // lambda is the CoroutineScope, not the activity.
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    private fun countdown() {
        lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // Starting at 60, the loop shows 59 down to 0, one value per second. The next pass
                // sees 0, resets the counter and re-enables the button, about 60 seconds after the
                // click.
                if (countdownTime < 1) {
                    countdownTime = 60
                    binding.btSms.text = "发送验证码"
                    binding.btSms.isEnabled = true
                    binding.btSms.alpha = 1f
                    cancel()
                    break
                }
                countdownTime -= 1
                binding.btSms.text = "$countdownTime"
                delay(1000)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btSms) {
            // Only emptiness is checked, not the number's format.
            var phone = binding.edPhone.text?.toString() ?: ""
            if (phone == "") {
                ToastUtil.ShowToast(this, "请输入手机号")
                return
            }
            smsViewModel.view(phone)
            // Disabling the button stops a second click from starting another loop on the same
            // counter while one is running.
            binding.btSms.isEnabled = false
            binding.btSms.alpha = 0.5f
            countdown()

        } else if (v == binding.btLogin) {
            // Checks run in order (phone, code, agreement box); the first failure shows a toast
            // and stops. edPassword holds the SMS code.
            if (binding.edPhone.text.toString().isEmpty()) {
                ToastUtil.ShowToast(this, "请输入手机号")
                return;
            }
            if (binding.edPassword.text.toString().isEmpty()) {

                ToastUtil.ShowToast(this, "请输入验证码")
                return;
            }
            if (!binding.checkBox.isChecked) {
                ToastUtil.ShowToast(this, "请同意用户协议和隐私政策")
                return;
            }
            viewModel.login(binding.edPhone.text.toString(), binding.edPassword.text.toString())

        } else if (v == binding.term) {
            // Both links open the same help screen, told apart only by the "ref" extra.
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "help_term")
            startActivity(intent)
        } else if (v == binding.privacy) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "help_privacy")
            startActivity(intent)
        }
    }
}
