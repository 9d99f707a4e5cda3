package com.privevio.util

import android.content.Context
import android.content.SharedPreferences

object SPUtil {
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences("privevio_sp", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, default: String? = null): String? =
        sp(context).getString(key, default)

    fun putString(context: Context, key: String, value: String?) =
        sp(context).edit().putString(key, value).apply()

    fun removeString(context: Context, key: String) = sp(context).edit().remove(key).apply()

    fun getInt(context: Context, key: String): Int = sp(context).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) = sp(context).edit().putInt(key, value).apply()

    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        sp(context).getBoolean(key, default)

    fun putBoolean(context: Context, key: String, value: Boolean) =
        sp(context).edit().putBoolean(key, value).apply()
}
