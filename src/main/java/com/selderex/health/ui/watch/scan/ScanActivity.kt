package com.selderex.health.ui.watch.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.ble.scan.bean.CRPScanDevice
import com.caltenex.ble.scan.callback.CRPScanCallback
import com.selderex.health.MainApplication
import com.selderex.health.databinding.ActivityScanBinding
import com.selderex.health.databinding.ItemDeviceBinding
import com.selderex.health.ui.model.DeviceViewBean
import com.selderex.health.ui.viewmodel.DeviceViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch

class ScanActivity : BaseAct(), View.OnClickListener {
    lateinit var binding: ActivityScanBinding
    lateinit var viewModel: DeviceViewModel
    val adapter = DeviceAdapter()
    var scanning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DeviceViewModel()
        binding.textTitle.text = "添加设备"
        binding.imgBack.setOnClickListener(this)
        binding.btnScanToggle.setOnClickListener(this)
        binding.scanResults.layoutManager = LinearLayoutManager(this)
        binding.scanResults.adapter = adapter
        showScanning(false)
        lifecycleScope.launch {
            viewModel.flowCreate.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> showLoadingDialog(false)
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@ScanActivity, it.message)
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        finish()
                    }
                }
            }
        }
    }

    private val scanCallback = object : CRPScanCallback {
        override fun onScanning(device: CRPScanDevice) {
            adapter.add(device)
        }

        override fun onScanComplete(results: List<CRPScanDevice>) {
            showScanning(false)
        }
    }

    private fun showScanning(on: Boolean) {
        scanning = on
        binding.btnScanToggle.text = if (on) "停止扫描" else "开始扫描"
    }

    private fun stopScan() {
        MainApplication.instance.getBleClient(this)?.cancelScan()
        showScanning(false)
    }

    override fun onPause() {
        super.onPause()
        stopScan()
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.btnScanToggle) {
            if (scanning) stopScan()
            else if (MainApplication.instance.getBleClient(this)?.scanDevice(scanCallback, 10000L) == true) showScanning(true)
            else ToastUtil.ShowToast(this, "请打开蓝牙")
        }
    }

    fun create(device: CRPScanDevice) {
        stopScan()
        viewModel.create(DeviceViewBean.ResultBean.DataBean().apply {
            name = device.name
            address = device.macAddress
            platform = device.scanRecordInfo.mcuPlatform.value
        })
    }

    inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {
        private val devices = arrayListOf<CRPScanDevice>()

        fun add(device: CRPScanDevice) {
            if (devices.none { it.macAddress == device.macAddress }) {
                devices.add(device)
                notifyItemInserted(devices.size - 1)
            }
        }

        inner class ViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val device = devices[position]
            holder.binding.textTitle.text = device.name
            holder.binding.textContent.text = device.macAddress
            holder.binding.root.setOnClickListener { create(device) }
        }

        override fun getItemCount(): Int = devices.size
    }
}
