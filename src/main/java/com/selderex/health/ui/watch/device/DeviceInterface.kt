package com.selderex.health.ui.watch.device

import com.selderex.health.ui.model.BluetoothDataBean

/**
 * 不同设备基础接口
 */
interface DeviceInterface {
    /**
     * 连接检测数据
     */
    fun setData(data: BluetoothDataBean);
}
