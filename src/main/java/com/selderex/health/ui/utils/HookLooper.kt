/*
 * Installs a process-wide uncaught-exception handler that logs each crash and stores its stack
 * trace in errorMsg. When the crash happens on the main thread, the handler re-enters
 * Looper.loop() so the main message loop keeps running. Crashes are only caught after hook has
 * been called.
 */
package com.selderex.health.ui.utils

import android.os.Looper
import android.util.Log
import timber.log.Timber

object HookLooper {
    /**
     * Holds the text of the latest crash, replaced on each one, and stays null until a crash
     * occurs.
     */
    var errorMsg: String? = null
    fun hook() {
        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable ->
            Timber.e("异常日志\n Thread t-id: ${t.id},t-name:${t.name},t-looper:${Looper.myLooper()},isMainLooper:${Looper.myLooper() == Looper.getMainLooper()} - ${Log.getStackTraceString(e)}")
            errorMsg = "程序崩溃：" + Log.getStackTraceString(e)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 主线程崩溃后重新进入消息循环，避免进程退出
                while (true) {
                    try {
                        while (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                            Looper.loop()
                        }
                        return@setDefaultUncaughtExceptionHandler
                    } catch (ex: Exception) {
                        Timber.e("程序崩溃 catch：Thread t-id: ${Log.getStackTraceString(ex)}")
                        errorMsg = "程序崩溃：" + Log.getStackTraceString(ex)
                    }
                }
            }
        }

    }

}
