package com.selderex.health

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.caltenex.ble.SimulatedWatch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privevio.util.SPUtil
import com.selderex.health.ui.act.DeviceViewActivity
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.fragment.DeviceFragment
import com.selderex.health.ui.model.DeviceViewBean
import com.selderex.health.ui.service.BleConnectionManager
import com.selderex.health.ui.service.ForegroundService
import com.selderex.health.ui.viewmodel.DeviceViewModel
import com.selderex.health.ui.watch.scan.ScanActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs screens and the foreground service against the simulated watch; ends them after each test. */
abstract class WatchTest : AppTest() {
    val me = "13800000001"
    val watch = "C0:00:00:00:00:01"
    private val ends = mutableListOf<() -> Unit>()

    @After
    fun endAll() = ends.reversed().forEach { it() }

    fun service(): ForegroundService {
        val c = Robolectric.buildService(ForegroundService::class.java).create()
        ends += { c.destroy() }
        return c.get()
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        launch(cls, intent).also { c -> ends += { c.pause().stop().destroy() } }

    fun <T : Activity> started(cls: Class<T>): T =
        open(cls, generateSequence { nextStarted() }.first { it.component?.className == cls.name }).get()

    fun current(address: String) {
        SPUtil.putString(app, "device_address", address)
        SPUtil.putInt(app, "device_mcu_platform", 1)
    }

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

class DeviceTest : WatchTest() {
    private fun addDevice(name: String, address: String) {
        val n = server.rows(me, "device").size
        DeviceViewModel().create(DeviceViewBean.ResultBean.DataBean().also { it.name = name; it.address = address; it.platform = 1 })
        waitUntil { server.rows(me, "device").size > n }
    }

    private fun deviceTab(main: MainActivity): DeviceFragment {
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_device
        waitUntil { main.supportFragmentManager.fragments.any { it is DeviceFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is DeviceFragment } as DeviceFragment
    }

    private fun rows(tab: DeviceFragment) = tab.requireView().findViewById<ViewGroup>(R.id.layouDevices)!!

    @Test
    fun listsDevicesWithTheCurrentOnesLiveState() {
        login(me)
        addDevice("Old Band", "C0:00:00:00:00:09")
        addDevice("Sim Watch", watch)
        current(watch)
        SimulatedWatch.inRange.clear()
        service()
        val rows = rows(deviceTab(open(MainActivity::class.java).get()))
        waitUntil { rows.childCount == 2 && texts(rows)[2] == "连接中" }
        assertEquals(listOf("Sim Watch", watch, "连接中", "Old Band", "C0:00:00:00:00:09", ""), texts(rows))
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { rows.getChildAt(it).findViewById<View>(R.id.viewCurrentDevice)!!.visibility })
        idleFor(15)
        waitUntil { texts(rows)[2] == "已断开" }
        SimulatedWatch.reset()
        idleFor(2)
        waitUntil { texts(rows)[2] == "成功连接" }
    }

    @Test
    fun addsAScannedWatch() {
        login(me)
        val main = open(MainActivity::class.java)
        val tab = deviceTab(main.get())
        tab.requireView().findViewById<View>(R.id.layouAdd)!!.performClick()
        val scan = started(ScanActivity::class.java)
        scan.binding.btnScanToggle.performClick()
        idleFor(3)
        val found = scan.binding.scanResults
        found.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        found.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Sim Watch", watch, ""), texts(found))
        found.getChildAt(0).performClick()
        waitUntil { scan.isFinishing }
        assertEquals(listOf(watch), server.rows(me, "device").map { it.get("address").asString })
        main.pause().resume()
        waitUntil { texts(rows(tab)) == listOf("Sim Watch", watch, "") }
    }

    @Test
    fun deviceScreenConnectsShowsBatteryAndRemoves() {
        login(me)
        addDevice("Old Band", "C0:00:00:00:00:09")
        addDevice("Sim Watch", watch)
        service()
        val rows = rows(deviceTab(open(MainActivity::class.java).get()))
        waitUntil { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        var dev = started(DeviceViewActivity::class.java)
        waitUntil { dev.binding.name.text == "Sim Watch" }
        assertEquals(watch, dev.binding.address.text.toString())
        dev.binding.btConnected.performClick()
        waitUntil { dev.binding.textState.text == "状态：成功连接" }
        assertEquals(watch, SPUtil.getString(app, "device_address"))
        // Another device's screen offers 连接, not the removal of the connected one.
        rows.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, started(DeviceViewActivity::class.java).binding.btConnected.visibility)
        rows.getChildAt(0).performClick()
        dev = started(DeviceViewActivity::class.java)
        waitUntil { dev.binding.batteryState.text == "电量: 80%" }
        dev.binding.btRemoveDevice.performClick()
        assertNull(SPUtil.getString(app, "device_address"))
        assertEquals("状态：", dev.binding.textState.text.toString())
        // The link is ended, so the device's screen offers 连接 again.
        rows.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, started(DeviceViewActivity::class.java).binding.btConnected.visibility)
        // A first connection needs no address saved before it; success saves it.
        BleConnectionManager.connect(app, watch, 1)
        waitUntil { BleConnectionManager.isConnected() }
        assertEquals(watch, SPUtil.getString(app, "device_address"))
    }
}
