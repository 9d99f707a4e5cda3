/*
 * Keeps one Bluetooth link to a wearable device alive and forwards its readings to the app through
 * FlowBus. init stores the app context, a coroutine scope and the BLE client, then starts a
 * 30-second status check; connect closes any previous link and doConnect opens a new one, arming a
 * 15-second timeout. The connection-state callback updates the shared state code and, on success,
 * saves the device and attaches the data listeners; on a drop it schedules a reconnect. Retries
 * run as a chain of main-thread runnables: timeout, then device disconnect, then connect two
 * seconds later. disconnect stops every loop by removing the runnables and clearing the address,
 * and release also drops the scope, after which no events are posted.
 */
package com.selderex.health.ui.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.caltenex.ble.CRPBleClient
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo
import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo
import com.caltenex.ble.conn.bean.CRPHistoryHeartRateInfo
import com.caltenex.ble.conn.bean.CRPHistoryStressInfo
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo
import com.caltenex.ble.conn.bean.CRPNapSleepInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepInfo
import com.caltenex.ble.conn.bean.CRPTimingStressInfo
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener
import com.caltenex.ble.conn.listener.CRPSleepChangeListener
import com.caltenex.ble.conn.listener.CRPStepChangeListener
import com.caltenex.ble.conn.listener.CRPStressListener
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType
import com.caltenex.ble.scan.bean.CRPScanRecordInfo
import com.selderex.health.MainApplication
import com.selderex.health.ui.config.EventConfig
import com.selderex.health.ui.model.BluetoothDataBean
import com.privevio.bus.FlowBus
import com.privevio.util.SPUtil
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * 蓝牙连接管理器 - 单例模式
 */
object BleConnectionManager {

    // 连接状态：-1=未连接, 0=失败, 1=已连接, 2=连接中, 3=断开
    var state = -1


    private var mBleClient: CRPBleClient? = null
    private var mBleDevice: CRPBleDevice? = null
    /**
     * Public so other code can reach the open link; every method here reaches it through a null
     * check, so calls made while no link exists do nothing.
     */
    var mBleConnection: CRPBleConnection? = null

    /**
     * Bound to the main looper, so every runnable below runs on the main thread, and
     * removeCallbacks cancels any of them still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A null or empty address is the stop signal for every retry path: doReconnectRunnable,
     * checkConnectionRunnable and doConnect all do nothing without it.
     */
    private var address: String? = null
    private var mcu: Int = 0
    private var mcuPlatform: CRPScanRecordInfo.McuPlatform? = null
    private var context: Context? = null


    // 协程作用域，用于数据上报
    private var lifecycleScope: CoroutineScope? = null

    // 连接超时时间：15秒
    private const val CONNECTION_TIMEOUT = 15000L
    // 重连延迟
    private const val RECONNECT_DELAY = 5000L
    // 定时检查间隔
    private const val CHECK_INTERVAL = 30000L

    // 连接超时任务
    private val reconnectRunnable = Runnable {
        // Fires either 15 seconds after doConnect without reaching state 1, or 5 seconds after a
        // drop. It tears down the device side first and reconnects 2 seconds later, so a failed
        // attempt retries about every 17 seconds, or 7 seconds after a drop.
        if (state != 1) {
            Timber.e("【蓝牙连接】 触发自动重连")
            mBleDevice?.disconnect()
            handler.postDelayed(doReconnectRunnable, 2000)
        }
    }
    // 重连任务
    private val doReconnectRunnable = Runnable {
        // The `!!` on context relies on connect or init having set it; release clears context only
        // after disconnect has removed this runnable and cleared the address.
        if (state != 1 && !address.isNullOrEmpty()) {
            connect(context!!, address!!, mcu)
        }
    }

    // 定时检查连接状态任务
    private val checkConnectionRunnable = object : Runnable {
        // Reposts itself at the end of every run, so once started by init it loops every 30
        // seconds until disconnect removes it.
        override fun run() {
            Timber.e("【蓝牙连接】 定时检查连接状态: $state")
            // An attempt in progress (2) is left to its own timeout instead of being restarted.
            if (state != 1 && state != 2 && !address.isNullOrEmpty()) {
                Timber.e("【蓝牙连接】 检测到断开，触发重连")
                // If a timeout chain is already pending, doConnect cancels it and arms a fresh
                // one, so this check and the timeout never run two retry loops at once.
                connect(context!!, address!!, mcu)
            }
            // 继续下一次检查
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    /**
     * 初始化
     * @param scope 用于数据上报的 CoroutineScope
     */
    fun init(context: Context, scope: CoroutineScope) {
        // The application context is stored rather than the caller's, so a passed Activity is not
        // held by this long-lived object.
        this.context = context.applicationContext
        this.lifecycleScope = scope
        mBleClient = MainApplication.instance.getBleClient(context)
        // 启动定时检查
        handler.removeCallbacks(checkConnectionRunnable)
        handler.postDelayed(checkConnectionRunnable, CHECK_INTERVAL)
    }

    /**
     * 连接蓝牙设备
     */
    fun connect(context: Context, deviceAddress: String, deviceMcu: Int) {
        // Address and mcu are stored before connecting so the retry runnables can repeat the same
        // call later.
        this.context = context.applicationContext
        this.address = deviceAddress
        this.mcu = deviceMcu
        this.mcuPlatform = CRPScanRecordInfo.McuPlatform.getInstance(deviceMcu)

        // 确保BleClient已初始化
        if (mBleClient == null) {
            mBleClient = MainApplication.instance.getBleClient(context)
        }

        // 断开之前的连接
        mBleDevice?.disconnect()
        // Clearing the old link first means callbacks from a previous connection cannot keep
        // altering state while the new one starts.
        mBleConnection?.close()
        // The old link is closed, so it no longer counts as connected.
        state = 3

        // 获取新设备
        mBleDevice = mBleClient?.getBleDevice(deviceAddress)
        Timber.e("【蓝牙连接】 准备连接设备：$deviceAddress, $mcu")
        // 检查是否已连接
        if (state != 1) {
            Timber.e("【蓝牙连接】 开始连接")
            doConnect()
        } else {
            Timber.e("【蓝牙连接】 已经连接，无需重连")
        }
    }

    /**
     * 自动连接上次的设备
     */
    fun autoConnect(context: Context) {
        // Reads the values saved by the success branch of doConnect; with no saved address nothing
        // happens, and a missing mcu comes back as whatever SPUtil.getInt returns by default.
        val deviceAddress = SPUtil.getString(context, "device_address")
        if (!TextUtils.isEmpty(deviceAddress)) {
            val mcu = SPUtil.getInt(context, "device_mcu_platform")
            connect(context, deviceAddress!!, mcu)
        }
    }

    /**
     * 实际执行连接
     */
    private fun doConnect() {
        // With no context this returns before the timeout is armed, so no retry is scheduled from
        // here.
        val context= this.context?: return
        // Returns with nothing scheduled when connect() was given no address, or disconnect() has
        // cleared it. The address is saved under device_address on a successful connection below.
        if (TextUtils.isEmpty(address)){
            return
        }
        // 设置连接超时
        handler.removeCallbacks(reconnectRunnable)
        handler.removeCallbacks(doReconnectRunnable)
        // The timeout is armed before the Bluetooth check on purpose. When Bluetooth is off, the
        // state becomes 0 and the still-pending timeout retries 15 seconds later, so the
        // connection resumes once Bluetooth is turned back on.
        handler.postDelayed(reconnectRunnable, CONNECTION_TIMEOUT)
        // 检查蓝牙是否开启
        if (mBleClient?.isBluetoothEnable != true) {
            Timber.e("【蓝牙连接】 蓝牙未打开")
            state = 0
            notifyState(state)
            return
        }

        mBleConnection = mBleDevice?.connect()

        // The callback maps modes 1, 2 and 0 to states 2, 1 and 3. Any other mode value leaves the
        // state unchanged and posts nothing.
        mBleConnection?.setConnectionStateListener { mode ->
            Timber.e("蓝牙连接状态: $mode")
            when (mode) {
                1 -> {
                    // 连接中
                    state = 2
                    Timber.e("【蓝牙连接】 蓝牙连接中")
                    notifyState(state)
                }
                2 -> {
                    // 连接成功
                    state = 1
                    // 清除超时任务
                    handler.removeCallbacks(reconnectRunnable)
                    // Both retry runnables are removed so a timeout already counting down cannot
                    // tear down the link that has just succeeded.
                    handler.removeCallbacks(doReconnectRunnable)
                    // 保存设备信息
                    SPUtil.putString(context, "device_address", address)
                    // Saving only after success means autoConnect always retries the last device
                    // that actually connected, not the last one attempted.
                    SPUtil.putInt(context, "device_mcu_platform", mcu)

                    Timber.e("【蓝牙连接】 蓝牙成功连接")

                    // 同步时间
                    mBleConnection?.syncTime()
                    // 设置语言
                    mBleConnection?.sendDeviceLanguage(1)
                    // 开启定时心率测量
                    mBleConnection?.enableTimingMeasureHeartRate(1)

                    // 设置数据监听器
                    setupDataListeners()
                    // The state is posted last, so subscribers only hear "connected" once the sync
                    // commands and listeners have been sent.
                    notifyState(state)
                }
                0 -> {
                    // 断开连接
                    mBleConnection?.close()
                    state = 3

                    Timber.e("【蓝牙连接】 已断开，准备重连")
                    notifyState(state)
                    // 自动重连
                    handler.removeCallbacks(reconnectRunnable)
                    handler.removeCallbacks(doReconnectRunnable)
                    // Uses the shorter 5-second delay instead of the 15-second timeout, so a
                    // dropped link starts its first retry sooner.
                    handler.postDelayed(reconnectRunnable, RECONNECT_DELAY)
                }
            }
        }
    }

    /**
     * 设置数据监听器
     */
    private fun setupDataListeners() {
        // 步数数据监听
        mBleConnection?.setStepChangeListener(object : CRPStepChangeListener {
            override fun onStepChange(info: CRPStepInfo) {
                // 当前步数变化数据
                Timber.e("3.- FlowBus定时发送步数数据: $info")
                // Only the current step total is forwarded; history steps are just logged.
                notifyData(EventConfig.ACTION_STEP, info)
            }

            override fun onHistoryStepChange(historyDay: CRPHistoryDay, info: CRPStepInfo) {
                Timber.e("historyDay：${historyDay}, info：$info")
            }
        })

        // 睡眠数据监听
        mBleConnection?.setSleepChangeListener(object : CRPSleepChangeListener {
            override fun onSleepChange(info: CRPSleepInfo) {
                Timber.e("3.- FlowBus定时发送睡眠数据: $info")
                notifyData(EventConfig.ACTION_SLEEP, info)
            }

            override fun onHistorySleepChange(historyDay: CRPHistoryDay, info: CRPSleepInfo) {
                Timber.e("3.-1 FlowBus定时发送睡眠数据: $info")
                // History sleep goes to the same ACTION_SLEEP channel as current sleep, so
                // subscribers receive both with no marker telling them apart.
                notifyData(EventConfig.ACTION_SLEEP, info)
            }

            override fun onHistoryNapSleepChange(
                historyDay: CRPHistoryDay,
                list: List<CRPNapSleepInfo>
            ) {
                Timber.e("onHistoryNapSleepChange: $historyDay - ${list.size}")
            }
        })

        // 心率数据监听
        mBleConnection?.setHeartRateChangeListener(object : CRPHeartRateChangeListener {
            override fun onMeasuring(realTimeHeartRate: Int) {
                Timber.e("更新心率: $realTimeHeartRate")
            }

            override fun onOnceMeasureComplete(realTimeHeartRate: Int) {
                Timber.e("onOnceMeasureComplete: $realTimeHeartRate")
            }

            override fun onHistoryHeartRate(list: List<CRPHistoryHeartRateInfo>) {
                for (info in list) {
                    Timber.e("onHistoryHeartRate: ${info.date}, ${info.hr}")
                }
            }

            /**
             * 动态心率数据
             */
            override fun onMeasureComplete(
                rateType: CRPHistoryDynamicRateType,
                dynamicHrInfo: CRPHeartRateInfo
            ) {
                Timber.e("onMeasureComplete hr list: ${dynamicHrInfo.heartRateList}")
                // After a dynamic heart rate measurement, the device is asked for its movement
                // heart rate data; entries reported through onMovementMeasureResult are only
                // logged.
                mBleConnection?.queryMovementHeartRate()
            }

            /**
             * 24小时制时心率数据变化时回调
             */
            override fun on24HourMeasureResult(info: CRPHeartRateInfo) {
                Timber.e("3.- FlowBus定时发送心率数据: $info")
                // Among the heart rate callbacks, only the 24-hour result is posted to
                // subscribers; the others just log.
                notifyData(EventConfig.ACTION_HEART_RATE, info)
            }

            override fun onMovementMeasureResult(list: List<CRPMovementHeartRateInfo?>) {
                for (info in list) {
                    if (info != null) {
                        Timber.e("onMovementMeasureResult: ${info.startTime}")
                    }
                }
            }
        })

        // 血压数据监听
        mBleConnection?.setBloodPressureChangeListener(object : CRPBloodPressureChangeListener {
            override fun onContinueState(isContinuing: Boolean) {
                Timber.e("查询血压持续测量状态: $isContinuing")
            }

            override fun onContinueBloodPressure(info: CRPBloodPressureInfo?) {

            }

            override fun onBloodPressureChange(sbp: Int, dbp: Int) {
                Timber.e("3.- FlowBus定时发送血压数据: sbp=$sbp, dbp=$dbp")
                // Subscribers receive an IntArray where index 0 is systolic and index 1 is
                // diastolic, for example [120, 80].
                notifyData(EventConfig.ACTION_BLOOD_PRESSURE, intArrayOf(sbp, dbp))
            }

            override fun onHistoryBloodPressure(list: List<CRPHistoryBloodPressureInfo>) {
                for (info in list) {
                    Timber.e("onHistoryBloodPressure: ${info.date}, ${info.sbp}, ${info.dbp}")
                }
            }
        })

        // 血氧数据监听
        mBleConnection?.setBloodOxygenChangeListener(object : CRPBloodOxygenChangeListener {
            override fun onContinueState(isContinuing: Boolean) {
                Timber.e("onContinueState: $isContinuing")
            }
            override fun onTimingMeasure(timingBloodOxygen: Int) {
                Timber.e("onTimingMeasure: $timingBloodOxygen")
            }
            override fun onBloodOxygen(bloodOxygen: Int) {
                Timber.e("3.- FlowBus定时发送血氧数据: $bloodOxygen")
                notifyData(EventConfig.ACTION_BLOOD_OXYGEN, bloodOxygen)
            }
            override fun onHistoryBloodOxygen(list: List<CRPHistoryBloodOxygenInfo>) {
                for (info in list) {
                    Timber.e("onHistoryBloodOxygen: ${info.date}, ${info.bo}")
                }
            }

            override fun onContinueBloodOxygen(info: CRPBloodOxygenInfo?) {
                if (info != null) {
                    Timber.e("onContinueBloodOxygen: ${info.type}, ${info.list}")
                }
            }
        })

        // 压力数据监听
        mBleConnection?.setStressListener(object : CRPStressListener {
            override fun onSupportStress(isSupport: Boolean) {
                Timber.e("onSupportStress: $isSupport")
            }

            override fun onStressChange(pressure: Int) {
                Timber.e("3.- FlowBus定时发送压力数据: $pressure")
                notifyData(EventConfig.ACTION_STRESS, pressure)
            }

            override fun onHistoryStressChange(list: MutableList<CRPHistoryStressInfo>) {
                Timber.e("onHistoryStressChange: ${list.size}")
            }

            override fun onTimingStressStateChange(enable: Boolean) {
                Timber.e("onTimingStressStateChange: $enable")
            }

            override fun onTimingStressChange(info: CRPTimingStressInfo?) {
                Timber.e("onTimingStressChange: $info")
            }

        })
    }

    // 蓝牙状态通知
    private fun notifyState(state: Int) {
        lifecycleScope?.let {
            // Events are silently dropped while lifecycleScope is null, which is the case before
            // init and after release.
            FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BLUETOOTH_STATE).post(
                it, BluetoothDataBean(
                    EventConfig.ACTION_BLUETOOTH_STATE, state
                )
            )
        }
    }

    // 统一数据通知
    internal fun notifyData(action: String, data: Any?) {
        lifecycleScope?.let {
            // The action string is both the FlowBus channel and the bean's tag, so a subscriber
            // receives only beans of the action it listens on.
            FlowBus.with<BluetoothDataBean>(action).post(
                it, BluetoothDataBean(action, data)
            )
        }
    }

    /**
     * 查询电量
     */
    fun queryDeviceBattery() {
        // The battery listener is replaced on every call, and the one-off query follows, so each
        // call ends in at least one ACTION_BATTERY post if the device answers; with no link all
        // three calls do nothing.
        mBleConnection?.subscribeDeviceBattery()
        mBleConnection?.setDeviceBatteryListener(object : CRPDeviceBatteryListener {
            override fun onSubscribe(isSupport: Boolean) {
                Timber.e("battery subscribed: $isSupport")
            }

            override fun onDeviceBattery(battery: Int) {
                Timber.e("获取电量：$battery")
                notifyData(EventConfig.ACTION_BATTERY, battery)
            }
        })
        mBleConnection?.queryDeviceBattery()
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        handler.removeCallbacks(reconnectRunnable)
        handler.removeCallbacks(doReconnectRunnable)
        // The periodic check is removed here too, so after disconnect no retry runs until init
        // starts it again.
        handler.removeCallbacks(checkConnectionRunnable)
        mBleDevice?.disconnect()
        mBleConnection?.close()
        // State becomes 3 without a notifyState call, so subscribers are not told about a
        // disconnect made this way.
        state = 3
        // Clearing the address makes any retry still queued elsewhere return without reconnecting.
        address = null
    }

    /**
     * 释放资源
     */
    fun release() {
        disconnect()
        // A later connect fetches a fresh client, but events stay silent until init supplies a new
        // scope.
        mBleClient = null
        context= null
        lifecycleScope=null
    }

    fun isConnected(): Boolean {
        // Only state 1 counts as connected; the connecting state (2) returns false.
        return state == 1
    }
}
