/*
 * Sets up an immersive full-screen status bar with dark icons when created, and gives subclasses
 * shared helpers: one reusable loading dialog, adding and removing fragments tagged by class name,
 * and flipping the screen orientation. The loading dialog is built on the first showLoadingDialog
 * call and kept in a field. Later calls only show it again, and onDestroy dismisses it.
 */
package com.privevio.act

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gyf.immersionbar.ImmersionBar
import com.privevio.R

open class BaseAct : AppCompatActivity() {
    private var loadingDialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)  //亮模式  黑色字体
            .fullScreen(true)
            .init()
    }

    //创建进度条，已创建过则直接显示
    open fun showLoadingDialog(cancel: Boolean) {
        // An existing dialog is just shown and the method returns, so the cancel argument of later
        // calls never changes the touch-outside setting made on the first call.
        loadingDialog?.run {
            this.show()
            return
        } ?: MaterialAlertDialogBuilder(this, R.style.ThemeDialog).create().also {
            loadingDialog = it
        }
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable())
        loadingDialog?.setCancelable(false)
        // Returning true consumes back and search, so together with setCancelable(false) the
        // dialog cannot be closed by these keys, while other keys pass through.
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->  //拦截后退键和搜索键
            keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH
        }
        loadingDialog?.show()
        loadingDialog?.setContentView(R.layout.alert_loading)
        loadingDialog?.setCanceledOnTouchOutside(cancel)  //设置触摸外部时是否可以取消
    }

    //关闭loading
    open fun  dismissLoadingDialog(){
        loadingDialog?.run {
            if(this.isShowing){
                loadingDialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // A loading dialog still showing would leak its window and this activity.
        dismissLoadingDialog()
        super.onDestroy()
    }

    //往帧布局中添加Fragment
    fun addFragment(containerViewId: Int, fragment: Fragment) {
        val fragmentTag: String = fragment.javaClass.name //获取全名,即包名+类名,作为fragment的tag
        // The tag is the class name, so a second fragment of the same class is never added, even
        // to a different container.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            //判断Fragment是否已经启动
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(containerViewId, fragment, fragmentTag)
            transaction.commit()
        }
    }

    //删除Fragment
    fun removeFragment(fragment: Fragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }

    //旋转屏幕时调用，返回与当前方向相反的屏幕方向
    val orientation: Int
        get() = if (resources.configuration.orientation
            == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // A landscape configuration maps to portrait, and any other value maps to landscape.
            // For example, portrait yields SCREEN_ORIENTATION_LANDSCAPE.
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }


}
