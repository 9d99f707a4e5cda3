/*
 * Lists sleep records, one ItemDataBinding row per entry of bean.result.data. setData swaps in a
 * whole result and redraws every row, after which getItemCount and onBindViewHolder both read that
 * same list.
 */
package com.selderex.health.ui.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataSleepActivity
import com.selderex.health.ui.model.DataSleepListBean

/**
 * 睡眠adapter
 */
class SleepListAdapter(var act: MyDataSleepActivity) : RecyclerView.Adapter<SleepListAdapter.ViewHolder>(){

    var bean: DataSleepListBean? = null

    /**
     * Passing null empties the list, because getItemCount then returns 0.
     */
    fun setData(bean: DataSleepListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemDataBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemDataBinding = ItemDataBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = bean!!.result!!.data!![position]
        // value holds whole minutes and must parse as an integer: "135" gives h = 2 and m = 15,
        // shown as 2小时15分钟.
        val h = Integer.parseInt(data.value) / 60
        val m = Integer.parseInt(data.value) % 60
        val valueText = String.format("%d小时%d分钟", h, m)
        holder.binding.value.text = valueText
        holder.binding.syncTime.text = data.sync_time
    }

    override fun getItemCount(): Int {
        // A non-null bean must carry non-null result and data.
        return if (bean == null) 0 else bean!!.result!!.data!!.size
    }

}
