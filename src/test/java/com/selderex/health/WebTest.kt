/*
 * Drives WebAct under Robolectric against pages of the test backend. The url and title extras set
 * the page and the header, and a later intent with a new url is loaded into the same activity.
 * Back steps through WebView history before finishing the activity. The tests also cover the
 * JavaScript bridge in both directions and the file chooser, which hands the page either the
 * picked file or null. ShadowWebView only records loads and history, so the tests push history
 * entries and read the evaluated JavaScript themselves.
 */
package com.selderex.health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import com.selderex.health.ui.act.WebAct
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebTest : AppTest() {
    /**
     * The activity reads its page from the "url" extra and its header text from "title".
     */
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
        // The shadow does not really load pages, so each loaded URL is added to history by hand.
        // That is what lets canGoBack see two entries later.
        page.pushEntryToHistory(page.lastLoadedUrl)
        // This intent carries only a url. The assertions below show it is loaded in the existing
        // web view, not in a new activity.
        ctl.newIntent(Intent().putExtra("url", server.baseUrl() + "page/2"))
        assertEquals(server.baseUrl() + "page/2", page.lastLoadedUrl)
        page.pushEntryToHistory(page.lastLoadedUrl)
        // With two history entries the first back press calls goBack and keeps the activity open.
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertEquals(server.baseUrl() + "page/1", web.originalUrl)
        assertFalse(act.isFinishing)
        // Only page/1 is left in history, so this back press finishes the activity.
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
        // The result goes back to the page through evaluateJavascript as _reply with the caller's
        // id ("js_1") and "success".
        assertTrue(shadowOf(web).lastEvaluatedJavascript.endsWith("_reply(\"js_1\",\"success\")"))
        web.dispatch("callNativeFunc", "不是JSON", "js_2")
        // Content that is not JSON still gets a reply under its own id, with exception text in
        // place of "success".
        assertTrue(shadowOf(web).lastEvaluatedJavascript.let { it.contains("_reply(\"js_2\",") && it.contains("Exception") })
        act.binding.btTest.performClick()
        // The test button sends a message from native code to the page through _call, with a
        // message name, a JSON string and the id "native_1".
        assertTrue(shadowOf(web).lastEvaluatedJavascript.endsWith("_call(\"h5ReceiveNativeMsg\",\"{xxxx原生的json数据xxxxx}\",\"native_1\")"))
    }

    @Test
    fun fileChooserHandsThePickedFileOrNothingToThePage() {
        val act = launch(WebAct::class.java, Intent(app, WebAct::class.java)
            .putExtra("url", server.baseUrl() + "read/add?type=3").putExtra("title", "上传")).get()
        val web = act.webFragment.binding.webView
        // A minimal FileChooserParams for picking one file of any type. createIntent gives a plain
        // ACTION_GET_CONTENT.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val song = Uri.parse("content://media.picker/song.mp3")
        val lost = Uri.parse("content://media.picker/lost.mp4")
        // The song stream yields 64 bytes, while reading the lost stream throws
        // IOException("gone").
        shadowOf(app.contentResolver).registerInputStream(song, ByteArrayInputStream(ByteArray(64)))
        shadowOf(app.contentResolver).registerInputStream(lost, object : InputStream() { override fun read(): Int = throw IOException("gone") })
        val answers = mutableListOf<List<String?>?>()
        for (picked in listOf(song, lost)) {
            // Each answer records the last path segment of each returned Uri, or null when the
            // page is given no files.
            shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it?.map { u -> u.lastPathSegment } }, params)
            val menu = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("音/视频", menu.listView.adapter.getItem(0))
            // Picking the first menu item starts an activity. Its result is then delivered with
            // the chosen Uri as RESULT_OK.
            menu.listView.performItemClick(null, 0, 0)
            shadowOf(act).receiveResult(nextStarted()!!, Activity.RESULT_OK, Intent().setData(picked))
            settle(100)
        }
        // A file that can't be read still answers the page, with nothing.
        assertEquals(listOf(listOf("song.mp3"), null), answers)
    }
}
