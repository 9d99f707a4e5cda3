/*
 * Runs the watch sync against a simulated watch and the stub backend. Readings set on
 * SimulatedWatch are measured over the BLE connection, stored on the server and shown on the home
 * screen, while invalid or repeated readings are dropped. It also checks the service notification
 * text, and that MainActivity's bus commands reach the watch and come back as answers. connected()
 * must run first in the watch tests, since measuring goes through
 * BleConnectionManager.mBleConnection.
 */
package com.selderex.health

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.caltenex.ble.SimulatedWatch
import com.privevio.bus.FlowBus
import com.selderex.health.ui.act.HomeStepActivity
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.fragment.HomeFragment
import com.selderex.health.ui.model.BluetoothDataBean
import com.selderex.health.ui.service.BleConnectionManager
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

class SyncTest : WatchTest() {
    /**
     * The default zone is saved before any test changes it, so zoneBack can restore it for the
     * tests that follow.
     */
    private val zone = TimeZone.getDefault()

    /** Pins the time of day near noon, so the sleep rule (before 20:00) holds whenever the test runs. */
    @Before
    fun noon() = TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - OffsetDateTime.now(ZoneOffset.UTC).hour)))

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    /**
     * Makes the simulated watch current, starts the service and waits for the connection that
     * every later BLE call needs.
     */
    private fun connected() {
        current(watch)
        service()
        waitUntil { BleConnectionManager.isConnected() }
    }

    /**
     * Reads one column of the user's rows in a table as strings, so they compare directly with the
     * readings that were set.
     */
    private fun values(table: String, key: String = "value") = server.rows(me, table).map { it.get(key).asString }

    @Test
    fun syncsEachReadingAndShowsIt() {
        login(me)
        SimulatedWatch.heartRateList = listOf(72)
        SimulatedWatch.sbp = 118
        SimulatedWatch.dbp = 76
        SimulatedWatch.bloodOxygen = 97
        SimulatedWatch.stress = 35
        SimulatedWatch.steps = 1234
        SimulatedWatch.sleep.totalTime = 420
        connected()
        // Each call asks the watch for one reading, and each reading must end up in its own server
        // table.
        BleConnectionManager.mBleConnection!!.run {
            queryTodayHeartRate(1); startMeasureBloodPressure(); startMeasureBloodOxygen(); startMeasureStress(); syncStep(); syncSleep()
        }
        val tables = listOf("hr", "bp", "bo", "st", "sp", "sl")
        waitUntil { tables.all { server.rows(me, it).isNotEmpty() } }
        // Blood pressure is stored with the systolic value under value_high, hence 118 rather than
        // 76.
        assertEquals(listOf("72", "118", "97", "35", "1234", "420"), tables.map { values(it, if (it == "bp") "value_high" else "value")[0] })
        val main = open(MainActivity::class.java).get()
        waitUntil { main.supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        val b = (main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).binding
        waitUntil { b.stepValue.text.isNotEmpty() }
        // The home card joins systolic and diastolic as 118/76.
        assertEquals(listOf("72", "118/76", "97", "35", "1234", "420"),
            listOf(b.heartRateValue, b.bloodPressureValue, b.bloodOxygenValue, b.stressValue, b.stepValue, b.sleepValue).map { it.text.toString() })
        b.step.performClick()
        val day = started(HomeStepActivity::class.java)
        waitUntil { day.binding.value.text == "1234步" }
    }

    @Test
    fun invalidAndRepeatedReadingsAreNotSent() {
        login(me)
        // 255 is set as the pressure, oxygen and stress reading, and none of these may be stored.
        SimulatedWatch.sbp = 255
        SimulatedWatch.bloodOxygen = 255
        SimulatedWatch.stress = 255
        SimulatedWatch.steps = 500
        SimulatedWatch.sleep.totalTime = 420
        connected()
        val w = BleConnectionManager.mBleConnection!!
        w.startMeasureBloodPressure(); w.startMeasureBloodOxygen(); w.startMeasureStress(); w.syncStep(); w.syncSleep()
        waitUntil { server.rows(me, "sp").isNotEmpty() && server.rows(me, "sl").isNotEmpty() }
        // The sleep row ids are kept so the test can show that a second sync neither adds nor
        // replaces rows.
        val sleep = values("sl", "id")
        SimulatedWatch.stress = -1
        SimulatedWatch.steps = 600
        // A stress of −1 and a second step and sleep sync must send nothing: the step table keeps
        // only 500 and the sleep ids stay the same.
        w.startMeasureStress(); w.syncStep(); w.syncSleep()
        // Runs the main looper's pending work, so these readings are handled before the valid
        // values are set.
        shadowOf(Looper.getMainLooper()).idle()
        SimulatedWatch.sbp = 118
        SimulatedWatch.bloodOxygen = 97
        SimulatedWatch.stress = 35
        w.startMeasureBloodPressure(); w.startMeasureBloodOxygen(); w.startMeasureStress()
        waitUntil { listOf("bp", "bo", "st").all { server.rows(me, it).isNotEmpty() } }
        settle()
        // distinct() lets the pressure row be stored more than once with the same value; oxygen
        // and stress must have exactly one row each.
        assertEquals(listOf("118", "97", "35"), listOf(values("bp", "value_high").distinct(), values("bo"), values("st")).flatten())
        assertEquals(listOf("500"), values("sp"))
        assertEquals(sleep, values("sl", "id"))
    }

    @Test
    fun notificationShowsTheNewestMessage() {
        login(me)
        val s = service()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Joins the title and text of notification 9527 into one string for comparison.
        fun shown() = nm.getNotification(9527).extras.run { "${getCharSequence(Notification.EXTRA_TITLE)}|${getCharSequence(Notification.EXTRA_TEXT)}" }
        assertEquals("${app.getString(R.string.app_name)}|前台服务已开启", shown())
        // Fetching the latest message must replace the notification text with that message's name
        // and content.
        s.viewMessageModel.latest()
        val m = server.rows(me, "message")[0]
        waitUntil { shown() == "${m.get("name").asString}|${m.get("content").asString}" }
    }

    @Test
    fun mainActivityCommandsReachTheWatch() {
        login(me)
        connected()
        val main = open(MainActivity::class.java).get()
        val answers = listOf("HEART_RATE", "BLOOD_PRESSURE", "BLOOD_OXYGEN", "STRESS", "STEP", "SLEEP")
        val got = mutableListOf<String>()
        // Registers a listener for each answer on the bus, bound to the main activity's lifecycle.
        for (a in answers) FlowBus.with<BluetoothDataBean>("ACTION_$a").register(main) { got += a }
        val logs = CopyOnWriteArrayList<String>()
        // Captures Timber messages, because the timing-state query is checked only through the
        // line it logs.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        }
        Timber.plant(tree)
        fun post(command: String) = FlowBus.with<String>(command).post(main.lifecycleScope, "")
        try {
            for (a in answers) {
                got.clear()
                // Each POST_ command must bring back the matching ACTION_ answer before the next
                // command is sent.
                post("POST_$a")
                waitUntil { a in got }
            }
            post("disableTimingMeasureHeartRate")
            // The disable and enable commands must switch the simulated watch's timing flag
            // between 0 and 1.
            waitUntil { SimulatedWatch.timingHeartRate == 0 }
            post("enableTimingMeasureHeartRate")
            waitUntil { SimulatedWatch.timingHeartRate == 1 }
            post("queryTimingMeasureHeartRate")
            waitUntil { "定时测量心率开启状态: 1" in logs }
        } finally {
            // The tree is removed in finally, so it stops collecting logs even when a wait fails.
            Timber.uproot(tree)
        }
    }
}
