package com.selderex.health

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mileza.qpg.cache.UserCache
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.act.MyMemberFormActivity
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.fragment.HomeFragment
import com.selderex.health.ui.model.MemberViewBean
import com.selderex.health.ui.viewmodel.DataBloodOxygenViewModel
import com.selderex.health.ui.viewmodel.DataBloodPressureViewModel
import com.selderex.health.ui.viewmodel.DataHeartRateViewModel
import com.selderex.health.ui.viewmodel.DataSleepViewModel
import com.selderex.health.ui.viewmodel.DataStepViewModel
import com.selderex.health.ui.viewmodel.DataStressViewModel
import com.selderex.health.ui.viewmodel.MemberViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Syncs two samples of each metric (one sleep record) for [mobile]'s token through the app's view models. */
fun AppTest.syncSamples(mobile: String) {
    fun sync(table: String, call: () -> Unit) {
        val n = server.rows(mobile, table).size
        call()
        waitUntil { server.rows(mobile, table).size > n }
    }
    sync("hr") {
        DataHeartRateViewModel().sync(CRPHeartRateInfo().apply {
            startTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            heartRateList = listOf(72, 80)
            timeInterval = 60
        })
    }
    for (v in listOf(96, 98)) sync("bo") { DataBloodOxygenViewModel().sync(v) }
    for (v in listOf(intArrayOf(120, 80), intArrayOf(150, 95))) sync("bp") { DataBloodPressureViewModel().sync(v) }
    for (v in listOf(30, 40)) sync("st") { DataStressViewModel().sync(v) }
    for ((done, v) in listOf(0 to 1000, 1000 to 1500)) sync("sp") {
        DataStepViewModel().sync(done, CRPStepInfo().apply { steps = v; distance = v * 7 / 10 })
    }
    sync("sl") {
        DataSleepViewModel().sync(LocalDate.now().toString(), CRPSleepInfo().apply {
            totalTime = 480; restfulTime = 120; lightTime = 300; soberTime = 60
            details = listOf(CRPSleepInfo.DetailBean(2, 0, 120), CRPSleepInfo.DetailBean(1, 120, 420))
        })
    }
    server.addBloodSugar(mobile, 5.6)
    server.addBloodSugar(mobile, 6.1)
}

/** Starts MainActivity and returns its first tab once its view is built. */
fun AppTest.home(ctl: ActivityController<MainActivity> = launch(MainActivity::class.java)): HomeFragment {
    val act = ctl.get()
    waitUntil { act.supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
    return act.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
}

class HomeTest : AppTest() {
    private val me = "13800000001"

    @Test
    fun showsBannerSummaryTongueAndTiles() {
        login(me)
        syncSamples(me)
        server.addTongueCheck(me, "{\"name\":\"阳虚质\",\"tongueFeature\":\"舌淡苔白\",\"disease_ids\":[{\"name\":\"高血压\",\"riskIndex\":\"90\"}]}")
        val home = home()
        val b = home.binding
        waitUntil { b.score.text != "--" }
        assertEquals(listOf("83", "5", "1", "1"), listOf(b.score, b.normal, b.abnormal, b.risk).map { it.text.toString() })
        assertEquals(listOf("阳虚质", "舌淡苔白"), listOf(b.tongueName.text.toString(), b.tongueFeature.text.toString()))
        val tiles = mapOf("hr" to listOf(b.heartRateValue, b.heartRateSyncTime), "bo" to listOf(b.bloodOxygenValue, b.bloodOxygenSyncTime),
            "bp" to listOf(b.bloodPressureValue, b.bloodPressureSyncTime), "st" to listOf(b.stressValue, b.stressSyncTime),
            "sl" to listOf(b.sleepValue, b.sleepSyncTime), "sp" to listOf(b.stepValue, b.stepSyncTime))
        assertEquals(listOf("80", "98", "150/95", "40", "480", "500"), tiles.values.map { it[0].text.toString() })
        for ((table, views) in tiles) assertEquals(server.rows(me, table)[0].get("sync_time").asString, views[1].text.toString())
        val switcher = b.imageSwitcher
        fun pictures() = switcher.children.mapNotNull { (it as ImageView).drawable }.toList()
        waitUntil { pictures().isNotEmpty() }
        assertTrue(home.switcherBean!!.result.data.all { it.pic.startsWith(server.baseUrl()) })
        val shown = pictures()
        switcher.performClick()
        waitUntil { pictures().any { it !in shown } }
        // With no banner pictures from the server, Home still opens.
        (BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject).add("banner", JsonArray())
        val bare = home()
        waitUntil { bare.switcherBean != null }
        assertTrue(bare.binding.imageSwitcher.children.none { (it as ImageView).drawable != null })
    }

    @Test
    fun memberBarSwitchesWhoseDataShows() {
        login(me)
        syncSamples(me)
        val mum = "13800000002"
        runBlocking { IApiService.create().smsFeige("{\"mobile\":\"$mum\"}".toRequestBody("application/json".toMediaTypeOrNull())) }
        MemberViewModel().create(MemberViewBean.ResultBean.DataBean().apply { name = "妈妈"; member_mobile = mum; authcode = server.smsCode(mum) })
        waitUntil { server.rows(me, "member").isNotEmpty() }
        server.addTongueCheck(mum, "{\"name\":\"气虚质\"}")
        val ctl = launch(MainActivity::class.java)
        val b = home(ctl).binding
        waitUntil { b.members.childCount == 3 && b.heartRateValue.text == "80" }
        assertEquals(listOf("我", "+", "妈妈"), texts(b.members))
        b.members.getChildAt(2).performClick()
        waitUntil { b.tongueName.text == "气虚质" }
        assertEquals("", b.heartRateValue.text.toString())
        assertNotEquals("", UserCache.readMemberToken())
        // Coming back to Home rebuilds the bar with the shown member highlighted.
        val old = b.members.getChildAt(0)
        ctl.pause().resume()
        waitUntil { b.members.childCount == 3 && b.members.getChildAt(0) !== old }
        val checked = Color.parseColor("#41a863")
        assertEquals(listOf(false, false, true), b.members.children.map { (it as TextView).currentTextColor == checked }.toList())
        b.members.getChildAt(0).performClick()
        waitUntil { b.heartRateValue.text == "80" && b.tongueName.text == "" }
        assertEquals("", UserCache.readMemberToken())
        while (nextStarted() != null) Unit
        b.members.getChildAt(1).performClick()
        assertEquals(MyMemberFormActivity::class.java.name, nextStarted()!!.component!!.className)
        // After returning to Home, one failed reload shows one toast (collectors start once per view).
        settle()
        val toasts = ShadowToast.shownToastCount()
        server.stop()
        b.members.getChildAt(0).performClick()
        waitUntil { ShadowToast.shownToastCount() > toasts }
        settle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
