/*
 * Shows an about screen whose version label comes from PhoneUtils.getAppversionName for this
 * activity. The back arrow is the only view with a click handler, and clicking it finishes the
 * activity.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import com.selderex.health.databinding.ActivityMySettingAboutBinding
import com.privevio.act.BaseAct
import com.privevio.util.PhoneUtils

class MySettingAboutActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMySettingAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMySettingAboutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * 视图
     */
    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        // Set once in initView, so the label is not updated again while the activity stays open.
        binding.version.text = PhoneUtils.getAppversionName(this@MySettingAboutActivity)
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }
}
