/*
 * Drives the app's main shell under Robolectric: the bottom-navigation pager, the back key, the
 * startup permission and battery prompts, the version-update dialog with its APK download, the
 * barcode scanner and the WeChat pay callback screen. Each test logs in, launches activities
 * through the AppTest helpers, then checks started intents, shown dialogs, toasts and attached
 * fragments. Started intents come off one shared queue, so a test calls drain() to empty it before
 * the step whose intent it reads with nextStarted().
 */
package com.selderex.health

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.InstallUtil
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.act.ScanCodeAct
import com.selderex.health.ui.fragment.DeviceFragment
import com.selderex.health.ui.fragment.HomeFragment
import com.selderex.health.ui.fragment.MallFragment
import com.selderex.health.ui.fragment.MineFragment
import com.selderex.health.ui.fragment.MsgFragment
import com.selderex.health.ui.fragment.VersionUpdateDalogFragment
import com.selderex.health.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class ShellTest : AppTest() {
    /**
     * Takes started intents until nextStarted() gives null, because generateSequence stops at the
     * first null. The call returns them and also empties the queue, so a later nextStarted() sees
     * only intents started after this call.
     */
    private fun drain() = generateSequence { nextStarted() }.toList()

    /**
     * Robolectric keeps every dialog shown during the test, not only the ones still showing. The
     * count is therefore how many times a dialog with this title was ever shown, and the
     * notification test relies on that to prove a relaunch adds none.
     */
    private fun dialogs(title: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { shows(it.window!!.decorView, title) }

    /**
     * The dialog is found by its fragment tag, so null means no update dialog fragment is
     * attached, not merely that one is hidden.
     */
    private fun updateDialog(act: MainActivity) = act.supportFragmentManager.findFragmentByTag("dialogV") as VersionUpdateDalogFragment?

    @Test
    fun tabsSwitchPagesAndNewIntentOpensMessages() {
        login()
        val ctl = launch(MainActivity::class.java)
        val act = ctl.get()
        val nav = act.findViewById<BottomNavigationView>(R.id.nav_view)!!
        val pager = act.findViewById<ViewPager2>(R.id.view_pager)!!
        // Each list index is both the pager position and the suffix of that page's fragment tag.
        val pages = listOf(R.id.navigation_home to HomeFragment::class, R.id.navigation_device to DeviceFragment::class,
            R.id.navigation_mall to MallFragment::class, R.id.navigation_msg to MsgFragment::class, R.id.navigation_mine to MineFragment::class)
        // The pager starts at 0 and no step in this order selects the page already shown, so every
        // selection has to move the pager. "f$i" is the tag that ViewPager2's FragmentStateAdapter
        // gives the fragment for item id i.
        for (i in listOf(4, 2, 1, 3, 0)) {
            nav.selectedItemId = pages[i].first
            waitUntil { act.supportFragmentManager.findFragmentByTag("f$i")?.isResumed == true }
            assertEquals(i, pager.currentItem)
            assertTrue(pages[i].second.isInstance(act.supportFragmentManager.findFragmentByTag("f$i")))
        }
        // A new intent with a "content" extra must jump to the messages page at position 3 and
        // move the bottom bar's selection with it.
        ctl.newIntent(Intent(app, MainActivity::class.java).putExtra("content", "新消息"))
        assertEquals(3, pager.currentItem)
        assertEquals(R.id.navigation_msg, nav.selectedItemId)
    }

    @Test
    fun backSendsUserHomeInsteadOfClosing() {
        login()
        val act = launch(MainActivity::class.java).get()
        // Empties the queue of intents started during launch, so the next one read is the one
        // caused by the back key.
        drain()
        act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val home = nextStarted()!!
        // Back must start the launcher home screen (ACTION_MAIN with CATEGORY_HOME) and leave this
        // activity running.
        assertTrue(home.action == Intent.ACTION_MAIN && home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(act.isFinishing)
    }

    @Test
    fun notificationPromptAndOneTimeBackgroundDialog() {
        login()
        // The Bluetooth permissions are granted up front, so the last permission request left to
        // read is the notification pair.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val act = launch(MainActivity::class.java).get()
        // Launching must open the battery-optimisation exemption screen and show the
        // background-running dialog exactly once.
        assertTrue(drain().any { it.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS })
        assertEquals(1, dialogs("开启后台运行").size)
        val ask = shadowOf(act).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.POST_NOTIFICATIONS), ask.requestedPermissions.toSet())
        // Denying both notification permissions must bring up the denied dialog, whose positive
        // button opens this app's details settings page.
        act.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        settle(100)
        dialogs("通知权限被拒绝").single().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(100)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted()!!.action)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.POST_NOTIFICATIONS)
        // With the permissions now granted, a second launch must add neither dialog. The counts
        // stay at one each because shown dialogs accumulate over the whole test.
        val again = launch(MainActivity::class.java)
        settle(100)
        assertEquals(listOf(1, 1), listOf(dialogs("开启后台运行").size, dialogs("通知权限被拒绝").size))
        // Declined, the battery prompt is not opened again on the next resume.
        drain()
        Thread.sleep(1100)
        again.pause().resume()
        assertFalse(drain().any { it.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS })
    }

    @Test
    fun versionUpdateDownloadsAndHandsApkToInstaller() {
        // InstallUtil.filePath is set through the class itself and so outlives a single test; it
        // is cleared so this test starts with no earlier path.
        InstallUtil.filePath = null
        // The stub backend now reports version 2, which makes the main activity show the update
        // dialog on its own.
        server.setLatestVersion(2)
        login()
        val ctl = launch(MainActivity::class.java)
        val act = ctl.get()
        waitUntil { updateDialog(act)?.dialog?.isShowing == true }
        val dlg = updateDialog(act)!!
        // The dialog text holds the release notes served with the new version; only their start is
        // checked.
        assertTrue(dlg.textTitle.text.startsWith("1. 修复已知问题"))
        drain()
        // bt02 starts the download, and the progress text and card must appear at once, before any
        // data has arrived.
        dlg.dialog!!.findViewById<View>(R.id.bt02)!!.performClick()
        assertEquals("下载中...", dlg.textProcess.text.toString())
        assertEquals(View.VISIBLE, dlg.card02.visibility)
        // The download counts as finished when an ACTION_VIEW intent is started. The intent is
        // only peeked here, so nextStarted() below still takes it.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = nextStarted()!!
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is looked up in the app's external files under "dowloads", by the last segment
        // of the intent's URI. It must match the stub server's file byte for byte.
        val apk = File(app.getExternalFilesDir("dowloads"), install.data!!.lastPathSegment!!)
        assertArrayEquals(File("stubs/backend/resources/update.apk").readBytes(), apk.readBytes())
        // After the hand-off the progress card is hidden and the text switches to its finished
        // form.
        assertTrue(dlg.textProcess.text.startsWith("下载：") && dlg.card02.visibility == View.GONE)
        // Coming back from the installer checks again but stacks no second dialog.
        var answered = false
        // The collector waits for the next successful version answer, so the test knows the check
        // made on resume has come back before it counts dialogs.
        act.lifecycleScope.launch { act.viewModel.flowVersion.first { it.status == HttpResultBean.Status.SUCCESS }; answered = true }
        ctl.pause().resume()
        waitUntil { answered }
        settle(100)
        // Exactly one update dialog fragment may be attached after the repeated check.
        assertEquals(1, act.supportFragmentManager.fragments.count { it is VersionUpdateDalogFragment })
    }

    @Test
    fun noDialogWithoutNewerVersionAndCloseDismisses() {
        login()
        // The activity is built by hand and stopped before resume, so the collector below is
        // attached before resume starts the version check and cannot miss its answer.
        val ctl = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val act = ctl.get()
        var answered = false
        act.lifecycleScope.launch { act.viewModel.flowVersion.first { it.status == HttpResultBean.Status.ERROR }; answered = true }
        ctl.resume().visible()
        waitUntil { answered }
        // With no newer version the answer has ERROR status and no dialog is attached.
        assertNull(updateDialog(act))
        server.setLatestVersion(2)
        // An answer that comes after the state is saved waits for the next resume.
        ctl.pause().stop()
        answered = false
        act.lifecycleScope.launch { act.viewModel.flowVersion.first { it.status == HttpResultBean.Status.SUCCESS }; answered = true }
        // The check is triggered directly while the activity is stopped. The success answer
        // arrives, but no dialog may be attached yet.
        act.viewModel.version("1")
        waitUntil { answered }
        assertNull(updateDialog(act))
        // Restarting and resuming must show the dialog from the answer held back while the
        // activity was stopped.
        ctl.restart().resume()
        waitUntil { updateDialog(act)?.dialog?.isShowing == true }
        // Recreated, as on rotation, the activity brings the dialog back with its text (the server
        // has no newer version now, so no new check shows one).
        server.setLatestVersion(1)
        // recreate() rebuilds the activity from its saved state, so the dialog found below is the
        // one the fragment manager restored.
        ctl.recreate()
        val dlg = updateDialog(ctl.get())!!
        waitUntil { dlg.dialog?.isShowing == true }
        assertTrue(dlg.textTitle.text.startsWith("1. 修复已知问题"))
        // bt01 closes the dialog, and its fragment must then be removed, not just hidden.
        dlg.dialog!!.findViewById<View>(R.id.bt01)!!.performClick()
        waitUntil { updateDialog(ctl.get()) == null }
    }

    @Test
    fun scannedCodeIsPostedAndShownByMainActivity() {
        login()
        launch(MainActivity::class.java)
        // MainActivity is launched first so it is running when the scanner sends its result back.
        val scan = launch(ScanCodeAct::class.java).get()
        val view = scan.findViewById<BarcodeView>(com.google.zxing.client.android.R.id.zxing_barcode_surface)!!
        // Only QR codes and Code 39 are decoded.
        fun decodes(format: BarcodeFormat): Boolean {
            // Encodes a fixed text as a 300 by 300 bit matrix and turns it into black and white
            // pixels. Index it maps to x = it % width and y = it / width, so with width 300 index
            // 301 is pixel (1, 1).
            val m = MultiFormatWriter().encode("HX-0042", format, 300, 300)
            val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }
            // Uses the scanner view's own decoder factory with no extra hints, so only the formats
            // that factory accepts are decoded. A non-null result means a hit.
            return view.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>()).decode(RGBLuminanceSource(m.width, m.height, px)) != null
        }
        assertEquals(listOf(true, true, false), listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128).map { decodes(it) })
        // Reads BarcodeView's private resultHandler by reflection, so a decode-succeeded message
        // can be posted without a camera.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as android.os.Handler
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result("HX-0042", null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        // On a result the scanner must finish, and MainActivity must show the text in a toast with
        // a prefix.
        waitUntil { scan.isFinishing }
        waitUntil { toast() == "扫码结果：HX-0042" }
    }

    private fun wx(resp: BaseResp): WXPayEntryActivity {
        // Packs the response into a bundle together with the SDK's token key, so the entry
        // activity reads it as a WeChat response.
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // Robolectric records the start that send() makes instead of running it, so the recorded
        // intent is taken and launched explicitly.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXPayEntryActivity::class.java.name; bundle = extras
        })
        return launch(WXPayEntryActivity::class.java, nextStarted()).get()
    }

    @Test
    fun wechatPayResultSaysSoAndCloses() {
        // Each pay result code maps to its own toast. ERR_COMM also carries errStr, which must be
        // appended to the failure text.
        for ((code, text) in listOf(BaseResp.ErrCode.ERR_OK to "支付成功", BaseResp.ErrCode.ERR_USER_CANCEL to "取消支付", BaseResp.ErrCode.ERR_COMM to "支付失败签名错误")) {
            // A late toast of an earlier test's screen may land after this one: look for this one among them.
            ShadowToast.reset()
            val act = wx(PayResp().apply { errCode = code; errStr = if (code == BaseResp.ErrCode.ERR_COMM) "签名错误" else null })
            settle(100)
            assertTrue(toast(), ShadowToast.showedToast(text))
            assertTrue(act.isFinishing)
        }
        // A response that is not a pay response, here a login auth reply, must leave the activity
        // open.
        assertFalse(wx(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }).isFinishing)
    }
}
