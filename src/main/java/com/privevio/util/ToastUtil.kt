/*
 * Shows short messages on the main thread for any caller, either as a Snackbar on a given view or
 * as a centered toast with a custom layout. Both paths launch on the main dispatcher through
 * GlobalScope. The toast path keeps the last toast in a shared field, so a new message cancels the
 * old one instead of queueing behind it.
 */
package com.privevio.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.privevio.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtil {
    /**
     * Written only inside main-dispatcher coroutines; holds the toast the next call will cancel.
     */
    var mToast: Toast? = null

    // snackbar方式的提示框
    fun ShowSnackbar(context: Context?, view: View, content: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // A null `content` throws here and falls back to `ShowToast`, which returns on
                // null, so nothing is shown.
                Snackbar.make(view, content!!, Snackbar.LENGTH_LONG).show()
            } catch (e: Exception) { // 语句有异常就直接
                // Reached when Snackbar.make throws, for example when no suitable parent is found
                // from view, so the message still appears as a toast.
                ShowToast(context, content) // 转换成toast方式的提示框
            }
        }
    }

    /**
     * 自定义提示框
     * @param content String
     */
    fun ShowToast(context: Context?, content: String?) {
        if (content == null){
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            mToast = if (mToast != null) { //判断是否为空，不然一直点按钮会一直创建mToast
                mToast!!.cancel() //如果不为空就让他消失
                Toast.makeText(context, content, Toast.LENGTH_SHORT)
            } else { //否则就为他创建实例
                Toast.makeText(context, content, Toast.LENGTH_SHORT)
            }
            // The context must be non-null here; the inflated custom_toast layout replaces the
            // toast's default view and carries the text.
            val layout = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.custom_toast, null)
            val text = layout.findViewById<View>(R.id.toast_message) as TextView
            text.text = content
            mToast?.setGravity(Gravity.CENTER, 0, 0) //设置位置
            mToast?.view = layout
            mToast?.show()
        }
    }
}
