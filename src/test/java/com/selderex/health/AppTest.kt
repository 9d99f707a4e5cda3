package com.selderex.health

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caltenex.ble.SimulatedWatch
import com.mileza.qpg.cache.UserCache
import com.permissionx.guolindev.request.PermissionBuilder
import com.privevio.bus.FlowBus
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.config.Config
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Runs the app under Robolectric against a fresh backend replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server = BackendServer.start()
        Config.BASE_URL = server.baseUrl()
        UserCache.clear()
        UserCache.saveMemberToken("")
        SimulatedWatch.reset()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The app's crash guard re-enters the main loop, which would block Robolectric's looper for
        // good: a crash on the main thread fails the test instead.
        val guard = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (Looper.myLooper() == Looper.getMainLooper()) throw e else guard?.uncaughtException(t, e) }
    }

    @After
    fun stopBackend() {
        server.stop()
        // Activities of a finished test are never destroyed: give the next test fresh FlowBus channels.
        (FlowBus.javaClass.getDeclaredField("events").apply { isAccessible = true }.get(FlowBus) as MutableMap<*, *>).clear()
        // PermissionX drops every request while one is unanswered (a static flag): end this test's.
        PermissionBuilder::class.java.getDeclaredField("inRequestFlow").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** Runs the main looper until [done] holds (network replies arrive from IO threads). */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Settles pending network replies for a moment. */
    fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Logs in through the app's API client and caches the user as LoginActivity does. */
    fun login(mobile: String = "13800000001") = runBlocking {
        val api = IApiService.create()
        api.smsFeige("{\"mobile\":\"$mobile\"}".toRequestBody("application/json".toMediaTypeOrNull()))
        val user = api.login("{\"mobile\":\"$mobile\",\"code\":\"${server.smsCode(mobile)}\"}"
            .toRequestBody("application/json".toMediaTypeOrNull()))
        UserCache.saveUser(user)
        UserCache.saveToken(user.result.data.token)
        user
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Every text shown under [root], in order. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(root: View, text: String) = texts(root).any { it.contains(text) }
}
