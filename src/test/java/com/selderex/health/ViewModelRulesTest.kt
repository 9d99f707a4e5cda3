/*
 * Checks how the view models turn backend replies into streams of LOADING, SUCCESS and ERROR
 * results, and how UserCache keeps the login. Each test subscribes to a view model flow with
 * record before it triggers the call, then waits until the expected number of items has arrived. A
 * reply with errCode 0 becomes SUCCESS with its data. A non-zero errCode becomes ERROR carrying
 * the server's errMsg, and an unreachable host becomes ERROR with "网络异常". The download test
 * fetches the update package that the version reply points to and compares its bytes with the
 * resource file.
 */
package com.selderex.health

import com.mileza.qpg.cache.UserCache
import com.privevio.model.bean.HttpResultBean.Status.ERROR
import com.privevio.model.bean.HttpResultBean.Status.LOADING
import com.privevio.model.bean.HttpResultBean.Status.SUCCESS
import com.privevio.util.SPUtil
import com.selderex.health.ui.config.Config
import com.selderex.health.ui.viewmodel.HelpViewModel
import com.selderex.health.ui.viewmodel.MainViewModel
import com.selderex.health.ui.viewmodel.UserViewModel
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ViewModelRulesTest : AppTest() {
    /**
     * CoroutineStart.UNDISPATCHED runs the collector at once, up to its first suspension, so it is
     * already subscribed before the next call emits. Without it the LOADING item could be missed.
     * The returned list keeps growing as items arrive.
     */
    private fun <T> record(flow: Flow<T>) =
        mutableListOf<T>().also { l -> MainScope().launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { l += it } } }

    @Test
    fun successIsErrCodeZeroElseServerMessage() {
        val help = HelpViewModel()
        val h = record(help.flowView)
        help.view("help_term")
        // One call yields two items, LOADING and then the result, so two items mean the first
        // request has finished.
        waitUntil { h.size == 2 }
        // "nope" is not a key in the backend's help data, so the backend answers with a non-zero
        // errCode and the message "页面不存在".
        help.view("nope")
        val user = UserViewModel()
        val u = record(user.flowView)
        // No login has happened, so no token is sent and the backend refuses with code 401 and
        // "请先登录".
        user.view()
        waitUntil { h.size == 4 && u.size == 2 }
        assertEquals(listOf(LOADING, SUCCESS, LOADING, ERROR), h.map { it.status })
        assertEquals("用户协议", h[1].data!!.result.data.name)
        assertEquals(listOf("页面不存在", "请先登录"), listOf(h[3].message, u[1].message))
    }

    @Test
    fun networkFailureIsNetworkError() {
        // ServerSocket(0) takes a free port and use{} closes it again, so the URL points at a port
        // with no listener and the request fails to connect.
        Config.BASE_URL = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/health/"
        val vm = MainViewModel()
        val s = record(vm.flowSwitcher)
        vm.swiper()
        waitUntil { s.size == 2 }
        assertEquals(ERROR to "网络异常", s[1].status to s[1].message)
    }

    @Test
    fun downLoadWritesSavePath() {
        // With latest at 2, version("1") passes the backend's latest <= 1 check and gets a
        // download url instead of the "已是最新版本" error.
        server.setLatestVersion(2)
        val vm = MainViewModel()
        val v = record(vm.flowVersion)
        vm.version("1")
        waitUntil { v.size == 2 }
        val dir = File(app.filesDir, "dl").apply { mkdirs() }
        val progress = mutableListOf<Long>()
        var saved: String? = null
        vm.downLoad(v[1].data!!.result.data.url, "$dir/u.apk", onProgress = { progress += it }, onSuccess = { saved = it })
        waitUntil { saved != null }
        // The saved path is the one requested, and the folder ends up holding only u.apk.
        assertEquals("$dir/u.apk" to listOf("u.apk"), saved to dir.list()!!.toList())
        assertArrayEquals(File("stubs/backend/resources/update.apk").readBytes(), File(saved!!).readBytes())
        // The first progress report is 0, before any bytes are counted.
        assertEquals(0L, progress.first())
    }

    @Test
    fun userCacheKeepsAndClearsTokenAndUser() {
        val token = login().result.data.token
        assertEquals(token to "13800000001", UserCache.readToken() to UserCache.getUser()!!.result.data.login)
        // The token is also written to SPUtil under KEY_TOKEN, not only held in UserCache.
        assertEquals(token, SPUtil.getString(app, UserCache.KEY_TOKEN))
        UserCache.clear()
        assertFalse(UserCache.haveToken() || UserCache.haveUserInfo())
        // clear() removes the stored user entry as well as the in-memory state.
        assertNull(SPUtil.getString(app, UserCache.KEY_USER_INFO))
    }
}
