/*
 * Runs a checkout screen for one product: it shows the product, a quantity with its running total,
 * and the default delivery address, then submits an order. onCreate reads the "id" extra and
 * builds three view models. initView wires the clicks and starts the product and default-address
 * requests, and initData collects their result flows. Both results write into the shared
 * JsonObject item: the product result adds order_line and note, and the address result adds
 * receiver fields. The pay click updates the line quantity, sends item to orderViewModel.create,
 * and a successful create opens MallPayActivity with the returned id.
 */
package com.selderex.health.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selderex.health.databinding.ActivityMallOrderViewBinding
import com.selderex.health.ui.model.AddressViewBean
import com.selderex.health.ui.model.MallProductViewBean
import com.selderex.health.ui.model.OrderViewBean
import com.selderex.health.ui.viewmodel.AddressViewModel
import com.selderex.health.ui.viewmodel.OrderViewModel
import com.selderex.health.ui.viewmodel.ProductViewModel
import com.privevio.act.BaseAct
import com.privevio.bus.FlowBus
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil

import kotlinx.coroutines.launch

class MallOrderActivity : BaseAct(), View.OnClickListener {

    val context: Context = this
    lateinit var binding: ActivityMallOrderViewBinding
    lateinit var productViewModel: ProductViewModel
    lateinit var orderViewModel: OrderViewModel
    lateinit var addressViewModel: AddressViewModel
    /**
     * Product id from the launching intent; initView dereferences it with !!, so the intent must
     * carry an "id" string extra.
     */
    var id: String? = null
    /**
     * Quantity ordered; it starts at 1 and the subtract handler never takes it below 1.
     */
    var count: Int = 1
    /**
     * Always recomputed as listPrice * count, e.g. 12.5 * 3 = 37.5, shown as "¥37.50".
     */
    var totalPrice: Float = 0f
    var listPrice: Float = 0f
    /**
     * Request body for the order, filled in pieces by the product and address collectors and sent
     * as a whole on pay.
     */
    var item = JsonObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMallOrderViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")
        orderViewModel = OrderViewModel()
        productViewModel = ProductViewModel()
        addressViewModel = AddressViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.addAddress.setOnClickListener(this)
        binding.increase.setOnClickListener(this)
        binding.subtract.setOnClickListener(this)
        productViewModel.view(id!!)
        addressViewModel.default()
    }


    private fun initData() {
        lifecycleScope.launch {
            productViewModel.flowView.collect { result ->
                when (result.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MallOrderActivity, "网络异常:" + result.message)
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        val productBean: MallProductViewBean = result.data!!
                        val resultBean: MallProductViewBean.ResultBean = productBean.result!!
                        val viewBean = resultBean.data!!
                        listPrice = viewBean.list_price.toFloat()
                        totalPrice = listPrice * count

                        // 创建一个新的 JsonArray
                        val array = JsonArray()

                        Glide.with(context).load(viewBean.image).into(binding.image)
                        binding.listPrice.text = "¥$listPrice"
                        binding.productName.text = viewBean.name
                        binding.count.text = "x$count"
                        binding.countText.text = "共${count}件，合计："
                        binding.total.text = "¥%.2f".format(totalPrice)
                        // The pay listener is attached only after a product succeeds, so a pay
                        // click always finds order_line already present in item.
                        binding.btnPay.setOnClickListener(this@MallOrderActivity)

                        // 创建一个新的 JsonObject
                        val orderLine = JsonObject()
                        // 向 JsonObject 中添加键值对
                        orderLine.addProperty("product_id", viewBean.product_variant_ids[0].id.toInt())
                        // Initial quantity; the pay handler overwrites it with the current count,
                        // since count can change after this runs.
                        orderLine.addProperty("product_uom_qty", count)
                        // 将 JsonObject 添加到 JsonArray 的末尾
                        array.add(orderLine)
                        // 将 JsonArray 添加到另一个 JsonObject 中
                        item.add("order_line", array)
                        item.addProperty("note", "")
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            addressViewModel.flowDefault.collect { result ->
                when (result.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        // On failure only the address text and name are hidden, so the add-address
                        // button stays visible for the user.
                        binding.address.visibility = View.GONE
                        binding.name.visibility = View.GONE
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        val addressBean: AddressViewBean = result.data!!
                        val resultBean: AddressViewBean.ResultBean = addressBean.result!!
                        val viewBean = resultBean.data!!
                        // With a default address loaded, the add-address button is hidden and the
                        // receiver fields below are filled into item.
                        binding.addAddress.visibility = View.GONE
                        binding.address.text = viewBean.address
                        binding.name.text = viewBean.name
                        item.addProperty("receiver_name", viewBean.name)
                        item.addProperty("receiver_phone", viewBean.phone)
                        item.addProperty("receiver_province", viewBean.province_id.name)
                        item.addProperty("receiver_city", viewBean.city_id.name)
                        item.addProperty("receiver_district", viewBean.district_id.name)
                        item.addProperty("receiver_address", viewBean.address)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            // Unlike the other two collectors, this one collects only while the activity is at
            // least STARTED and restarts when it returns there.
            orderViewModel.flowCreate.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { result ->
                    when (result.status) {
                        HttpResultBean.Status.LOADING -> {
                            showLoadingDialog(false)
                        }
                        HttpResultBean.Status.ERROR -> {
                            dismissLoadingDialog()
                            ToastUtil.ShowToast(this@MallOrderActivity, "网络异常:" + result.message)
                        }
                        HttpResultBean.Status.SUCCESS -> {
                            dismissLoadingDialog()
                            val orderBean: OrderViewBean = result.data!!
                            val resultBean: OrderViewBean.ResultBean = orderBean.result!!
                            val viewBean = resultBean.data!!
                            val intent = Intent(this@MallOrderActivity, MallPayActivity::class.java)
                            // The created order's idX is what MallPayActivity receives as its "id"
                            // extra.
                            intent.putExtra("id", viewBean.idX)
                            startActivity(intent)
                        }
                        else -> {}
                    }
                }
        }

        // On an "AddressCreateSuccess" event the activity is recreated, so onCreate runs again and
        // the default address is requested anew.
        FlowBus.with<String>("AddressCreateSuccess").register(this) {
            recreate()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.increase) {
            // The total is recomputed from listPrice, so before the product loads it stays 0 and
            // shows "¥0.00".
            count++
            totalPrice = listPrice * count
            binding.count.text = "x$count"
            binding.countText.text = "共${count}件，合计："
            binding.total.text = "¥%.2f".format(totalPrice)
        } else if (v == binding.subtract) {
            // A click at count 1 returns early, keeping the quantity at least 1.
            if (count <= 1) return
            count--
            totalPrice = listPrice * count
            binding.count.text = "x$count"
            binding.countText.text = "共${count}件，合计："
            binding.total.text = "¥%.2f".format(totalPrice)
        } else if (v == binding.imgBack) {
            finish()
        } else if (v == binding.addAddress) {
            startActivity(Intent(this, MyAddressFormActivity::class.java))
        } else if (v == binding.btnPay) {
            // This cast relies on the product collector having added order_line, which the pay
            // listener's placement guarantees.
            val array: JsonArray = item["order_line"] as JsonArray
            val orderLine = array[0] as JsonObject
            // addProperty replaces the product_uom_qty set when the product loaded, so the
            // submitted quantity matches the one on screen.
            orderLine.addProperty("product_uom_qty", count)
            // 将修改后的 JsonObject 替换为数组中的第一个元素
            array[0] = orderLine
            item.add("order_line", array)
            orderViewModel.create(item)
        }
    }
}
