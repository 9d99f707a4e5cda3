package com.selderex.health

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privevio.bus.FlowBus
import com.privevio.util.DateUtils
import com.privevio.util.FileUtils
import com.privevio.util.SPUtil
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseLibraryTest : AppTest() {
    @Test
    fun flowBusDeliversToLiveOwnersOnly() {
        val bus = FlowBus.with<String>("test")
        assertSame(bus, FlowBus.with<String>("test"))
        val owner = launch(AppCompatActivity::class.java)
        val got = mutableListOf<String>()
        bus.register(owner.get()) { check(it != "boom"); got += it }
        bus.post(owner.get().lifecycleScope, "a")
        settle(100)
        owner.pause().stop()
        runBlocking { bus.post("boom"); bus.post("b") }
        settle(100)
        owner.destroy()
        bus.post(MainScope(), "c")
        settle(100)
        assertEquals(listOf("a", "b"), got)
    }

    @Test
    fun spUtilKeepsValuesInOneFile() {
        val other = launch(AppCompatActivity::class.java).get()
        assertNull(SPUtil.getString(app, "s"))
        assertEquals("d", SPUtil.getString(app, "s", "d"))
        assertEquals(0, SPUtil.getInt(app, "i"))
        assertTrue(SPUtil.getBoolean(app, "b", true))
        SPUtil.putString(app, "s", "v"); SPUtil.putInt(app, "i", 7); SPUtil.putBoolean(app, "b", false)
        assertEquals(Triple("v", 7, false), Triple(SPUtil.getString(other, "s"), SPUtil.getInt(other, "i"), SPUtil.getBoolean(other, "b", true)))
        SPUtil.removeString(other, "s")
        assertNull(SPUtil.getString(app, "s"))
    }

    @Test
    fun dateAndFileHelpers() {
        val t = DateUtils.stringToDate("2024-3-5", "yyyy-MM-dd").time
        assertEquals("2024-03-05 00:00:00", DateUtils.dateToStr(t))
        assertEquals("2024-03-05", DateUtils.dateToStr(t + 3600_000, "yyyy-MM-dd"))
        val dir = File(FileUtils.getExternalFilePath(app, "dowloads"))
        assertTrue(dir.isDirectory)
        val from = File(dir, "a.apk").apply { writeText("apk") }
        assertEquals("apk", FileUtils.getSuffix(from.path))
        assertTrue(FileUtils.copyFile(from.path, "$dir/b.apk") > 0)
        assertEquals("apk", File(dir, "b.apk").readText())
        assertEquals(0, FileUtils.copyFile("$dir/missing", "$dir/c.apk"))
    }
}
