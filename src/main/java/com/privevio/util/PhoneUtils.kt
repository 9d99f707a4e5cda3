package com.privevio.util

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

object PhoneUtils {
    private fun info(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    fun getAppVersionCode(context: Context): Long = PackageInfoCompat.getLongVersionCode(info(context))

    fun getAppversionName(context: Context): String? = info(context).versionName
}
