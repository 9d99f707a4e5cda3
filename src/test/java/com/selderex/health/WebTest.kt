package com.selderex.health

import android.content.Intent
import com.selderex.health.ui.act.WebAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebTest : AppTest() {
    private fun open() = launch(WebAct::class.java, Intent(app, WebAct::class.java)
        .putExtra("url", server.baseUrl() + "page/1").putExtra("title", "健康活动"))

    @Test
    fun showsTitleLoadsUrlWalksHistoryAndTakesNewUrl() {
        val ctl = open()
        val act = ctl.get()
        val web = act.webFragment.binding.webView
        val page = shadowOf(web)
        assertEquals("健康活动", act.binding.textTitle.text.toString())
        assertEquals(server.baseUrl() + "page/1", page.lastLoadedUrl)
        page.pushEntryToHistory(page.lastLoadedUrl)
        ctl.newIntent(Intent().putExtra("url", server.baseUrl() + "page/2"))
        assertEquals(server.baseUrl() + "page/2", page.lastLoadedUrl)
        page.pushEntryToHistory(page.lastLoadedUrl)
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertEquals(server.baseUrl() + "page/1", web.originalUrl)
        assertFalse(act.isFinishing)
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun pageCallsNativeAndNativeCallsPage() {
        val act = open().get()
        val web = act.webFragment.binding.webView
        web.dispatch("callNativeFunc", "{\"action\":\"SHOW_TOAST\",\"content\":\"来自网页\"}", "js_1")
        settle(100)
        assertEquals("来自网页", toast())
        assertTrue(shadowOf(web).lastEvaluatedJavascript.endsWith("_reply(\"js_1\",\"success\")"))
        web.dispatch("callNativeFunc", "不是JSON", "js_2")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.let { it.contains("_reply(\"js_2\",") && it.contains("Exception") })
        act.binding.btTest.performClick()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.endsWith("_call(\"h5ReceiveNativeMsg\",\"{xxxx原生的json数据xxxxx}\",\"native_1\")"))
    }
}
