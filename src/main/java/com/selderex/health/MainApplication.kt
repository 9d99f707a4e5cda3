/*
 * Keeps app-wide state for a health app that talks to a Bluetooth wearable and to WeChat. onCreate
 * publishes the instance in every process, but only the main process goes on to create the BLE
 * client, register lifecycle callbacks, plant a Timber debug tree, hook the looper and register
 * with WeChat. The lifecycle callbacks keep a newest-first list of live activities and a count of
 * started ones. When that count falls to zero, SWITCH_TO_BACKGROUND is posted on FlowBus.
 */
package com.selderex.health

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.caltenex.ble.CRPBleClient
import com.selderex.health.ui.config.Config
import com.selderex.health.ui.utils.HookLooper
import com.privevio.bus.FlowBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.GlobalScope

import timber.log.Timber

class MainApplication : Application() {

    private var mBleClient: CRPBleClient? = null
    lateinit var wxApi: IWXAPI
    /**
     * Newest activity is kept at index 0 because creation inserts at the front; destruction
     * removes the entry wherever it sits.
     */
    var activityList = ArrayList<Activity>()
    var activityCount = 0 // 用来判断 app 是否在前台的标志
    var activityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityList.add(0, activity)
        }

        override fun onActivityStarted(activity: Activity) {
            //应用回到前台
            activityCount++
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            //应用切换到后台
            activityCount--
            if (activityCount == 0) {
                // GlobalScope is used because no activity is started at this point, so the post
                // cannot belong to any activity's scope; the payload is an empty string.
                FlowBus.with<String>("SWITCH_TO_BACKGROUND").post(GlobalScope, "")
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            activityList.remove(activity)
        }
    }

    /**
     * The client is read through the application context, so the call works from any instance, and
     * it is null in non-main processes because mBleClient is only set after the process check.
     */
    fun getBleClient(context: Context): CRPBleClient? {
        return (context.applicationContext as MainApplication).mBleClient
    }

    fun regToWx() {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true)
        // 将应用的appId注册到微信
        wxApi.registerApp(Config.WX_APP_ID)
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 将该app注册到微信
                wxApi.registerApp(Config.WX_APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check so MainApplication.instance is usable in secondary
        // processes too.
        instance = this
        if (isMainProcess().not()) return  // 非主进程 不走后续逻辑了

        mBleClient = CRPBleClient.create(this)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        Timber.plant(Timber.DebugTree())
        HookLooper.hook()
        regToWx()
    }


    /**
     * 判断当前进程是否为主进程。
     */
    fun isMainProcess(): Boolean {
        // A process matches only if its pid equals ours and its name equals the bare package name,
        // so a process named like "pkg:remote" gives false, as does an empty process list.
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses //获取所有进程信息
        val packageName = this.packageName //当前应用包名
        val pid = android.os.Process.myPid() //当前pid

        //遍历所有并匹配当前进程信息
        processes.forEach {
            if (it.pid == pid && packageName == it.processName) {
                return true
            }
        }
        return false
    }

    companion object {
        lateinit var instance: MainApplication
    }
}
