/*
 * Shows a network-wait overlay in one of three states, loading, empty or error, and hides itself
 * on success. Each state method makes the view visible and sets the progress bar, the state image
 * and the title text from the layout inflated in the constructor.
 */
package com.privevio.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.privevio.databinding.LayoutNetWaitBinding

class NetWaitView : RelativeLayout{
    lateinit var binding: LayoutNetWaitBinding

    constructor(context: Context) : super(context){
        InitView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        InitView(context)
    }
    private fun InitView(context: Context) {

        // Inflates into this view and attaches it, so binding must be set before any state method
        // is called.
        binding = LayoutNetWaitBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun loading() {
        visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.imgState.visibility = View.GONE
        binding.textTitle.text = ""
    }

    fun empty() {
        visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.imgState.visibility = View.VISIBLE
        binding.textTitle.text = ""
    }

    /**
     * The listener goes only on the title text, and no other state method removes it.
     */
    fun error(listener: OnClickListener?) {
        visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.imgState.visibility = View.GONE
        binding.textTitle.text = "网络异常\n请点击重试"
        binding.textTitle.setOnClickListener(listener)

    }
    fun success() {
        // Only the outer view is hidden; the children keep their last state until the next state
        // call resets them.
        visibility = View.GONE

    }
}
