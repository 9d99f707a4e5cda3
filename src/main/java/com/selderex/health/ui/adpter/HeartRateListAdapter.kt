/*
 * Shows heart-rate readings in a RecyclerView. The owning screen passes a whole
 * DataHeartRateListBean to setData, which replaces the held bean and redraws every row. Each row
 * reads its entry by position from bean.result.data. The item count is that list's size, or 0
 * while no bean is set.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataHeartRateActivity
import com.selderex.health.ui.model.DataHeartRateListBean

class HeartRateListAdapter(var act: MyDataHeartRateActivity) : RecyclerView.Adapter<HeartRateListAdapter.ViewHolder>() {

    var bean: DataHeartRateListBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: DataHeartRateListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = bean?.result?.data?.get(position)!!
        // The reading gets the 次/分 unit suffix, so a value of 72 renders as "72次/分".
        holder.binding.value.text = "${row.value}次/分"
        holder.binding.syncTime.text = row.sync_time
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean?.result?.data?.size!!
    }

}
