/*
 * Holds the string keys used as FlowBus channel names, as DeviceFragment does when it registers
 * for ACTION_BLUETOOTH_STATE, plus a label table for Bluetooth connection states. The ACTION_ keys
 * and the POST_ keys are plain constants, so a sender and a receiver meet only by using the same
 * string.
 */
package com.selderex.health.ui.config

object EventConfig {

    /**
     * Looked up as state plus one, so state -1 gives the first label and 3 the last;
     * DeviceFragment indexes it this way both from BleConnectionManager.state and from bus events.
     */
    val bluetoothStatusList = arrayOf( "未开始", "蓝牙未打开", "成功连接", "连接中", "已断开")

    const val ACTION_STEP = "ACTION_STEP"
    const val ACTION_BATTERY = "ACTION_BATTERY"
    const val ACTION_BLOOD_OXYGEN = "ACTION_BLOOD_OXYGEN"
    const val ACTION_HEART_RATE = "ACTION_HEART_RATE"
    const val ACTION_BLOOD_PRESSURE = "ACTION_BLOOD_PRESSURE"

    const val ACTION_STRESS = "ACTION_STRESS"
    const val ACTION_SLEEP = "ACTION_SLEEP"

    const val ACTION_BLUETOOTH_STATE = "ACTION_BLUETOOTH_STATE"





    const val POST_CONNECT_DEVICE = "POST_CONNECT_DEVICE"
    const val POST_STEP = "POST_STEP"
    const val POST_BATTERY = "POST_BATTERY"
    const val POST_BLOOD_OXYGEN = "POST_BLOOD_OXYGEN"
    const val POST_HEART_RATE = "POST_HEART_RATE"
    const val POST_BLOOD_PRESSURE = "POST_BLOOD_PRESSURE"

    const val POST_STRESS = "POST_STRESS"
    const val POST_SLEEP = "POST_SLEEP"
}
