/*
 * Base for fragments that can show a blocking loading dialog and can add or remove fragments in
 * the host activity's fragment manager. The loading dialog is one lazily created field, reused on
 * later calls and dismissed in onDestroy. showLoadingDialog needs the fragment attached, since
 * requireContext throws otherwise. addFragment and removeFragment both use the activity's
 * supportFragmentManager rather than a child manager, so removeFragment only acts on a fragment
 * that was added there.
 */
package com.privevio.fragment

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privevio.R

abstract class BaseFragment : Fragment() {
    private var loadingDialog: AlertDialog? = null //加载框

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    /**
     * 显示加载框
     * @param cancel Boolean true 加载框可以取消   false 加载框不可以取消
     */
    fun showLoadingDialog(cancel: Boolean) {
        // A reused dialog just shows again, so the cancel argument takes effect only on the first
        // call.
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
        // Must follow show(): AlertDialog sets its own content on first show, which would
        // overwrite an earlier setContentView.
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
        // A loading dialog still showing would leak its window and the activity it holds.
        dismissLoadingDialog()
        super.onDestroy()
    }

    /**
     * 添加fragment
     * @param containerViewId Int
     * @param fragment Fragment
     */
    fun addFragment(
        @IdRes containerViewId: Int,
        fragment: Fragment
    ) {
        // The class name is the tag, so at most one fragment of each class is added through this
        // method, and a second instance of the same class is skipped.
        val fragmentTag = fragment.javaClass.name
        val isExist = requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) != null
        if (!isExist) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(containerViewId, fragment, fragmentTag)
            transaction.commit()
        }
    }

    fun removeFragment() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }

    /** 获取屏幕方向 */
    fun getOrientation(): Int {
        // Gives 1 for landscape and 0 for portrait or any other value, such as undefined.
        return if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE) 1 else 0
    }
}
