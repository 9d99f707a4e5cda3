/*
 * Shows one order's details for the "id" string extra in the launching intent. onCreate stores the
 * id and creates an OrderViewModel. initView wires the clicks and asks the view model for the
 * order. initData collects flowView and turns each LOADING, ERROR or SUCCESS result into the
 * loading dialog, a toast or the bound views. The pay button passes the same id on to
 * MallPayActivity.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.selderex.health.databinding.ActivityMyOrderViewBinding
import com.selderex.health.databinding.ItemProductBinding
import com.selderex.health.ui.viewmodel.OrderViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch

class MyOrderViewActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyOrderViewBinding

    /**
     * Order id from the intent extra "id". initView asserts it is non-null, so the screen needs
     * that extra to open.
     */
    var id: String? = null

    lateinit var viewModel: OrderViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrderViewBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")
        viewModel = OrderViewModel()
        initView()
        initData()
    }

    /**
     * view
     */
    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        viewModel.view(id!!)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING ->
                        showLoadingDialog(false)
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyOrderViewActivity, "网络异常:${it.message}")
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Asserts that the response, its result and its data are all present, so a
                        // SUCCESS missing any of them throws here.
                        val bean = it.data!!.result!!.data!!
                        binding.orderStatusName.text = bean.order_status.name
                        // Only an order whose option is "paying" gets its status name recolored
                        // and keeps the cancel and pay buttons. Any other option hides both
                        // buttons.
                        if (bean.order_status.option == "paying") {
                            binding.orderStatusName.setTextColor(Color.parseColor("#dd524d"))
                        } else {
                            binding.btnCancel.visibility = View.GONE
                            binding.btnPay.visibility = View.GONE
                        }
                        // The parts are joined with no separator, so province "P", city "C",
                        // district "D" and address "12 Road" show as "PCD12 Road".
                        binding.address.text =
                            "${bean.receiver_province}${bean.receiver_city}${bean.receiver_district}${bean.receiver_address}"
                        val productContainer = binding.product
                        // Clears the rows from an earlier SUCCESS so that a repeated emission does
                        // not add the same products twice.
                        productContainer.removeAllViews()
                        // Each row is inflated unattached and then added, so the rows follow the
                        // order of order_line.
                        bean.order_line.forEach { line ->
                            val product = ItemProductBinding.inflate(
                                LayoutInflater.from(this@MyOrderViewActivity),
                                productContainer,
                                false
                            )
                            Glide.with(this@MyOrderViewActivity).load(line.image).into(product.img)
                            product.name.text = line.name
                            // A price_unit of 12.5 shows as "¥12.5", and a product_uom_qty of 2
                            // shows as "x2".
                            product.priceUnit.text = "¥${line.price_unit}"
                            product.productUomQty.text = "x${line.product_uom_qty}"
                            productContainer.addView(product.root)
                        }
                        binding.amountTotal.text = bean.amount_total
                        binding.dateOrder.text = bean.date_order
                        binding.name.text = bean.name
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.btnPay) {
            val intent = Intent(this, MallPayActivity::class.java)
            intent.putExtra("id", id)
            startActivity(intent)
        }

    }


}
