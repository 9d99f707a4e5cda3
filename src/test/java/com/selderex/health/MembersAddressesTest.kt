/*
 * Tests family members and delivery addresses end to end. Each test logs in, opens the list
 * activity and drives the form activity it starts. It then checks both the server's rows and the
 * rows the list lays out after a pause and resume. A member needs an SMS code sent to their phone,
 * while an address needs a name and a region picked through three successive popups. Deletion is
 * checked to ask for confirmation before it removes anything.
 */
package com.selderex.health

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemAddressBinding
import com.selderex.health.databinding.ItemMemberBinding
import com.selderex.health.ui.act.MyAddressActivity
import com.selderex.health.ui.act.MyAddressFormActivity
import com.selderex.health.ui.act.MyMemberActivity
import com.selderex.health.ui.act.MyMemberFormActivity
import com.selderex.health.ui.api.IApiService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow

/** Fills the address form, picking the first province, city and district. */
fun fillAddress(form: MyAddressFormActivity, name: String) {
    form.binding.name.setText(name)
    form.binding.phone.setText("13900000000")
    form.binding.district.performClick()
    // Each click picks the first item of the newest popup, in the order province, city, district;
    // the assertion fails if a popup has no item to click.
    repeat(3) { assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)) }
    form.binding.address.setText("中山路1号")
}

class MembersAddressesTest : AppTest() {
    private val me = "13800000001"
    private val mum = "13800000002"

    /**
     * Clicking delete only asks for confirmation, so the row must still be on the server until the
     * dialog's positive button is pressed; after that, the server table and the adapter are both
     * empty.
     */
    private fun confirmDelete(rv: RecyclerView, delete: View, table: String) {
        delete.performClick()
        assertEquals(1, server.rows(me, table).size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.rows(me, table).isEmpty() }
        assertEquals(0, rv.adapter!!.itemCount)
    }

    @Test
    fun addsMemberWithSmsCodeAndRejectsWrongCode() {
        login(me)
        val ctl = launch(MyMemberActivity::class.java)
        // Waiting for the empty-state image makes sure the first load is done before the add
        // button is used.
        waitUntil { ctl.get().binding.layoutNetWait.binding.imgState.visibility == View.VISIBLE }
        ctl.get().binding.btnAdd.performClick()
        val form = launch(MyMemberFormActivity::class.java, expectStarted(MyMemberFormActivity::class.java)).get()
        form.binding.name.setText("妈妈")
        form.binding.mobile.setText(mum)
        form.binding.onAuthcode.performClick()
        waitUntil { server.smsCode(mum) != null }
        // Two more seconds on the main looper take the countdown from 59 to 57.
        shadowOf(form.mainLooper).idleFor(Duration.ofSeconds(2))
        assertEquals("57", form.binding.onAuthcode.text.toString())
        assertFalse(form.binding.onAuthcode.isEnabled)
        // Picks a code that is sure to differ from the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        form.binding.authcode.setText(if (server.smsCode(mum) == "000000") "111111" else "000000")
        form.binding.submit.performClick()
        waitUntil { toast() == "网络异常:验证码错误" }
        assertTrue(server.rows(me, "member").isEmpty())
        form.binding.authcode.setText(server.smsCode(mum))
        form.binding.submit.performClick()
        waitUntil { form.isFinishing }
        // The list is expected to reload on resume and show the name followed by the phone in the
        // form phone(phone).
        ctl.pause().resume()
        assertEquals(listOf("妈妈", "$mum($mum)"), texts(laidOutRows(ctl.get().binding.recyclerView).single()).take(2))
    }

    @Test
    fun renamesMemberAndDeletesAfterAsking() {
        login(me)
        runBlocking {
            val api = IApiService.create()
            // A code is requested first so the server has one for memberCreate to check.
            api.smsFeige(reqBody("{\"mobile\":\"$mum\"}"))
            api.memberCreate(reqBody("{\"name\":\"妈妈\",\"mobile\":\"$mum\",\"code\":\"${server.smsCode(mum)}\"}"))
        }
        val ctl = launch(MyMemberActivity::class.java)
        ItemMemberBinding.bind(laidOutRows(ctl.get().binding.recyclerView).single()).edit.performClick()
        val form = launch(MyMemberFormActivity::class.java, expectStarted(MyMemberFormActivity::class.java)).get()
        waitUntil { form.binding.name.text.toString() == "妈妈" }
        // Editing hides the phone row, so only the name can change.
        assertEquals(View.GONE, form.binding.mobileRow.visibility)
        form.binding.name.setText("老妈")
        form.binding.submit.performClick()
        waitUntil { form.isFinishing }
        assertEquals("老妈", server.rows(me, "member")[0]["name"].asString)
        ctl.pause().resume()
        val rv = ctl.get().binding.recyclerView
        // The predicate waits for the reloaded list to hold a single row showing the new name
        // before that row's delete button is used.
        confirmDelete(rv, ItemMemberBinding.bind(laidOutRows(rv) { it.size == 1 && shows(it[0], "老妈") }[0]).delete, "member")
    }

    @Test
    fun addsAddressWithRegionPickerAfterNameAndRegionChecks() {
        login(me)
        val ctl = launch(MyAddressActivity::class.java)
        waitUntil { ctl.get().binding.layoutNetWait.binding.imgState.visibility == View.VISIBLE }
        ctl.get().binding.btnAdd.performClick()
        val form = launch(MyAddressFormActivity::class.java, expectStarted(MyAddressFormActivity::class.java)).get()
        // Validation runs in order: an empty form is rejected for the missing name first, then,
        // once a name is set, for the missing region, and nothing reaches the server.
        form.binding.submit.performClick()
        waitUntil { toast() == "请输入姓名" }
        form.binding.name.setText("张三")
        form.binding.submit.performClick()
        waitUntil { toast() == "请选择地区" }
        assertTrue(server.rows(me, "address").isEmpty())
        fillAddress(form, "张三")
        // The first province, city and district give this combined label.
        assertEquals("广东省广州市越秀区", form.binding.district.text.toString())
        form.binding.isDefault.isChecked = true
        form.binding.submit.performClick()
        waitUntil { form.isFinishing }
        val a = server.rows(me, "address").single()
        // The default switch is stored as is_default on the server row.
        assertTrue(a["is_default"].asBoolean)
        ctl.pause().resume()
        // The row's first six texts are name, phone, province, city, district and street line.
        assertEquals(listOf("张三", "13900000000", "广东省", "广州市", "越秀区", "中山路1号"),
            texts(laidOutRows(ctl.get().binding.recyclerView).single()).take(6))
    }

    @Test
    fun editsAddressKeepingDefaultAndDeletesAfterAsking() {
        login(me)
        runBlocking {
            // The address is created straight through the API, so the test starts from an existing
            // default address.
            IApiService.create().addressCreate(reqBody("{\"name\":\"张三\",\"phone\":\"13900000000\",\"province_id\":440000," +
                "\"city_id\":440100,\"district_id\":440104,\"address\":\"中山路1号\",\"default\":true}"))
        }
        val ctl = launch(MyAddressActivity::class.java)
        ItemAddressBinding.bind(laidOutRows(ctl.get().binding.recyclerView).single()).edit.performClick()
        val form = launch(MyAddressFormActivity::class.java, expectStarted(MyAddressFormActivity::class.java)).get()
        waitUntil { form.binding.name.text.toString() == "张三" }
        assertEquals("广东省广州市越秀区", form.binding.district.text.toString())
        assertTrue(form.binding.isDefault.isChecked)
        // A new province with the city left unpicked does not pass for the old region.
        form.binding.district.performClick()
        // Picking province item 1 and closing the popup leaves city and district unpicked, which
        // submit must reject.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1))
        ShadowListPopupWindow.getLatestListPopupWindow().dismiss()
        form.binding.submit.performClick()
        waitUntil { toast() == "请选择地区" }
        form.binding.district.performClick()
        // Picking the first entries again gives back the region the address was created with,
        // which is why the server still holds district 440104.
        repeat(3) { assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)) }
        form.binding.address.setText("北京路2号")
        form.binding.submit.performClick()
        waitUntil { form.isFinishing }
        val a = server.rows(me, "address").single()
        // is_default stays true even though the switch was not touched during the edit.
        assertEquals(listOf("北京路2号", "true", "440104"), listOf(a["address"].asString, a["is_default"].asString, a["district"].asString))
        ctl.pause().resume()
        val rv = ctl.get().binding.recyclerView
        confirmDelete(rv, ItemAddressBinding.bind(laidOutRows(rv) { it.size == 1 && shows(it[0], "北京路2号") }[0]).delete, "address")
    }
}
