/*
 * Inflates every generated view binding by reflection and fails with the names of those that throw
 * or return no ViewBinding, then checks that there is one binding per layout file.
 */
package com.selderex.health

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class LayoutsTest : AppTest() {
    @Test
    fun everyBindingInflates() {
        val inflater = launch(AppCompatActivity::class.java).get().layoutInflater
        // Names are built from the .java files in two source folders; for example, a file X.java
        // under com/privevio/databinding becomes com.privevio.databinding.X.
        val names = listOf("com/selderex/health/databinding", "com/privevio/databinding").flatMap { dir ->
            File("src/main/java/$dir").list()!!.map { dir.replace('/', '.') + "." + it.removeSuffix(".java") }
        }
        val failed = names.filterNot { name ->
            runCatching {
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, null, false) is ViewBinding
            }.onFailure { println("$name: ${it.cause ?: it}") }.getOrDefault(false)
        }
        assertEquals(emptyList<String>(), failed)
        assertEquals(File("src/main/res/layout").list()!!.size, names.size)
    }
}
