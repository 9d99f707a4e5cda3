/*
 * Lists the user's devices as inflated rows and marks the one whose address matches the saved
 * "device_address". DeviceViewModel.deviceList() is requested on creation and on every resume, and
 * its result flow feeds renewView, which rebuilds all rows. The current device's state label is
 * kept in textStateCurrentDevice, so later Bluetooth state events from FlowBus can update it
 * without rebuilding the list. Tapping a row opens DeviceViewActivity for that device, and the add
 * button opens ScanActivity.
 */
package com.selderex.health.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.selderex.health.R
import com.selderex.health.databinding.FragmentDeviceBinding
import com.selderex.health.ui.act.DeviceViewActivity
import com.selderex.health.ui.config.EventConfig
import com.selderex.health.ui.model.BluetoothDataBean
import com.selderex.health.ui.model.DeviceListBean
import com.selderex.health.ui.service.BleConnectionManager
import com.selderex.health.ui.viewmodel.DeviceViewModel
import com.selderex.health.ui.watch.scan.ScanActivity
import com.privevio.bus.FlowBus
import com.privevio.fragment.BaseFragment
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.SPUtil
import com.privevio.util.ToastUtil

import kotlinx.coroutines.launch

class DeviceFragment : BaseFragment(), OnClickListener {
    private var _binding: FragmentDeviceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: DeviceViewModel
    /**
     * Points at the state label of the row matching the saved device address, or null when no row
     * matches, so bus events then change nothing.
     */
    var textStateCurrentDevice: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDeviceBinding.inflate(inflater, container, false)
        viewModel = DeviceViewModel()
        binding.layouAdd.setOnClickListener(this)

        // Each event's obj is cast to Int and shifted by one into bluetoothStatusList, so obj 1
        // shows the third label; obj must be an Int from -1 to 3.
        FlowBus.with<BluetoothDataBean>(EventConfig.ACTION_BLUETOOTH_STATE).register(this) {
            textStateCurrentDevice?.let { view ->
                view.text = EventConfig.bluetoothStatusList[it.obj as Int + 1]
            }

        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and never touches a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowDevice.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {

                    }

                    HttpResultBean.Status.SUCCESS -> {
                        renewView(it.data)
                    }

                    HttpResultBean.Status.ERROR -> {
                        //取消进度条
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(requireContext(), it.message)
                    }
                }


            }
        }

        viewModel.deviceList()
        return binding.root
    }

    /**
     * Rebuilds every row from scratch, so repeated loads from onResume do not pile up duplicate
     * rows.
     */
    fun renewView(bean: DeviceListBean?) {
        val currentDeviceAdress=SPUtil.getString(requireContext(),"device_address")
        binding.layouDevices.removeAllViews()
        // The old label is cleared and the reference dropped before rebuilding, so a bus event
        // never writes to a row that was just removed.
        textStateCurrentDevice?.let {
            it.text = ""
        }
        textStateCurrentDevice = null
        bean?.result?.data?.forEach {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_device, null)
            val textTitle = view.findViewById<TextView>(R.id.textTitle)!!
            val textContent = view.findViewById<TextView>(R.id.textContent)!!
            textTitle.text=it.name
            textContent.text=it.address
            // Only the row whose address equals the saved one gets the state label and the
            // current-device marker; if two rows share that address, the later row holds the
            // label.
            if(currentDeviceAdress== it.address){
                val textState = view.findViewById<TextView>(R.id.textState)
                textStateCurrentDevice = textState
                textState?.let {
                    // Seeds the label from BleConnectionManager.state, e.g. state 1 gives index 2;
                    // FlowBus events keep it current after that.
                    it.text = EventConfig.bluetoothStatusList[BleConnectionManager.state + 1]
                }
                view.findViewById<View>(R.id.viewCurrentDevice)!!.visibility = View.VISIBLE
            }
            // Passes the row's address, platform and idX so DeviceViewActivity can open that one
            // device.
            view.setOnClickListener { v: View? ->
                val intent = Intent(requireActivity(), DeviceViewActivity::class.java)
                intent.putExtra("device_address", it.address)
                intent.putExtra("device_mcu_platform", it.platform)
                intent.putExtra("id", it.idX)
                requireActivity().startActivity(intent)
            }
            binding.layouDevices.addView(view)
        }

    }


    override fun onResume() {
        super.onResume()
        viewModel.deviceList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only the add button is wired to this listener, and it starts device scanning.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layouAdd.id ->
                startActivity(Intent(requireActivity(), ScanActivity::class.java))


        }
    }
}
