/*
 * Shows one saved device. It reads the device id, address and MCU platform from the intent and
 * asks DeviceViewModel for the details. Connection status and battery level are shown only when
 * this device's address is the one stored under "device_address". The connect and remove buttons
 * rewrite that stored address and MCU value and then post POST_CONNECT_DEVICE. initView must run
 * first so the FlowBus listeners are in place; initData then collects the view model's result flow
 * and fills in the name and address.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.selderex.health.databinding.ActivityDeviceViewBinding
import com.selderex.health.ui.config.EventConfig
import com.selderex.health.ui.model.BluetoothDataBean
import com.selderex.health.ui.model.DeviceViewBean
import com.selderex.health.ui.service.BleConnectionManager
import com.selderex.health.ui.viewmodel.DeviceViewModel
import com.privevio.act.BaseAct
import com.privevio.bus.FlowBus
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.SPUtil
import com.privevio.util.ToastUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DeviceViewActivity : BaseAct(), View.OnClickListener {
    lateinit var binding: ActivityDeviceViewBinding
    lateinit var viewModel: DeviceViewModel
    lateinit var id: String
    lateinit var address: String
    var mcu = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All three extras are required: a missing one throws a NullPointerException, and a
        // non-numeric MCU value throws a NumberFormatException.
        id = intent.getStringExtra("id")!!
        address = intent.getStringExtra("device_address")!!
        mcu = intent.getStringExtra("device_mcu_platform")!!.toInt()
        viewModel = DeviceViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        viewModel.view(id)
        if (SPUtil.getString(baseContext, "device_address") == address) {
            // The status list is indexed by state + 1, so state -1 maps to entry 0 and state 1
            // maps to entry 2.
            binding.textState?.text = "状态：" + EventConfig.bluetoothStatusList[BleConnectionManager.state + 1]
            FlowBus.with<String>(EventConfig.POST_BATTERY).post(lifecycleScope, "1")
        }
        // State 1 counts as connected, and only for the device saved as current.
        if (BleConnectionManager.state == 1 && SPUtil.getString(baseContext, "device_address") == address) {
            binding.btConnected.visibility = View.GONE
            binding.btRemoveDevice.visibility = View.VISIBLE
        } else {
            binding.btConnected.visibility = View.VISIBLE
            binding.btRemoveDevice.visibility = View.GONE
        }
        // The saved address is read again on each event, so after removal the label falls back to
        // the bare "状态：" prefix.
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BLUETOOTH_STATE).register(this) {
            if (SPUtil.getString(baseContext, "device_address") == address) {
                binding.textState?.text = "状态：" + EventConfig.bluetoothStatusList[(it.obj as Int) + 1]
            } else {
                binding.textState?.text = "状态："
            }
        }
        // Battery events for any other device are ignored and the previous battery text stays
        // shown.
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BATTERY).register(this) {
            if (SPUtil.getString(baseContext, "device_address") == address) {
                binding.batteryState.text = "电量: " + (it.obj as Int) + "%"

            }
        }
        binding.btConnected.setOnClickListener {
            Timber.e("收到指令，连接设备")
            // Address and MCU are stored before the event is posted, so they are already in place
            // when the event is handled.
            SPUtil.putString(baseContext, "device_address", address)
            SPUtil.putInt(baseContext, "device_mcu_platform", mcu)
            FlowBus.with<String>(EventConfig.POST_CONNECT_DEVICE).post(lifecycleScope, "1")
        }

        binding.btRemoveDevice.setOnClickListener {
            // Connect and remove post the same event; only the saved address differs. Clearing it
            // also stops the status updates above, and the current link is ended.
            SPUtil.removeString(baseContext, "device_address")
            // MCU is reset to 0 rather than removed, unlike the address.
            SPUtil.putInt(baseContext, "device_mcu_platform", 0)
            BleConnectionManager.disconnect()
            FlowBus.with<String>(EventConfig.POST_CONNECT_DEVICE).post(lifecycleScope, "1")
            binding.textState?.text = "状态："
        }

    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowView.collect(object : FlowCollector<HttpResultBean<DeviceViewBean>> {
                override suspend fun emit(value: HttpResultBean<DeviceViewBean>) {
                    // LOADING shows a dialog that cannot be cancelled; ERROR and SUCCESS both
                    // dismiss it; any other status is ignored.
                    when (value.status) {
                        HttpResultBean.Status.LOADING -> {
                            showLoadingDialog(false)
                        }

                        HttpResultBean.Status.ERROR -> {
                            dismissLoadingDialog()
                            ToastUtil.ShowToast(this@DeviceViewActivity, "网络异常:" + value.message)
                        }

                        HttpResultBean.Status.SUCCESS -> {
                            dismissLoadingDialog()
                            // Each level is asserted non-null, so a success with a missing result
                            // or data throws instead of leaving the fields blank.
                            val data = value.data!!.result!!.data!!
                            binding.name.text = data.name
                            binding.address.text = data.address
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // The back image is the only view sent here; the other buttons use their own lambdas.
        if (v == binding.imgBack) {
            finish()
        }
    }


}
