/*
 * Hosts five fragments in a ViewPager2 that is kept in step with a bottom navigation view, keeps
 * the foreground service running, and forwards FlowBus events to the Bluetooth connection manager.
 * onCreate builds the binding and view model, then InitView wires the pager and navigation, and
 * InitData registers the event handlers and collects version results. Each resume asks for the
 * notification permission and the battery-optimization exemption, may show the background-run
 * dialog once, requests a version check and reconnects to the saved device. The back key sends the
 * user to the home screen instead of closing this screen.
 */
package com.selderex.health.ui.act

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMainBinding
import com.selderex.health.ui.config.EventConfig
import com.selderex.health.ui.fragment.DeviceFragment
import com.selderex.health.ui.fragment.HomeFragment
import com.selderex.health.ui.fragment.MallFragment
import com.selderex.health.ui.fragment.MineFragment
import com.selderex.health.ui.fragment.MsgFragment
import com.selderex.health.ui.fragment.VersionUpdateDalogFragment
import com.selderex.health.ui.service.BleConnectionManager
import com.selderex.health.ui.service.ForegroundService
import com.selderex.health.ui.viewmodel.MainViewModel
import com.selderex.health.ui.watch.device.Device02Activity
import com.privevio.bus.FlowBus
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.PhoneUtils
import com.privevio.util.SPUtil
import com.privevio.util.ToastUtil
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivity : Device02Activity(), View.OnClickListener {
    private lateinit var binding: ActivityMainBinding
    /**
     * Built with its constructor in onCreate, so each new activity instance gets its own; its
     * flowVersion is collected in InitData and fed by the version() call in onResume.
     */
    lateinit var viewModel: MainViewModel

    /**
     * Set the first time the permission is granted while the service is already running, so
     * "updateNotification" is posted at most once per activity instance.
     */
    var notifyGrantedShow = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before InitData, which collects viewModel.flowVersion.
        viewModel = MainViewModel()
        InitView()
        InitData()
    }

    private fun InitView() {

        // Hands out the fragment instances built below by position instead of creating new ones,
        // so the list order is the page order.
        class MyFragmentStateAdapter(
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            private val mFragmentList: List<Fragment>
        ) : FragmentStateAdapter(fragmentManager, lifecycle) {

            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }

        // Indices 0 to 4 here are the page numbers used by both listeners below and by
        // onNewIntent, where page 3 is MsgFragment.
        val list = arrayListOf(
            HomeFragment(),
            DeviceFragment(),
            MallFragment(),
            MsgFragment(),
            MineFragment()
        )
        // With a limit of 5 on each side of the current page, every one of the five pages stays
        // created once it is loaded.
        binding.viewPager.offscreenPageLimit = list.size
        binding.viewPager.adapter = MyFragmentStateAdapter(supportFragmentManager, lifecycle, list)
        // Swiping is off, so pages change only through the navigation view or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // Keeps the selected navigation item matching the page; positions outside 0 to 4 change
        // nothing.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.navView.selectedItemId = R.id.navigation_home
                    }

                    1 -> {
                        binding.navView.selectedItemId = R.id.navigation_device
                    }

                    2 -> {
                        binding.navView.selectedItemId = R.id.navigation_mall
                    }

                    3 -> {
                        binding.navView.selectedItemId = R.id.navigation_msg
                    }

                    4 -> {
                        binding.navView.selectedItemId = R.id.navigation_mine
                    }
                }
            }
        })
        // Maps each menu id to its page without animation; ids not listed still return true and
        // leave the page as it is.
        binding.navView.setOnItemSelectedListener() {
            when (it.itemId) {

                R.id.navigation_home -> {
                    binding.viewPager.setCurrentItem(0, false)
                }

                R.id.navigation_device -> {
                    binding.viewPager.setCurrentItem(1, false)
                }

                R.id.navigation_mall -> {
                    binding.viewPager.setCurrentItem(2, false)
                }

                R.id.navigation_msg -> {
                    binding.viewPager.setCurrentItem(3, false)
                }

                R.id.navigation_mine -> {
                    binding.viewPager.setCurrentItem(4, false)
                }
            }
            // Returning true lets the navigation view mark the tapped item as selected.
            true
        }
    }

    private fun InitData() {
        // 确保服务已启动
        if (!ForegroundService.isServiceStarted) {
            // Starts the service here only if it is not already running; the permission callback
            // can start it later as well.
            startForegroundService()
        }

        // Each handler is registered with this activity as its lifecycle owner and ignores the
        // String payload. When mBleConnection is null, the safe call skips the device request
        // without any error.
        FlowBus.with<String>(EventConfig.POST_HEART_RATE)
            .register(this) {
                Timber.e("2. FlowBus定时获取心率数据")
                BleConnectionManager.mBleConnection?.queryTodayHeartRate(1)
            }

        FlowBus.with<String>(EventConfig.POST_BLOOD_PRESSURE)
            .register(this) {
                Timber.e("2. FlowBus定时获取血压数据")
                BleConnectionManager.mBleConnection?.startMeasureBloodPressure()

            }

        FlowBus.with<String>(EventConfig.POST_BLOOD_OXYGEN)
            .register(this) {
                Timber.e("2. FlowBus定时获取血氧数据")
                BleConnectionManager.mBleConnection?.startMeasureBloodOxygen()

            }

        FlowBus.with<String>(EventConfig.POST_STRESS)
            .register(this) {
                Timber.e("2. FlowBus定时获取压力数据")
                BleConnectionManager.mBleConnection?.startMeasureStress()

            }


        FlowBus.with<String>(EventConfig.POST_STEP)
            .register(this) {
                Timber.e("2. FlowBus定时获取步数数据")
                BleConnectionManager.mBleConnection?.syncStep()
            }

        FlowBus.with<String>(EventConfig.POST_SLEEP)
            .register(this) {
                Timber.e("2. FlowBus定时获取睡眠数据")
                BleConnectionManager.mBleConnection?.syncSleep()
            }

        FlowBus.with<String>(EventConfig.POST_CONNECT_DEVICE)
            .register(this) {
                Timber.e("收到指令，连接新设备")

                // TextUtils.isEmpty is true for null, so the !! below is reached only with a
                // non-empty saved address; the MCU platform is read from the same preferences.
                val deviceAddress = SPUtil.getString(baseContext, "device_address")
                if (!TextUtils.isEmpty(deviceAddress)) {
                    BleConnectionManager.connect(
                        baseContext, deviceAddress!!,
                        SPUtil.getInt(baseContext, "device_mcu_platform")
                    )
                }
            }

        FlowBus.with<String>(EventConfig.POST_BATTERY)
            .register(this) {
                Timber.e("收到指令，查询电量")
                // Goes through the manager itself rather than mBleConnection, so any
                // null-connection handling is left to the manager.
                BleConnectionManager.queryDeviceBattery()
            }

        // These three events use plain string names instead of EventConfig constants, so posters
        // must use exactly the same strings.
        FlowBus.with<String>("enableTimingMeasureHeartRate")
            .register(this) {
                BleConnectionManager.mBleConnection?.enableTimingMeasureHeartRate(1)
            }

        FlowBus.with<String>("disableTimingMeasureHeartRate")
            .register(this) {
                BleConnectionManager.mBleConnection?.disableTimingMeasureHeartRate()
            }

        FlowBus.with<String>("queryTimingMeasureHeartRate")
            .register(this) {
                // The callback only logs the reported state; nothing else reads it.
                BleConnectionManager.mBleConnection?.queryTimingMeasureHeartRate(object :
                    CRPDeviceTimingMeasureHeartRateCallback {
                    override fun onTimingMeasure(state: Int) {
                        Timber.e("定时测量心率开启状态: $state")
                    }
                })
            }

        FlowBus.with<String>("SCAN_CODE")
            .register(this) {
                // The payload, a scan result, is shown as a toast.
                ToastUtil.ShowToast(baseContext, "扫码结果：$it")
            }

        // Runs in lifecycleScope until the activity is destroyed and handles every emission,
        // including those caused by each onResume version request.
        lifecycleScope.launch {
            viewModel.flowVersion.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {


                        // The !! chain throws if a SUCCESS result lacks result, data, content or
                        // url.
                        // After the state is saved the dialog can't be shown; the check on the next
                        // resume shows it.
                        supportFragmentManager.takeIf { fm -> !fm.isStateSaved && fm.findFragmentByTag("dialogV") == null }?.let { fm ->
                            VersionUpdateDalogFragment(
                                it.data!!.result!!.data!!.content,
                                it.data!!.result!!.data!!.url
                            ).show(fm, "dialogV")
                        }

                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * The when has no branches, so clicks routed here have no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * Holds the current denial dialog so a repeated denial dismisses the old one before showing a
     * new one.
     */
    var alertDialog: androidx.appcompat.app.AlertDialog? = null
    var deviceAddress: String? = null
    /**
     * Time of the last permission request in milliseconds, used by InitPermission to ignore calls
     * that come too soon after it.
     */
    private var permissionTime = 0L
    override fun onResume() {
        super.onResume()
        // Order on resume: permission and battery prompts first, then the version request, then
        // the reconnect attempt.
        InitPermission()
        // Checks the version on every resume; a SUCCESS opens the update dialog unless one is
        // already showing.
        viewModel.version(PhoneUtils.getAppVersionCode(this).toString())
        val deviceAddress = SPUtil.getString(baseContext, "device_address")
        // Connects only when an address is saved and the manager reports no connection, so a
        // resume does not start a second connect to a linked device.
        if (!TextUtils.isEmpty(deviceAddress) && !BleConnectionManager.isConnected()) {
            BleConnectionManager.connect(
                baseContext, deviceAddress!!,
                SPUtil.getInt(baseContext, "device_mcu_platform")
            )
        }
    }
    private fun InitPermission() {
        // Example: a request at t=4500 ms makes a call at t=5200 ms return at once (700 < 1000),
        // skipping the battery prompt too; a call at t=5600 ms goes ahead.
        if (System.currentTimeMillis() - permissionTime < 1000) return
        permissionTime = System.currentTimeMillis()
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.POST_NOTIFICATIONS
            )
            .request { allGranted, grantedList, deniedList ->
                Timber.e("通知权限 ： allGranted $allGranted")
                // When everything is granted, the service is started if it is not running;
                // otherwise the notification update is posted, at most once.
                if (allGranted) {
                    if (!ForegroundService.isServiceStarted) {
                        startForegroundService()
                    } else if (!notifyGrantedShow) {
                        notifyGrantedShow = true
                        FlowBus.with<String>("updateNotification")
                            .post(lifecycleScope, "")
                    }
                } else {
                    // Dismissing first keeps denial dialogs from stacking across repeated resumes.
                    alertDialog?.dismiss()
                    alertDialog = MaterialAlertDialogBuilder(this, R.style.ThemeDialog)
                        .setTitle("通知权限被拒绝")
                        .setMessage("为了后台连接的稳定性，请点击【通知管理】-【允许通知】")
                        .setPositiveButton("去设置") { dialog, which ->
                            val intent = Intent()
                            // Opens this app's details screen in system settings, where the user
                            // can allow notifications.
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", this.packageName, null)
                            startActivity(intent)
                        }.show()
                }
            }

        // Called right after the request is issued, not from its callback, so it runs whatever the
        // user answers.
        requestIgnoreBatteryOptimization()
    }

    /**
     * 申请忽略电池优化
     */
    private fun requestIgnoreBatteryOptimization() {
        // isIgnoringBatteryOptimizations exists only from API 23; below that the prompt is
        // skipped, but the background dialog below is still offered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // Asked once per screen, so a declined prompt is not opened again on every resume.
            if (!batteryPromptShown && !powerManager.isIgnoringBatteryOptimizations(packageName)) {
                // The flag is set before launching, so a launch that throws also counts as asked
                // for this screen.
                batteryPromptShown = true
                try {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:$packageName")
                    // Any exception from the launch, such as no screen handling the action, is
                    // caught and only logged.
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e("申请电池优化白名单失败: ${e.message}")
                }
            }
        }

        // 显示后台权限设置提示
        showBackgroundPermissionDialog()
    }
    /**
     * 启动前台服务
     */
    private fun startForegroundService() {
        val serviceIntent = Intent(this, ForegroundService::class.java)
        // From API 26 a service started from the app has to be started with
        // startForegroundService; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * 显示后台权限设置提示（引导用户手动开启）
     */
    private fun showBackgroundPermissionDialog() {
        // The field blocks a second dialog in this instance and the stored preference blocks it on
        // later launches. Both are set before the dialog shows, so pressing "later" still counts
        // as shown.
        if (hasShownBackgroundDialog) return
        if (SPUtil.getBoolean(this, "background_permission_shown", false)) return

        hasShownBackgroundDialog = true
        SPUtil.putBoolean(this, "background_permission_shown", true)

        MaterialAlertDialogBuilder(this, R.style.ThemeDialog)
            .setTitle("开启后台运行")
            .setMessage("为确保蓝牙连接稳定，请在设置中开启：\n\n1. 允许后台运行\n2. 允许自启动\n3. 省电策略设为「无限制」")
            .setPositiveButton("去设置") { _, _ ->
                openBackgroundPermissionSetting()
            }
            .setNegativeButton("稍后再说", null)
            .show()
    }
    /**
     * These flags belong to the instance and start false again whenever the activity is recreated.
     */
    private var hasShownBackgroundDialog = false
    private var batteryPromptShown = false

    /**
     * Opens the same app details settings screen as the denial dialog, and logs the error if the
     * launch throws.
     */
    private fun openBackgroundPermissionSetting() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e("打开设置失败: ${e.message}")
        }
    }

    /**
     * 拦截返回键，回到桌面而不退出
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any back key event starts the home screen. Returning false without calling super skips
        // the default back handling, so this activity is not finished.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new one, whose "content" extra is
        // logged.
        setIntent(intent)
        Timber.e("getIntent:" + getIntent()?.getStringExtra("content"))
        // Every new intent switches to page 3 (MsgFragment), whatever its extras hold.
        binding.viewPager.setCurrentItem(3, false)
    }
}
