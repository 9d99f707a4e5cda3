/*
 * Checks the seven metric screens reached from the home tiles, each described by one Screen entry.
 * For each entry it covers the day screen's summary and hourly lines, its overview list, its about
 * page and its zero state. Tests that need data log in and sync samples first, then click through
 * each entry and compare texts. started() consumes the next started intent and launches that
 * activity. drain() empties pending intents so that started() sees the one a click made.
 */
package com.selderex.health

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privevio.weiget.NetWaitView
import com.selderex.health.databinding.FragmentHomeBinding
import com.selderex.health.ui.act.*
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MetricScreensTest : AppTest() {
    private val me = "13800000001"

    /**
     * Describes one metric. tile picks the view from the home binding, and day and list are the
     * screens it opens. ref is the help-page key sent as the "ref" extra, and table is the server
     * table. summary holds the texts expected on the day screen, and rows maps the hour label of
     * the newest sample to the expected hourly lines. items holds the list values newest first,
     * and zero is the value shown without data.
     */
    class Screen(val tile: (FragmentHomeBinding) -> View, val day: Class<out Activity>, val list: Class<out Activity>, val ref: String,
                 val table: String, val summary: List<String>, val rows: (String) -> List<String>, val items: List<String>, val zero: String)

    /**
     * The third summary value is the mean of the two samples, e.g. (80+72)/2 = 76; blood pressure
     * gives systolic 150, 120 and 135, then diastolic 95, 80 and 87.5.
     */
    private val screens = listOf(
        Screen({ it.heartRate }, HomeHeartRateActivity::class.java, MyDataHeartRateActivity::class.java, "about_heart_rate", "hr",
            listOf("80次/分", "72次/分", "76次/分"), { listOf("00:00", "72-72次/分", "01:00", "80-80次/分") }, listOf("80次/分", "72次/分"), "0次/分"),
        Screen({ it.bloodOxygen }, HomeBloodOxygenActivity::class.java, MyDataBloodOxygenActivity::class.java, "about_blood_oxygen", "bo",
            listOf("98%", "96%", "97%"), { listOf(it, "96-98%") }, listOf("98%", "96%"), "0%"),
        Screen({ it.bloodPressure }, HomeBloodPressureActivity::class.java, MyDataBloodPressureActivity::class.java, "about_blood_pressure", "bp",
            listOf("150mmHg", "120mmHg", "135mmHg", "95mmHg", "80mmHg", "87.5mmHg"), { listOf(it, "120/80-150/95mmHg") },
            listOf("150/95mmHg", "120/80mmHg"), "0mmHg"),
        Screen({ it.bloodSugar }, HomeBloodSugarActivity::class.java, MyDataBloodSugarActivity::class.java, "about_blood_sugar", "bs",
            listOf("6.1mmol/L", "5.6mmol/L", "5.85mmol/L"), { listOf(it, "5.6-6.1mmol/L") }, listOf("6.1mmol/L", "5.6mmol/L"), "0mmol/L"),
        Screen({ it.stress }, HomeStressActivity::class.java, MyDataStressActivity::class.java, "about_stress", "st",
            listOf("40", "30", "35"), { listOf(it, "30-40") }, listOf("40", "30"), "0"),
        Screen({ it.sleep }, HomeSleepActivity::class.java, MyDataSleepActivity::class.java, "about_sleep", "sl",
            listOf("8小时0分钟", "120分钟", "300分钟", "60分钟"), { listOf("0-120", "深睡,120分钟", "120-420", "浅睡,300分钟") },
            listOf("8小时0分钟"), "0小时0分钟"),
        Screen({ it.step }, HomeStepActivity::class.java, MyDataStepActivity::class.java, "about_step", "sp",
            listOf("1500步", "1050米"), { listOf(it, "1500步") }, listOf("500步，1050米", "1000步，700米"), "0步"))

    private fun withData() {
        login(me)
        // Waits out minute 59 so the samples synced next are not split across two hours.
        while (LocalTime.now().minute == 59) Thread.sleep(1000)
        syncSamples(me)
    }

    private fun <T : Activity> started(cls: Class<T>): T {
        val intent = nextStarted()!!
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent).get()
    }

    private fun drain() { while (nextStarted() != null) Unit }

    private fun values(rv: RecyclerView): List<String> {
        // An exact 1000x4000 measure and layout make the RecyclerView create the child views that
        // are then read.
        rv.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return rv.children.map { it.findViewById<TextView>(R.id.value)!!.text.toString() }.toList()
    }

    @Test
    fun tilesOpenTodaysSummaryAndHourlyRows() {
        withData()
        val b = home().binding
        for (s in screens) {
            drain()
            s.tile(b).performClick()
            val act = started(s.day)
            val lines = act.findViewById<ViewGroup>(R.id.lines)!!
            waitUntil { lines.childCount > 0 }
            assertTrue(s.ref, texts(act.findViewById(R.id.container)!!).containsAll(s.summary))
            // Characters 11 and 12 of the newest row's sync_time become the hour label, so an hour
            // of 09 gives 09:00; the heart rate and sleep entries ignore the label and expect
            // fixed rows.
            assertEquals(s.rows(server.rows(me, s.table)[0].get("sync_time").asString.substring(11, 13) + ":00"), texts(lines))
        }
        drain()
        b.tongue.performClick()
        started(MyTongueActivity::class.java)
        b.target.performClick()
        started(MyTargetActivity::class.java)
    }

    @Test
    fun overviewListsNewestFirstAndAboutOpensHelp() {
        withData()
        for (s in screens) {
            val act = launch(s.day).get()
            drain()
            act.findViewById<View>(R.id.overview)!!.performClick()
            val rv = started(s.list).findViewById<RecyclerView>(R.id.recyclerView)!!
            waitUntil { rv.adapter!!.itemCount > 0 }
            assertEquals(s.items, values(rv))
            act.findViewById<View>(R.id.about)!!.performClick()
            // Peeking reads the next intent without removing it, so started() below still gets it.
            assertEquals(s.ref, shadowOf(act).peekNextStartedActivity().getStringExtra("ref"))
            val help = started(MyHelpViewActivity::class.java)
            val web = shadowOf(help.findViewById<WebView>(R.id.webContent))
            waitUntil { web.lastLoadDataWithBaseURL != null }
            // A page with % in it is handed over as it is, not as URL-encoded data.
            if (s.ref == "about_blood_oxygen") assertEquals("血氧饱和度的正常范围为95%至100%。", web.lastLoadDataWithBaseURL.data)
            // The help page's title must be one of the texts of the about row that opened it.
            assertTrue(help.findViewById<TextView>(R.id.textTitle)!!.text.toString() in texts(act.findViewById(R.id.about)!!))
        }
    }

    @Test
    fun withoutDataScreensShowZerosNoRowsAndEmptyLists() {
        login(me)
        for (s in screens) {
            val act = launch(s.day).get()
            val root = act.findViewById<View>(R.id.container)!!
            // Loading counts as done once no "--" placeholder is left on the screen.
            waitUntil { "--" !in texts(root) }
            assertTrue(s.ref, s.zero in texts(root))
            assertEquals(0, act.findViewById<ViewGroup>(R.id.lines)!!.childCount)
            drain()
            act.findViewById<View>(R.id.overview)!!.performClick()
            val list = started(s.list)
            val wait = list.findViewById<NetWaitView>(R.id.layout_net_wait)!!
            // The list's empty-state image shows once its load finishes with no rows.
            waitUntil { wait.binding.imgState.visibility == View.VISIBLE }
            assertEquals(0, list.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        }
    }
}
