/*
 * Drives LoginActivity and the screens around it against the server. The tests cover sending an
 * SMS code and logging in, validation toasts, skipping login for a cached user, the terms and
 * privacy pages, logging out and cancelling the account. Each test launches an activity, acts on
 * its binding and then reads the intents that activity started. Intents left over from earlier
 * steps are drained first, so the check sees only the intent that matters.
 */
package com.selderex.health

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mileza.qpg.cache.UserCache
import com.privevio.util.SPUtil
import com.selderex.health.ui.act.LoginActivity
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.act.MyHelpViewActivity
import com.selderex.health.ui.act.MySettingActivity
import com.selderex.health.ui.act.MySettingCancelActivity
import com.selderex.health.ui.fragment.MineFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * Takes started intents until none are left and returns their target class names, so one call
     * both checks and clears what a step opened.
     */
    private fun started() = generateSequence { nextStarted() }.mapNotNull { it.component?.className }.toList()

    @Test
    fun sendsCodeAndLogsIn() {
        val logged = CopyOnWriteArrayList<String>()
        // Collects OkHttp's java.util.logging records; the list is copy-on-write so records added
        // from other threads and the final read do not clash.
        val wire = object : Handler() {
            override fun publish(r: LogRecord) { logged += r.message }
            override fun flush() {}
            override fun close() {}
        }
        val okhttp = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(wire) }
        val act = launch(LoginActivity::class.java).get()
        act.binding.edPhone.setText("13800000009")
        act.binding.btSms.performClick()
        waitUntil { server.smsCode("13800000009") != null }
        // Right after the code is sent, the button shows 59 as the countdown and stays disabled.
        assertEquals("59" to false, act.binding.btSms.text.toString() to act.binding.btSms.isEnabled)
        act.binding.edPassword.setText(server.smsCode("13800000009"))
        act.binding.checkBox.isChecked = true
        act.binding.btLogin.performClick()
        // Login finishes the activity, and only then are the cached token and the saved phone
        // number checked.
        waitUntil { act.isFinishing }
        assertTrue(UserCache.haveToken() && SPUtil.getString(app, "PHONE_NUMBER") == "13800000009")
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // Neither the HTTP log nor the app's log holds the login's token.
        okhttp.removeHandler(wire)
        assertTrue((logged + ShadowLog.getLogs().map { it.msg }).none { it.contains(UserCache.readToken()) })
    }

    @Test
    fun saysWhatIsMissingOrWrong() {
        val b = launch(LoginActivity::class.java).get().binding
        assertTrue(shows(b.root, "发送验证码") && shows(b.root, "登录") && b.edPhone.hint.toString() == "请输入手机号")
        // The steps are cumulative: each fills one more field before the same login click, so the
        // toasts walk through the checks in order and end with 000000, a code that was never sent.
        val said = listOf({}, { b.edPhone.setText("13800000009") }, { b.edPassword.setText("000000") },
            { b.checkBox.isChecked = true }).map { step ->
            step()
            // Clearing earlier toasts makes the wait below see only the toast this click raises.
            ShadowToast.reset()
            b.btLogin.performClick()
            waitUntil { toast() != null }
            toast()
        }
        assertEquals(listOf("请输入手机号", "请输入验证码", "请同意用户协议和隐私政策", "验证码错误"), said)
        assertFalse(UserCache.haveToken())
    }

    @Test
    fun cachedUserSkipsLogin() {
        login()
        // With a cached login the activity finishes at once, and MainActivity is the only activity
        // started.
        assertTrue(launch(LoginActivity::class.java).get().isFinishing)
        assertEquals(listOf(MainActivity::class.java.name), started())
    }

    @Test
    fun termAndPrivacyShowServerPages() {
        val b = launch(LoginActivity::class.java).get().binding
        val pages = listOf(b.term, b.privacy).map { link ->
            link.performClick()
            val help = launch(MyHelpViewActivity::class.java, nextStarted()).get()
            val web = shadowOf(help.binding.webContent)
            waitUntil { web.lastLoadDataWithBaseURL != null }
            help.binding.textTitle.text.toString() to web.lastLoadDataWithBaseURL.data
        }
        assertEquals(listOf("用户协议" to "使用本应用即表示您同意遵守本用户协议。",
            "隐私政策" to "我们仅为提供健康服务收集和使用您的数据。"), pages)
    }

    @Test
    fun logOutOpensLoginOnMineTab() {
        login()
        val main = launch(MainActivity::class.java)
        main.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_mine
        settle()
        // Drains the intents from launching MainActivity and switching tabs, so the final check
        // sees only what logout and resuming start.
        started()
        val mine = main.get().supportFragmentManager.fragments.first { it is MineFragment }
        mine.requireView().findViewById<View>(R.id.setting)!!.performClick()
        launch(MySettingActivity::class.java, nextStarted()).get().binding.logout.performClick()
        assertFalse(UserCache.haveToken() || UserCache.haveUserInfo())
        // Resuming MainActivity after logout is the step expected to start LoginActivity.
        main.pause().resume()
        assertEquals(listOf(LoginActivity::class.java.name), started())
    }

    @Test
    fun cancelAccountDeletesUser() {
        val id = login().result.data.id
        launch(MySettingActivity::class.java).get().binding.cancel.performClick()
        val cancel = launch(MySettingCancelActivity::class.java, nextStarted()).get()
        cancel.binding.cancel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !UserCache.haveToken() }
        // The screen closes and leaves no loading dialog behind.
        assertTrue(cancel.isFinishing && ShadowDialog.getShownDialogs().none { it.isShowing })
        assertNull(server.user("13800000001"))
        assertEquals(listOf(LoginActivity::class.java.name), started())
        // Logging in again after cancellation returns a new user id, showing that the old account
        // was removed rather than kept.
        assertNotEquals(id, login().result.data.id)
    }
}
