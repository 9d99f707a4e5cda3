/*
 * Hosts a WebFragment below a title bar. The "title" and "url" extras set the title and the page
 * to load. The back button closes the screen, and btTest sends a JSON string to the page through
 * sendMsgToJS. InitView must run before any click, because the test button's handler uses
 * webFragment, which InitView assigns.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selderex.health.databinding.ActivityWebBinding
import com.privevio.act.BaseAct
import com.mileza.tp.ui.fragment.WebFragment

/**
 * Web页
 */
class WebAct : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityWebBinding
    lateinit var webFragment: WebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InitView()
        InitData()
        binding.btTest.setOnClickListener {
            webFragment.sendMsgToJS("{xxxx原生的json数据xxxxx}")
        }
    }

    private fun InitView() {
        binding.imgBack.setOnClickListener(this)
        binding.textTitle.text = intent.getStringExtra("title")
        // The "url" extra is required: if it is missing, the !! throws and the screen never opens.
        webFragment = WebFragment().buildUrl(intent.getStringExtra("url")!!)
        addFragment(binding.webFragmentLayout.id, webFragment)
    }

    private fun InitData() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A later intent delivered to this same activity only reloads the page with its new "url".
        // The title from the first intent stays. A null intent or a missing "url" throws.
        webFragment.buildUrl(intent!!.getStringExtra("url")!!).renew()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> {
                finish()
            }
        }
    }
}
