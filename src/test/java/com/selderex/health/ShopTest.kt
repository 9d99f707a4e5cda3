/*
 * Walks the shop flows end to end against the stub backend: the product list with a network error
 * and a retry, the product page, the order form with address and quantity, payment from the
 * balance, and the order list and detail. Where a test needs an order or address to exist, it
 * creates one directly through IApiService. Results are checked both on screen and in the rows the
 * server stores per user. The top-level helpers are AppTest extensions, so they work from any test
 * class.
 */
package com.selderex.health

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privevio.weiget.NetWaitView
import com.selderex.health.databinding.ItemBalanceBinding
import com.selderex.health.databinding.ItemMallProductBinding
import com.selderex.health.ui.act.MainActivity
import com.selderex.health.ui.act.MallOrderActivity
import com.selderex.health.ui.act.MallPayActivity
import com.selderex.health.ui.act.MallProductActivity
import com.selderex.health.ui.act.MyAddressFormActivity
import com.selderex.health.ui.act.MyBalanceActivity
import com.selderex.health.ui.act.MyOrderActivity
import com.selderex.health.ui.act.MyOrderViewActivity
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.config.Config
import com.selderex.health.ui.fragment.MallFragment
import com.selderex.health.ui.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * Wraps a JSON string as an application/json request body for direct IApiService calls.
 */
fun reqBody(s: String) = s.toRequestBody("application/json".toMediaTypeOrNull())

/** Waits for the next started activity and checks it is [cls]. */
fun AppTest.expectStarted(cls: Class<*>): Intent {
    var i: Intent? = null
    // Polls until some intent has been started and takes it, so the class check never runs on an
    // empty queue.
    waitUntil { i = nextStarted(); i != null }
    assertEquals(cls.name, i!!.component!!.className)
    return i!!
}

/** Lays out [rv] until its rows meet [done]; returns them. */
fun AppTest.laidOutRows(rv: RecyclerView, done: (List<View>) -> Boolean = { it.isNotEmpty() }): List<View> {
    var l = listOf<View>()
    waitUntil {
        // Measures and lays out the list by hand at a fixed 1080 by 4000 size on every poll,
        // because rows are only created by layout. Rows that would fall below 4000 pixels are not
        // created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        l = (0 until rv.childCount).map(rv::getChildAt)
        done(l)
    }
    return l
}

class ShopTest : AppTest() {
    /**
     * Every test logs in as this user and reads the server rows kept under it.
     */
    private val me = "13800000001"

    private fun order() = runBlocking {
        // Creates an order for 2 of product 21 with an inline address and returns its id. At 39.00
        // each the total is 78.00, the amount the payment and order tests expect.
        IApiService.create().orderCreate(reqBody("{\"order_line\":[{\"product_id\":21,\"product_uom_qty\":2}],\"note\":\"\"," +
            "\"receiver_province\":\"广东省\",\"receiver_city\":\"广州市\",\"receiver_district\":\"越秀区\",\"receiver_address\":\"中山路1号\"}"))
            .result!!.data!!.idX
    }

    @Test
    fun mallTabRetriesAfterErrorAndListsProducts() {
        login(me)
        // A server that is started and then stopped leaves a base URL with nothing listening on
        // it, so the first product request fails with a network error.
        val dead = BackendServer.start()
        Config.BASE_URL = dead.baseUrl()
        dead.stop()
        val act = launch(MainActivity::class.java).get()
        act.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_mall
        waitUntil { act.supportFragmentManager.fragments.any { it is MallFragment && it.view != null } }
        val view = act.supportFragmentManager.fragments.first { it is MallFragment }.requireView()
        val wait = view.findViewById<NetWaitView>(R.id.layout_net_wait)!!
        waitUntil { wait.binding.textTitle.text.startsWith("网络异常") }
        assertEquals(View.GONE, wait.binding.progressBar.visibility)
        // The real server is restored before clicking the error title, which must retry and load
        // the list.
        Config.BASE_URL = server.baseUrl()
        wait.binding.textTitle.performClick()
        val rows = laidOutRows(view.findViewById(R.id.recyclerView)!!) { it.size == 3 }
        assertEquals(View.GONE, wait.visibility)
        // After a successful load the wait view is hidden, and its progress bar is back to visible
        // from the error state.
        assertEquals(View.VISIBLE, wait.binding.progressBar.visibility)
        assertEquals(listOf("智能健康手表", "¥299.00"), texts(rows[0]))
        // Product images load asynchronously, so the test polls until the row's ImageView holds a
        // bitmap.
        waitUntil { ItemMallProductBinding.bind(rows[0]).image.drawable is BitmapDrawable }
        rows[1].performClick()
        // Clicking the second row passes its product id as a string extra.
        assertEquals("2", expectStarted(MallProductActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun productShowsDetailServiceAndBuys() {
        login(me)
        val act = launch(MallProductActivity::class.java, Intent(app, MallProductActivity::class.java).putExtra("id", "1")).get()
        val b = act.binding
        waitUntil { b.name.text.isNotEmpty() }
        assertEquals(listOf("智能健康手表", "299.00", "399.00"), listOf(b.name, b.listPrice, b.marketPrice).map { it.text.toString() })
        // The description goes into a WebView as HTML and is checked through Robolectric's record
        // of loadDataWithBaseURL.
        assertTrue(shadowOf(b.description).lastLoadDataWithBaseURL.data.contains("血氧"))
        waitUntil { b.image.drawable is BitmapDrawable }
        b.btnService.performClick()
        // The service button must show a dialog with the service phone title.
        assertTrue(shows((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView, "客服电话"))
        b.btnBuy.performClick()
        assertEquals("1", expectStarted(MallOrderActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun orderTakesDefaultAddressAndQuantityThenCreatesIt() {
        login(me)
        runBlocking {
            // A default address is saved first, so the order screen fills it in and hides the
            // add-address button.
            IApiService.create().addressCreate(reqBody("{\"name\":\"张三\",\"phone\":\"13900000000\",\"province_id\":440000," +
                "\"city_id\":440100,\"district_id\":440104,\"address\":\"中山路1号\",\"default\":true}"))
        }
        val act = launch(MallOrderActivity::class.java, Intent(app, MallOrderActivity::class.java).putExtra("id", "3")).get()
        val b = act.binding
        waitUntil { b.productName.text.isNotEmpty() && b.name.text.isNotEmpty() }
        assertEquals(listOf("张三", "中山路1号", "¥19.9", "¥19.90"), listOf(b.name, b.address, b.listPrice, b.total).map { it.text.toString() })
        assertEquals(View.GONE, b.addAddress.visibility)
        // The quantity starts at 1. Three increases and one decrease give 3, and 3 × 19.90 = 59.70
        // is the total.
        b.increase.performClick(); b.increase.performClick(); b.increase.performClick(); b.subtract.performClick()
        assertEquals(listOf("x3", "共3件，合计：", "¥59.70"), listOf(b.count, b.countText, b.total).map { it.text.toString() })
        b.btnPay.performClick()
        val id = expectStarted(MallPayActivity::class.java).getStringExtra("id")
        // The server must hold exactly one order, carrying the id passed to the pay screen and the
        // amount, count and receiver from the form.
        val o = server.rows(me, "order").single()
        assertEquals(listOf(id, "59.70", "3", "张三"), listOf("id", "amount_total", "product_count", "receiver_name").map { o[it].asString })
    }

    @Test
    fun orderWithoutAddressAddsOneAndComesBackFilled() {
        login(me)
        val ctl = launch(MallOrderActivity::class.java, Intent(app, MallOrderActivity::class.java).putExtra("id", "2"))
        // With no address, the name row is hidden and the add button is the only way to get one.
        waitUntil { ctl.get().binding.productName.text.isNotEmpty() && ctl.get().binding.name.visibility == View.GONE }
        ctl.get().binding.addAddress.performClick()
        // The form's intent was only recorded, so it is launched explicitly.
        val form = launch(MyAddressFormActivity::class.java, expectStarted(MyAddressFormActivity::class.java)).get()
        fillAddress(form, "李四")
        form.binding.submit.performClick()
        // Submitting must close the form, and the order screen must reload with the new address
        // when it comes back.
        waitUntil { form.isFinishing && ctl.get().binding.name.text.toString() == "李四" }
        assertEquals(View.GONE, ctl.get().binding.addAddress.visibility)
        ctl.pause().stop().destroy()
    }

    @Test
    fun payNeedsBalanceThenPaysAndOpensMyOrders() {
        login(me)
        val act = launch(MallPayActivity::class.java, Intent(app, MallPayActivity::class.java).putExtra("id", order())).get()
        // The button text carries the order total, 2 × 39.00 = 78.00, once the order has loaded.
        waitUntil { act.binding.submit.text.toString() == "确认支付￥78.00" }
        act.binding.submit.performClick()
        // With no balance the server refuses the payment, and the order stays in the paying state.
        waitUntil { toast() == "网络异常:余额不足" }
        assertEquals("paying", server.rows(me, "order")[0]["order_status"].asJsonObject["option"].asString)
        // After a credit of 100 the payment goes through, leaving 100 − 78 = 22.00. The balance
        // history then lists the spend above the top-up.
        server.credit(me, "100")
        act.binding.submit.performClick()
        expectStarted(MyOrderActivity::class.java)
        assertEquals("22.00", server.user(me)!!["balance"].asString)
        val bal = launch(MyBalanceActivity::class.java).get()
        assertEquals(listOf("[消费] ¥78.00", "[充值] ¥100.00"), laidOutRows(bal.binding.recyclerView) { it.size == 2 }
            .map { ItemBalanceBinding.bind(it).amount.text.toString() })
        // A status asked for reaches the server, which lists only the orders in it.
        order()
        // A fresh view model queries orders directly. UNDISPATCHED starts collecting before the
        // first list() call, so no answer is missed.
        val vm = OrderViewModel()
        val listed = mutableListOf<Int>()
        MainScope().launch(start = CoroutineStart.UNDISPATCHED) { vm.flowList.collect { it.data?.result?.data?.let { l -> listed += l.size } } }
        // Each status is requested only after the previous answer has arrived, so listed holds the
        // sizes in request order. The result is one paying order (the new one), one paid order,
        // and both orders for the empty status.
        for ((i, status) in listOf("paying", "paid", "").withIndex()) { vm.list(status); waitUntil { listed.size == i + 1 } }
        assertEquals(listOf(1, 1, 2), listed)
    }

    @Test
    fun myOrdersShowEmptyThenOrdersAndOpenDetailWithPay() {
        login(me)
        val ctl = launch(MyOrderActivity::class.java)
        val wait = ctl.get().binding.layoutNetWait
        // The empty-state image must show before any order exists.
        waitUntil { wait.binding.imgState.visibility == View.VISIBLE }
        val id = order()
        // Pausing and resuming reloads the list, which now holds the order created above.
        ctl.pause().resume()
        val row = laidOutRows(ctl.get().binding.recyclerView).single()
        val o = server.rows(me, "order")[0]
        assertTrue(texts(row).containsAll(listOf("待付款", "替换表带 标准款", "x2", "共2件商品", "¥78.00", "下单时间：" + o["date_order"].asString)))
        row.performClick()
        val b = launch(MyOrderViewActivity::class.java, expectStarted(MyOrderViewActivity::class.java)).get().binding
        waitUntil { b.amountTotal.text.isNotEmpty() }
        // An unpaid order's status is drawn in this red.
        assertEquals(Color.parseColor("#dd524d"), b.orderStatusName.currentTextColor)
        assertEquals(listOf("待付款", "广东省广州市越秀区中山路1号", "78.00", o["date_order"].asString),
            listOf(b.orderStatusName, b.address, b.amountTotal, b.dateOrder).map { it.text.toString() })
        // Each product line shows its name and the unit price, 39.00, which for 2 items gives the
        // 78.00 total.
        assertTrue(shows(b.product, "替换表带 标准款") && shows(b.product, "¥39.00"))
        b.btnPay.performClick()
        // The detail's pay button must open payment for the same order id.
        assertEquals(id, expectStarted(MallPayActivity::class.java).getStringExtra("id"))
    }
}
