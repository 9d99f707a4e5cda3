/*
 * Sends each row of the settings screen to another screen. One click handler compares the clicked
 * view with each bound view in turn. Terms and privacy both open MyHelpViewActivity and differ
 * only in the "ref" extra. About and account cancellation open their own activities, and logout
 * calls UserCache.clear() and then finishes.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selderex.health.databinding.ActivityMySettingBinding
import com.privevio.act.BaseAct
import com.mileza.qpg.cache.UserCache

class MySettingActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMySettingBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * 视图
     */
    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.term.setOnClickListener(this)
        binding.privacy.setOnClickListener(this)
        binding.about.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.logout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.term) {
            // MyHelpViewActivity gets "help_term" here and "help_privacy" for the privacy row,
            // both under the same "ref" key.
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "help_term")
            startActivity(intent)
        } else if (v == binding.privacy) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "help_privacy")
            startActivity(intent)
        } else if (v == binding.about) {
            startActivity(Intent(this, MySettingAboutActivity::class.java))
        } else if (v == binding.cancel) {
            startActivity(Intent(this, MySettingCancelActivity::class.java))
        } else if (v == binding.logout) {
            //清除数据
            UserCache.clear()
            // Logout only clears the cache and closes this screen. Unlike account cancellation, it
            // does not start LoginActivity.
            finish()
        }

    }
}
