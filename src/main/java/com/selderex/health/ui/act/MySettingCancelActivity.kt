/*
 * Lets the user cancel their account after confirming in a dialog. Clicking the cancel button
 * shows a MaterialAlertDialog, and only its positive button calls UserViewModel.cancel(). initData
 * collects flowCancel and turns the outcome into a loading dialog or an error toast. On success it
 * clears UserCache, opens LoginActivity and finishes.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMySettingCancelBinding
import com.selderex.health.ui.viewmodel.UserViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import com.mileza.qpg.cache.UserCache
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class MySettingCancelActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMySettingCancelBinding

    lateinit var viewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMySettingCancelBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Created with its constructor, so each new activity instance gets a new view model.
        viewModel = UserViewModel()
        initView()
        initData()
    }

    /**
     * 视图
     */
    private fun initView() {
        binding.cancel.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
    }

    /**
     * 数据
     */
    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowCancel.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING ->
                        showLoadingDialog(false)
                    // A failed request only dismisses the dialog and shows a toast with the
                    // message, so the user stays on this screen and can try again.
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MySettingCancelActivity, "网络异常:${it.message}")
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // The cache is cleared before LoginActivity starts, and finish() then
                        // takes this screen off the back stack.
                        UserCache.clear()
                        startActivity(Intent(this@MySettingCancelActivity, LoginActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        if (v == binding.cancel) {
            //确认注销账号
            MaterialAlertDialogBuilder(this, R.style.ThemeDialog)
                .setTitle("确认注销")
                .setMessage("您需要注销账号吗? 注销后所有数据将被永久删除, 无法恢复.")
                .setPositiveButton("确定") { _, _ ->
                    //请求注销账号
                    viewModel.cancel()
                }
                .setNegativeButton("取消", null)
                .show()
        } else if (v == binding.imgBack) {
            finish()
        }
    }
}
