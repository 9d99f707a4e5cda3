/*
 * Base for dialog fragments that stretch to full width on a transparent background, inflate a
 * layout named by the subclass and can show a blocking loading dialog. Subclasses supply the
 * layout id. Then onStart hands the dialog to initConfig and the inflated root to InitView, in
 * that order, on every start. The loading dialog lives in one field: it is created on first use,
 * reused afterwards and dismissed in onDestroy.
 */
package com.privevio.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privevio.R

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Created lazily by showLoadingDialog and kept for the fragment's whole life, so repeated
     * calls reuse one window.
     */
    private var loadingDialog: AlertDialog? = null //加载框

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The !! needs the fragment to be shown as a dialog; with no dialog window this throws.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return inflater.inflate(getLayoutId(), container)
    }

    override fun onStart() {
        super.onStart()
        // Applied again after super.onStart() has shown the dialog, so the full width holds on the
        // shown window.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Runs on each start, so initConfig and InitView must tolerate being called again when the
        // fragment restarts.
        initConfig(dialog)
        view?.let { InitView(it) }
    }


    abstract fun InitView(root: View)

    abstract fun getLayoutId(): Int

    abstract fun initConfig(dialog: Dialog?)


    /**
     * 显示加载框
     * @param cancel Boolean true 加载框可以取消   false 加载框不可以取消
     */
    fun showLoadingDialog(cancel: Boolean) {
        // On reuse only show() runs, so the cancel argument of this call is not applied and the
        // first call's setting stays.
        loadingDialog?.run {
            show()
            return
        }
        loadingDialog = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeDialog).create()
        //设置透明背景
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable())

        //点击空白处产生的触摸事件是否能关闭dialog
        loadingDialog?.setCancelable(false)

        //显示前设置，点击屏幕或物理返回键，dialog不消
        loadingDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            //屏蔽返回键和搜索键
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })

        loadingDialog?.show()
        // Set after show(), since AlertDialog installs its own layout when first shown and would
        // replace content set earlier.
        loadingDialog?.setContentView(R.layout.alert_loading)
        loadingDialog?.setCanceledOnTouchOutside(cancel)
    }

    /** 消除加载框  */
    fun dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // A loading dialog still showing would leak its window and the context it holds.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
