package com.selderex.health.ui.watch.device

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.privevio.act.BaseAct
import com.selderex.health.ui.model.BluetoothDataBean
import com.permissionx.guolindev.PermissionX
import timber.log.Timber

open class Device02Activity : BaseAct(), DeviceInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionX.init(this)
            .permissions(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            )
            .request { allGranted, _, _ ->
                Timber.e("蓝牙权限 ： allGranted $allGranted")
            }
    }

    override fun setData(data: BluetoothDataBean) {
    }
}
