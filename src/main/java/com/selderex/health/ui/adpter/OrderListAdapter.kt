/*
 * Lists the user's orders. Each card shows the status, one nested product line per order line, the
 * item count, the total and the order date. setData replaces the OrderListBean and redraws all
 * cards, and a tap on a card opens MyOrderViewActivity with the order's idX as "id".
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selderex.health.databinding.ItemOrderBinding
import com.selderex.health.databinding.ItemProductBinding
import com.selderex.health.ui.act.MyOrderActivity
import com.selderex.health.ui.act.MyOrderViewActivity
import com.selderex.health.ui.model.OrderListBean

class OrderListAdapter(var act: MyOrderActivity) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    var bean: OrderListBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: OrderListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = bean?.result?.data?.get(position)!!
        holder.binding.orderStatusName.text = row.order_status.name
        // Cards are recycled, so the product container is cleared first. Without this, product
        // lines from the order the card showed before would stay above the new ones.
        holder.binding.product.removeAllViews()
        for (item in row.order_line) {
            // Each order line gets a fresh ItemProductBinding inflated against the container with
            // attachToRoot false. Its layout params come from the container, and the addView below
            // attaches it exactly once.
            val binding = ItemProductBinding.inflate(LayoutInflater.from(act), holder.binding.product, false)
            Glide.with(act).load(item.image).into(binding.img)
            binding.name.text = item.name
            binding.priceUnit.text = "¥${item.price_unit}"
            binding.productUomQty.text = "x${item.product_uom_qty}"
            holder.binding.product.addView(binding.root)
        }
        // product_count is printed as given inside "共…件商品" and is not recomputed from the order
        // lines just added.
        holder.binding.productCount.text = "共${row.product_count}件商品"
        holder.binding.amountTotal.text = "¥${row.amount_total}"
        holder.binding.dateOrder.text = "下单时间：${row.date_order}"
        holder.binding.item.setOnClickListener {
            val intent = Intent(act, MyOrderViewActivity::class.java)
            intent.putExtra("id", row.idX)
            act.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean?.result?.data?.size!!
    }

}
