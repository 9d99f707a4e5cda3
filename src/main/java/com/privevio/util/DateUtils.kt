package com.privevio.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun dateToStr(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.ROOT).format(Date(millis))

    fun stringToDate(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.ROOT).parse(text)!!
}
