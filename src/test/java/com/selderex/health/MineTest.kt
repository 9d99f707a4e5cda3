/*
 * Tests the Mine side of the app against the server: messages, the profile header, profile
 * editing, balance records, health targets, tongue checks and settings. Data is put in place
 * either through IApiService calls made by api() or through server helpers, and then screens are
 * launched and their views read. Each screen starts further activities, so started intents are
 * drained with nextStarted() and the last one is launched. MainActivity tabs are opened by menu
 * position and found by fragment tag.
 */
package com.selderex.health

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mileza.qpg.cache.UserCache
import com.selderex.health.databinding.ItemDiseaseBinding
import com.selderex.health.ui.act.LoginActivity
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.act.MessageViewActivity
import com.selderex.health.ui.act.MyBalanceActivity
import com.selderex.health.ui.act.MyHelpViewActivity
import com.selderex.health.ui.act.MyProfileActivity
import com.selderex.health.ui.act.MySettingAboutActivity
import com.selderex.health.ui.act.MySettingActivity
import com.selderex.health.ui.act.MyTargetActivity
import com.selderex.health.ui.act.MyTongueActivity
import com.selderex.health.ui.act.MyTongueViewActivity
import com.selderex.health.ui.api.IApiService
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

class MineTest : AppTest() {
    private val me = "13800000001"

    /**
     * Runs an IApiService call to completion on the test thread with json as an application/json
     * body, so the server state is in place before any screen is launched.
     */
    private fun api(json: String, call: suspend IApiService.(RequestBody) -> Any) =
        runBlocking { IApiService.create().call(json.toRequestBody("application/json".toMediaTypeOrNull())) }

    /**
     * Drains every pending started intent and returns the newest; if none is pending, last()
     * throws NoSuchElementException.
     */
    private fun lastStarted() = generateSequence { nextStarted() }.last()

    private fun list(root: View) = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    /** Opens page [i] of a new MainActivity through its nav bar (3 Messages, 4 Mine). */
    private fun mainTab(i: Int, ctl: ActivityController<MainActivity> = launch(MainActivity::class.java)): View {
        val act = ctl.get()
        // count() only serves to empty the intents left from launching MainActivity.
        generateSequence { nextStarted() }.count()
        act.findViewById<BottomNavigationView>(R.id.nav_view)!!.let { it.selectedItemId = it.menu.getItem(i).itemId }
        // The page counts as open once the fragment tagged f$i is resumed, and that fragment's
        // view is returned.
        waitUntil { act.supportFragmentManager.findFragmentByTag("f$i")?.isResumed == true }
        return act.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    @Test
    fun messagesNewestFirstOpenAndMarkRead() {
        login(me)
        // An oxygen value of 80 is expected to add a warning message ahead of the welcome message,
        // giving two rows, newest first.
        api("{\"value\":\"80\"}") { bloodOxygenSync(it) }
        val ctl = launch(MainActivity::class.java)
        val rows = list(mainTab(3, ctl))
        waitUntil { rows.childCount == 2 }
        val first = rows.getChildAt(0)
        assertEquals(listOf("未读", "警告", "血氧异常"), listOf(R.id.status_name, R.id.type_name, R.id.name).map { first.findViewById<TextView>(it)!!.text.toString() })
        // The unread status and the warning type each have their own colour; once read, the status
        // uses text_secondary.
        assertEquals(Color.parseColor("#dd524d"), first.findViewById<TextView>(R.id.status_name)!!.currentTextColor)
        assertEquals(Color.parseColor("#f0ad4e"), first.findViewById<TextView>(R.id.type_name)!!.currentTextColor)
        assertTrue(shows(rows.getChildAt(1), "欢迎使用"))
        first.findViewById<View>(R.id.item)!!.performClick()
        val view = launch(MessageViewActivity::class.java, lastStarted()).get()
        waitUntil { view.binding.content.text.isNotEmpty() }
        assertEquals("血氧异常", view.binding.name.text.toString())
        assertEquals("警告", view.binding.typeName.text.toString())
        assertTrue(view.binding.content.text.contains("超出正常范围") && view.binding.createDate.text.isNotEmpty())
        // Opening the message marks it read on the server.
        assertEquals("read", server.rows(me, "message")[0].getAsJsonObject("status").get("option").asString)
        // Back on the list the row is read and no longer red.
        ctl.pause().resume()
        val status = { rows.getChildAt(0).findViewById<TextView>(R.id.status_name)!! }
        // The status reads 已读 once the list has reloaded after resume.
        waitUntil { status().text == "已读" }
        assertEquals(app.getColor(R.color.text_secondary), status().currentTextColor)
    }

    @Test
    fun noMessagesShowsEmptyState() {
        login(me)
        @Suppress("UNCHECKED_CAST")
        (BackendServer::class.java.getDeclaredField("tables").apply { isAccessible = true }.get(server) as Map<String, MutableList<*>>)["message"]!!.clear()
        val root = mainTab(3)
        val wait = root.findViewById<View>(R.id.layout_net_wait)!!
        waitUntil { wait.findViewById<View>(R.id.imgState)!!.visibility == View.VISIBLE }
        assertEquals(0, list(root).childCount)
    }

    @Test
    fun mineHeaderShowsCachedUserElseOpensLogin() {
        server.credit(me, "12.50")
        login(me)
        // The avatar image is fetched from the server and written back as Base64 in image_1920.
        val png = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "img/41a863.png").build()).execute().body!!.bytes()
        api("{\"image_1920\":\"${android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP)}\"}") { userWrite(it) }
        login(me)
        val root = mainTab(4)
        waitUntil { root.findViewById<ImageView>(R.id.imgAvatar)!!.drawable != null }
        // Name and description both show the phone number, and the balance credited above is shown
        // with two decimals.
        assertEquals(listOf(me, me, "余额: ¥12.50"), listOf(R.id.textName, R.id.textDes, R.id.textBalance).map { root.findViewById<TextView>(it)!!.text.toString() })
        UserCache.clear()
        mainTab(4)
        // With the cache cleared, opening the Mine tab starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, lastStarted().component!!.className)
    }

    @Test
    fun profileEditsAreStoredAndShownAgain() {
        login(me)
        val act = launch(MyProfileActivity::class.java).get()
        waitUntil { act.binding.name.text.toString() == me }
        act.binding.name.setText("小明")
        act.binding.userName.setText("张三")
        act.binding.tvGender.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Wheel item 1 is stored as female and shown as 女.
        sheet.findViewById<WheelView>(R.id.wheelView)!!.currentItem = 1
        sheet.findViewById<Button>(R.id.confirm)!!.performClick()
        act.binding.userBirthday.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 6) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        waitUntil { act.binding.userBirthday.text.toString().isNotEmpty() }
        act.binding.bloodType.performClick()
        // List item 3 is stored as ab and shown as AB.
        shadowOf(app).latestListPopupWindow.apply { performItemClick(3) }
        listOf(act.binding.height to "170", act.binding.weight to "60", act.binding.sbp to "118", act.binding.dbp to "76").forEach { it.first.setText(it.second) }
        act.binding.imgAvatar.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(act).receiveResult(lastStarted(), -1, Intent().setData(Uri.parse("android.resource://${app.packageName}/${R.drawable.ic_placeholder}")))
        act.binding.submit.performClick()
        waitUntil { act.isFinishing }
        val u = server.user(me)
        // The fields are joined with | so one comparison covers all nine stored values.
        assertEquals("小明|张三|female|1990-05-06 00:00:00|ab|170|60|118|76",
            listOf("name", "user_name", "user_gender", "user_birthday", "blood_type", "height", "weight", "sbp", "dbp").joinToString("|") { u.get(it).asString })
        // The uploaded avatar is stored under an avatar/ path.
        assertTrue(u.get("image_1920").asString.contains("avatar/"))
        val again = launch(MyProfileActivity::class.java).get()
        waitUntil { again.binding.name.text.toString() == "小明" }
        assertEquals("女 AB 1990-05-06 00:00:00", "${again.binding.tvGender.text} ${again.binding.bloodType.text} ${again.binding.userBirthday.text}")
    }

    @Test
    fun newUserIsAskedForGenderAndCameraAsksPermission() {
        login(me)
        val act = launch(MyProfileActivity::class.java).get()
        waitUntil { act.binding.name.text.toString() == me }
        // A new user's gender shows a prompt, and submitting without a gender is refused with the
        // same text as a toast.
        assertEquals("请选择性别", act.binding.tvGender.text.toString())
        act.binding.submit.performClick()
        settle()
        assertEquals("请选择性别", toast())
        act.binding.tvGender.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<Button>(R.id.confirm)!!.performClick()
        // Confirming without scrolling takes wheel item 0, male.
        assertEquals("男", act.binding.tvGender.text.toString())
        act.binding.imgAvatar.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shows(ask.window!!.decorView, "需要相机权限"))
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        val camera = shadowOf(act).lastRequestedPermission
        assertTrue(camera.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        // A cancelled capture keeps the avatar and removes the empty picture made for it.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // Granting the permission leads to an ACTION_IMAGE_CAPTURE intent, and its EXTRA_OUTPUT is
        // the picture the cancel must delete.
        act.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle(100)
        val capture = nextStarted()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        shadowOf(act).receiveResult(capture, Activity.RESULT_CANCELED, null)
        assertTrue(shadowOf(app.contentResolver).deletedUris.contains(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)))
        // A gender scrolled to and then cancelled is not saved.
        act.binding.tvGender.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).apply { findViewById<WheelView>(R.id.wheelView)!!.currentItem = 1 }
            .findViewById<Button>(R.id.cancel)!!.performClick()
        settle(100)
        // The avatar is read before submit so the check can show the cancelled capture left it
        // unchanged.
        val avatar = server.user(me).get("image_1920").asString
        act.binding.submit.performClick()
        waitUntil { act.isFinishing }
        assertEquals(listOf("male", avatar), listOf("user_gender", "image_1920").map { server.user(me).get(it).asString })
    }

    @Test
    fun balanceShowsServerRecords() {
        login(me)
        // Two credits, 50 then 20, are expected to list the newer 20 first, each with two
        // decimals.
        server.credit(me, "50")
        server.credit(me, "20")
        val rows = launch(MyBalanceActivity::class.java).get().binding.recyclerView
        waitUntil { rows.childCount == 2 }
        assertTrue(shows(rows.getChildAt(0), "[充值] ¥20.00"))
        assertTrue(shows(rows.getChildAt(1), "[充值] ¥50.00"))
    }

    @Test
    fun targetsShowOneRowPerMeasuredMetric() {
        login(me)
        // Oxygen 98 and pressure 150/95 give two rows: oxygen normal with score 100 in green, and
        // pressure abnormal with score 0 in red.
        api("{\"value\":\"98\"}") { bloodOxygenSync(it) }
        api("{\"value_high\":\"150\",\"value_low\":\"95\"}") { bloodPressureSync(it) }
        val rows = launch(MyTargetActivity::class.java).get().binding.recyclerView
        waitUntil { rows.childCount == 2 }
        // The row order follows the sync calls, with oxygen first and pressure second.
        val (bo, bp) = (0..1).map { rows.getChildAt(it) }
        assertEquals(listOf("血氧：", "98%", "正常", "分数：100"), texts(bo).take(4))
        assertEquals(Color.parseColor("#4CAF50"), bo.findViewById<TextView>(R.id.normal)!!.currentTextColor)
        // The row's sync time is the server's sync_time exactly as stored.
        assertTrue(shows(bo, "同步时间：" + server.rows(me, "bo")[0].get("sync_time").asString))
        assertEquals(listOf("血压：", "150/95mmHg", "异常", "分数：0"), texts(bp).take(4))
        assertEquals(Color.parseColor("#F44336"), bp.findViewById<TextView>(R.id.normal)!!.currentTextColor)
    }

    @Test
    fun tongueChecksListAndDetail() {
        login(me)
        api("{\"user_name\":\"张三\",\"user_gender\":\"male\",\"user_birthday\":\"1990-05-06 00:00:00\",\"height\":\"170\",\"weight\":\"60\"}") { userWrite(it) }
        // Three diseases with risk index 90, 70 and 30 are set up so that each one maps to a
        // different colour below.
        server.addTongueCheck(me, "{\"name\":\"阳虚质\",\"tongueFeature\":\"舌淡苔白\",\"disease_ids\":[" +
            "{\"name\":\"高血压\",\"riskIndex\":\"90\",\"riskLevel\":\"高\"},{\"name\":\"胃炎\",\"riskIndex\":\"70\"},{\"name\":\"感冒\",\"riskIndex\":\"30\"}]," +
            "\"meridian_ids\":[{\"name\":\"肺经\",\"riskIndex\":\"30\"}]}")
        val rows = launch(MyTongueActivity::class.java).get().binding.recyclerView
        waitUntil { rows.childCount == 1 }
        assertTrue(shows(rows.getChildAt(0), "舌诊结果：阳虚质"))
        // The age is the whole years from 1990-05-06 to today, computed with Period so the check
        // holds on any day.
        assertTrue(shows(rows.getChildAt(0), "${Period.between(LocalDate.of(1990, 5, 6), LocalDate.now()).years}岁"))
        rows.getChildAt(0).performClick()
        val act = launch(MyTongueViewActivity::class.java, lastStarted()).get()
        waitUntil { act.binding.itemDisease.childCount == 3 }
        val b = act.binding
        // Male is shown as 男, the height gets 厘米 appended and the login field shows the phone
        // number.
        assertEquals("姓名：张三 性别：男 身高：170厘米 手机号：$me 舌头特征：舌淡苔白", listOf(b.userName, b.userGenderName, b.height, b.login, b.tongueFeature).joinToString(" ") { it.text })
        val colours = (0..2).map { ((ItemDiseaseBinding.bind(b.itemDisease.getChildAt(it)).info.background) as GradientDrawable).color!!.defaultColor }
        // Risk 90, 70 and 30 give the error, warning and primary colours, in that order.
        assertEquals(listOf(R.color.error, R.color.warning, R.color.primary).map { app.getColor(it) }, colours)
        assertTrue(shows(b.itemMeridian, "肺经"))
    }

    @Test
    fun settingsAboutTermAndPrivacy() {
        login(me)
        val set = launch(MySettingActivity::class.java).get()
        set.binding.about.performClick()
        val about = launch(MySettingAboutActivity::class.java, lastStarted()).get()
        assertEquals("1.0", about.binding.version.text.toString())
        for ((view, title, text) in listOf(Triple(set.binding.term, "用户协议", "用户协议"), Triple(set.binding.privacy, "隐私政策", "收集和使用"))) {
            view.performClick()
            val help = launch(MyHelpViewActivity::class.java, lastStarted()).get()
            assertEquals(title, help.binding.textTitle.text.toString())
            // The check waits for the loaded page to contain a phrase of the expected text rather
            // than to match it in full.
            waitUntil { shadowOf(help.binding.webContent).lastLoadDataWithBaseURL?.data?.contains(text) == true }
        }
        // Opening about, terms and privacy leaves the settings screen open.
        assertFalse(set.isFinishing)
    }
}
