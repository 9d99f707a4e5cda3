package com.privevio.util

import android.content.Context
import java.util.Locale

object Utils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun doubleFormatString(value: Double, digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", value)
}
