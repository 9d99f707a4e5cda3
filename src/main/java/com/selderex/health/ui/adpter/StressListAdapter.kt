/*
 * Lists stress records, one ItemDataBinding row per entry of bean.result.data; setData replaces
 * the whole result and redraws every row.
 */
package com.selderex.health.ui.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataStressActivity
import com.selderex.health.ui.model.DataStressListBean

/**
 * 压力adapter
 */
class StressListAdapter(var act: MyDataStressActivity) : RecyclerView.Adapter<StressListAdapter.ViewHolder>(){

    var bean: DataStressListBean? = null

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    fun setData(bean: DataStressListBean?) {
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
        // Unlike the sleep and step lists, the stress value is shown exactly as received, with no
        // unit or conversion.
        holder.binding.value.text = data.value
        holder.binding.syncTime.text = data.sync_time
    }

    override fun getItemCount(): Int {
        // A non-null bean must carry non-null result and data, or the !! here throws.
        return if (bean == null) 0 else bean!!.result!!.data!!.size
    }

}
