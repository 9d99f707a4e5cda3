/*
 * Runs as a foreground service that keeps the CPU awake, connects to the paired wristband through
 * BleConnectionManager and polls it on a fixed 10-second tick. Measurement results come back as
 * FlowBus events, and initData's handlers check them for invalid values before handing them to the
 * per-metric view models. The same tick asks MessageViewModel for the latest message, whose
 * success result rewrites the single ongoing notification. onCreate must build the view models
 * before initData registers handlers that use them, and onDestroy releases the wake lock and the
 * band connection.
 */
package com.selderex.health.ui.service

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepInfo
import com.selderex.health.R
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.config.EventConfig
import com.selderex.health.ui.model.BluetoothDataBean
import com.selderex.health.ui.viewmodel.DataBloodOxygenViewModel
import com.selderex.health.ui.viewmodel.DataBloodPressureViewModel
import com.selderex.health.ui.viewmodel.DataHeartRateViewModel
import com.selderex.health.ui.viewmodel.DataSleepViewModel
import com.selderex.health.ui.viewmodel.DataStepViewModel
import com.selderex.health.ui.viewmodel.DataStressViewModel
import com.selderex.health.ui.viewmodel.MessageViewModel
import com.privevio.act.BaseAct
import com.privevio.bus.FlowBus
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.SPUtil

import java.time.LocalDate
import java.time.LocalDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/****
 *  4. 数据接收
 *  逻辑过程
 *  启动：服务初始化、绑定配对手环
 *  运行时：定时更新数据、接收指令更新数据
 */
class ForegroundService : LifecycleService() {
    companion object {
        /**
         * Process-wide flag that onCreate sets to true and onDestroy clears, so other code can
         * check whether the service is running.
         */
        var isServiceStarted = false
    }
    // viewModel 数据库操作
    lateinit var viewHeartRateModel: DataHeartRateViewModel
    lateinit var viewBloodPressureModel: DataBloodPressureViewModel
    lateinit var viewBloodOxygenModel: DataBloodOxygenViewModel
    lateinit var viewStressModel: DataStressViewModel
    lateinit var viewStepModel: DataStepViewModel
    lateinit var viewSleepModel: DataSleepViewModel

    // viewModel 网络操作
    lateinit var viewMessageModel: MessageViewModel

    /**
     * Partial wake lock taken in onCreate with no timeout, so it stays held until onDestroy
     * releases it.
     */
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * One fixed ID is used for startForeground and every later notify, so each update replaces the
     * same notification instead of adding a new one.
     */
    private val NOTIFICATION_ID = 9527
    private val notificationChannelId = "notification_channel_id_01"

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
        Timber.e("前台服务：onCreate")
        isServiceStarted = true

        // The view models must exist before initData registers handlers that use them.
        viewHeartRateModel = DataHeartRateViewModel()
        viewBloodPressureModel = DataBloodPressureViewModel()
        viewBloodOxygenModel = DataBloodOxygenViewModel()
        viewStressModel = DataStressViewModel()
        viewStepModel = DataStepViewModel()
        viewSleepModel = DataSleepViewModel()

        viewMessageModel = MessageViewModel()

        // 数据接收初始化
        initData()

        // 首次开启
        val text = getString(R.string.app_name)
        // Here the title is the app name, so startForegroundWithNotification builds the channel as
        // type 0, with no sound or vibration.
        startForegroundWithNotification(text, "前台服务已开启", MainActivity::class.java)

        //android 保持cpu一直运行 保持后台服务不被android系统回收
        //PARTIAL_WAKE_LOCK可以保持cpu持续运行，直到调用release方法
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            // The tag is the companion's class name, and the lint suppression on onCreate covers
            // this tag format.
            newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, Companion::class.java.name).apply {
                acquire()
            }
        }

        // 初始化蓝牙连接并自动连接手环
        BleConnectionManager.init(this,lifecycleScope)
        // The polling loop below calls mBleConnection with ?., so ticks before the connection
        // exists simply skip the band queries.
        BleConnectionManager.autoConnect(this)

        // Tick counter for the loop, with one tick per 10 seconds. Heart rate runs every 30 ticks
        // (5 min), steps and messages every 6 ticks (1 min), and the 180-tick jobs every 30 min.
        // Their offsets spread them apart: blood pressure at 1, oxygen at 61, stress at 121.
        var i = 0
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                if (i % 30 == 0) {
                    Timber.e("1. FlowBus定时查询心率数据")
                    BleConnectionManager.mBleConnection?.queryTodayHeartRate(1)
                }
                // Blood pressure, oxygen and stress measurements start 60 ticks (10 min) apart, so
                // at most one of them is running at a time.
                if (i % 180 == 1) {
                    Timber.e("1. FlowBus定时查询血压数据")
                    BleConnectionManager.mBleConnection?.startMeasureBloodPressure()
                }
                if (i % 180 == 61) {
                    Timber.e("1. FlowBus定时查询血氧数据")
                    BleConnectionManager.mBleConnection?.startMeasureBloodOxygen()
                }
                if (i % 180 == 121) {
                    Timber.e("1. FlowBus定时查询压力数据")
                    BleConnectionManager.mBleConnection?.startMeasureStress()
                }
                if (i % 6 == 3) {
                    Timber.e("1. FlowBus定时查询步数数据")
                    BleConnectionManager.mBleConnection?.syncStep()
                }
                if (i % 180 == 4) {
                    Timber.e("1. FlowBus定时查询睡眠数据")
                    BleConnectionManager.mBleConnection?.syncSleep()
                }
                if (i % 6 == 5) {
                    Timber.e("查询消息数据")
                    viewMessageModel.latest()
                }

                // Wrapping at 600 keeps the 30- and 6-tick schedules even, but 600 is not a
                // multiple of 180. The blood pressure job therefore fires at ticks 1, 181, 361 and
                // 541, and then again only 60 ticks later at 1.
                i = (i + 1) % 600
                delay(1000 * 10L)
            }
        }
    }

    // FlowBus 数据初始化
    private fun initData(){
        //3. 心率数据结果
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_HEART_RATE).register(this) {
            Timber.e("4. FlowBus定时同步心率数据")
            // The event payload is cast to the type this action carries, so a payload of another
            // type throws ClassCastException inside the handler.
            viewHeartRateModel.sync(it.obj as CRPHeartRateInfo)
        }

        //3. 血压数据结果
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BLOOD_PRESSURE).register(this) {
            Timber.e("4. FlowBus定时同步血压数据")
            val pressure = it.obj as IntArray
            // A reading of 255 in either the first or second value marks the measurement as
            // unusable, and nothing is stored.
            if(pressure[0] != 255 && pressure[1] != 255){
                viewBloodPressureModel.sync(pressure)
            }
        }
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BLOOD_OXYGEN).register(this) {
            Timber.e("4. FlowBus定时同步血氧数据")
            val oxygen = it.obj as Int
            if(oxygen != 255 ){
                viewBloodOxygenModel.sync(oxygen)
            }

        }

        //3. 压力数据结果
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_STRESS).register(this) {
            Timber.e("4. FlowBus定时同步压力数据")
            val stress = it.obj as Int
            //255 -1 无效数据
            if(stress != 255 && stress != -1){
                viewStressModel.sync(stress)
            }
        }

        //3. 步数数据结果
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_STEP).register(this) {
            Timber.e("4. FlowBus定时同步步数数据")
            val stepInfo = it.obj as CRPStepInfo

            // Seconds since the epoch as an Int, so it can be compared with the stored
            // lastStepTime.
            val newDate = (System.currentTimeMillis() / 1000).toInt()
            val value = SPUtil.getInt(baseContext, "lastSteps")
            val time = SPUtil.getInt(baseContext, "lastStepTime")
            // Syncs only when the count changed and at least 30 s have passed since the last
            // stored sync. For example, a count of 650 arriving 20 s after a stored 500 is
            // skipped, and both stored values stay as they were.
            if (value != stepInfo.steps && newDate - time >= 30) {
                SPUtil.putInt(baseContext, "lastSteps", stepInfo.steps)
                SPUtil.putInt(baseContext, "lastStepTime", newDate)
                // A smaller new count means the band counter restarted, so the baseline becomes 0.
                // Stored 500 with new 650 passes 500, while stored 8000 with new 120 passes 0.
                val old = if (value < stepInfo.steps) value else 0
                viewStepModel.sync(old,stepInfo)
            }
        }

        //3. 睡眠数据结果
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_SLEEP).register(this) {
            val sleepInfo = it.obj as CRPSleepInfo
            val value = SPUtil.getInt(baseContext, "lastTotalTime")
            val date = LocalDate.now().toString()
            val hour = LocalDateTime.now().hour
            Timber.e("4. FlowBus定时同步睡眠数据:$value")
            // Syncs only a non-zero total that differs from the last one seen, and only before
            // 20:00 local time. The record is saved under today's date.
            if (sleepInfo.totalTime > 0 && value != sleepInfo.totalTime && hour < 20) {
                viewSleepModel.sync(date,sleepInfo)
            }
            // The total is stored even when the sync was skipped, so the next identical report is
            // also ignored.
            SPUtil.putInt(baseContext, "lastTotalTime", sleepInfo.totalTime )
        }

        //5. 消息太花哨更新
        FlowBus.with<String>("updateNotification").register(this) {
            // Another component can post "updateNotification" to put the default title and text
            // back on the ongoing notification.
            val text = getString(R.string.app_name)
            updateNotification(text, "前台服务已开启")
        }

        lifecycleScope.launch{
            // Collected on lifecycleScope, so collection stops when the service is destroyed.
            // Non-success results leave the notification unchanged.
            viewMessageModel.flowLatest.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        Timber.e("显示消息数据")
                        // Each !! throws NullPointerException if that level of a successful
                        // response is null. Otherwise the message's name becomes the title and its
                        // content the text.
                        it.data!!.result!!.data!!.run {
                            updateNotification(name, content)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // region 3. 服务常用方法 ============================================================================
    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent);
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.e("前台服务：onUnbind")
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        Timber.e("前台服务：onRebind")
        super.onRebind(intent);
    }

    // endregion EE 服务常用方法 ============================================================================

    //==============================弹出框相关==============================
    fun wakeUpAndUnlock() {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            // Wakes the screen only when it is off. The bright wake lock is acquired with a 60 s
            // timeout and released on the next line.
            if (!this.isScreenOn) {
                // 获取电源管理器对像，ACQUIRE_CAUSES_WAKEUP 这个参数能从黑屏唤醒屏幕
                // android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP 级别的wakeLock
                // 会打开屏幕，且后面的参数可以使维持屏幕唤醒的时间，目前设置  60s
                // 设置保持唤醒屏幕的工具 和 释放工具
                val screenLock = this.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP
                            or PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright"
                )
                screenLock.acquire(60 * 1000L)
                screenLock.release()
            }
        }
        // 上面只是点亮屏幕，锁屏还是存在的
        // 我们的目标是，亮屏的同时，锁屏希望消失，
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        //锁屏管理者对象
        val keyguardLock = keyguardManager.newKeyguardLock("unLock")
        // Re-enables and then disables the keyguard through this lock, which asks the system to
        // dismiss the lock screen after the screen has been woken.
        keyguardLock.reenableKeyguard() //锁定键盘
        keyguardLock.disableKeyguard() //解锁键盘
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.e("前台服务：onStartCommand")
        intent?.getStringExtra("Foreground")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Timber.e("前台服务：onDestroy")
        // 停止连接设备
        isServiceStarted = false
        // Releases the partial wake lock taken in onCreate. The BLE connection is then released
        // before super.onDestroy ends the lifecycle and cancels the polling coroutine.
        wakeLock?.release()
        BleConnectionManager.release()
        super.onDestroy()
    }

    /**
     * Creates the channel before building the notification, because on API 26 and above a
     * notification posts to a channel that must already exist.
     */
    private fun startForegroundWithNotification(
        title: String,
        content: String,
        cls: Class<out BaseAct>
    ) {
        // 消息开启
        createNotificationChannel((if (title == getString(R.string.app_name)) 0 else 1))

        // 消息太花哨更新
        val notification = createForegroundNotification(
            title, content, cls
        )
        // startForeground shows the notification and marks the service as foreground. The notify
        // call that follows posts the same ID again.
        startForeground(NOTIFICATION_ID, notification)
        val notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Rebuilds the notification on the same channel and ID, with a tap target of MainActivity, so
     * the new title and content replace what is shown.
     */
    fun updateNotification(title: String, content: String) {
        val notification = createForegroundNotification(
            title, content, MainActivity::class.java
        )
        // 构建 NotificationManager
        val notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // 更新通知
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel(type: Int) {
        val notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Channels exist only from Android 8.0. On older versions nothing is created, and the
        // channel ID given to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                "Foreground Service Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "Channel description"
            // Type 1 gives the channel the default notification sound, a red light and vibration.
            // It also wakes and unlocks the device on the main thread.
            if (type == 1) {
                notificationChannel.setSound(
                    Settings.System.DEFAULT_NOTIFICATION_URI,
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                // Pattern in milliseconds: start at once, vibrate 1000, pause 500, vibrate 1000.
                notificationChannel.vibrationPattern =
                    longArrayOf(0, 1000, 500, 1000)
                notificationChannel.enableVibration(true)
                lifecycleScope.launch(Dispatchers.Main){
                    wakeUpAndUnlock()
                }
            } else {
                notificationChannel.enableVibration(false)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createForegroundNotification(
        title: String,
        content: String,
        cls: Class<out BaseAct>
    ): Notification {
        val notificationIntent = Intent(this, cls)
        notificationIntent.putExtra("content", content)
        // When MainActivity is already on top, these flags deliver the intent to that instance
        // rather than stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        var pendingIntent: PendingIntent? = null
        // From Android 12 a PendingIntent must state its mutability. Request code 1 is shared by
        // every notification, so all of them address the same PendingIntent, and each update
        // replaces its content extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder =
            NotificationCompat.Builder(applicationContext, notificationChannelId)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(title) // 设置大标题
        builder.setContentText(content) // 设置内容
        builder.setWhen(System.currentTimeMillis())
        // 创建跳转到Activity 的通知意图
        builder.setContentIntent(pendingIntent)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // Ongoing marks the notification as ongoing, so the user cannot swipe it away while the
        // service runs.
        builder.setOngoing(true) //无法取消通知
        return builder.build()
    }
    //endregion ==============================申请相关==============================
}
