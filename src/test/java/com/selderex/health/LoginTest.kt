package com.selderex.health

import com.mileza.qpg.cache.UserCache
import com.selderex.health.ui.act.LoginActivity
import com.selderex.health.ui.act.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun sendsCodeAndLogsIn() {
        val act = launch(LoginActivity::class.java).get()
        act.binding.edPhone.setText("13800000009")
        act.binding.btSms.performClick()
        waitUntil { server.smsCode("13800000009") != null }
        act.binding.edPassword.setText(server.smsCode("13800000009"))
        act.binding.checkBox.isChecked = true
        act.binding.btLogin.performClick()
        waitUntil { act.isFinishing }
        assertTrue(UserCache.haveToken())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
