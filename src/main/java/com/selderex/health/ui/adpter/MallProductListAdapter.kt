/*
 * Lists mall products as rows of image, name and price, and a tap on a row opens that product's
 * detail screen. setData swaps in a new MallProductListBean and triggers a full redraw. Each row
 * takes its data from bean.result.data by position, and the count stays 0 until a bean is set.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selderex.health.databinding.ItemMallProductBinding
import com.selderex.health.ui.act.MallProductActivity
import com.selderex.health.ui.model.MallProductListBean

class MallProductListAdapter(private val context: Context) : RecyclerView.Adapter<MallProductListAdapter.ViewHolder>() {

    var bean: MallProductListBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: MallProductListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemMallProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMallProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = bean?.result?.data?.get(position)!!
        // Glide loads row.image into the row's image view, using the context given to the
        // constructor rather than the parent's.
        Glide.with(this.context).load(row.image).into(holder.binding.image)
        holder.binding.name.text = row.name
        holder.binding.listPrice.text = "¥${row.list_price}"
        // The listener is set again on every bind, replacing the one left by the row this view
        // showed before. It captures the current row, so the "id" extra carries that product's
        // idX.
        holder.binding.item.setOnClickListener {
            val intent = Intent(holder.itemView.context, MallProductActivity::class.java)
            intent.putExtra("id", row.idX)
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean?.result?.data?.size!!
    }

}
