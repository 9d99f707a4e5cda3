/*
 * Resolves the launcher activity through the package manager and starts it with Robolectric. It
 * then prints an indented tree of the visible views with their ids and texts, and asserts the
 * login phone field and button are on screen.
 */
package com.selderex.health

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start command (README): the backend replacement on a free 127.0.0.1 port, then the app as Android starts it,
 * MainApplication and the manifest's launcher activity; prints what the first screen shows.
 */
class StartAppTest : AppTest() {
    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launcher.component!!.className).asSubclass(android.app.Activity::class.java)
        val act = Robolectric.buildActivity(cls, Intent(launcher)).setup().get()
        settle()
        println("Backend: ${server.baseUrl()}")
        println("Application: ${app.javaClass.name}; first screen: ${cls.name}")
        val lines = mutableListOf<String>()
        fun walk(v: View, depth: Int) {
            // A hidden view ends the walk for its whole subtree.
            if (v.visibility != View.VISIBLE) return
            // Ids made at run time have no resource entry, so the lookup throws; runCatching turns
            // that into no name.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.let { " \"${it.text}\"" + if (it.hint != null) " hint \"${it.hint}\"" else "" } ?: ""
            lines += "  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(act.findViewById<View>(android.R.id.content)!!, 0)
        lines.forEach(::println)
        assertTrue(app is MainApplication)
        assertTrue(lines.any { it.contains("#edPhone") } && lines.any { it.contains("#btLogin") })
    }
}
