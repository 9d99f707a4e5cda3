/*
 * Lists blood oxygen readings from a DataBloodOxygenListBean, one row per entry in result.data,
 * showing each value as a percentage with its sync time. setData replaces the whole bean and
 * redraws every row.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataBloodOxygenActivity
import com.selderex.health.ui.model.DataBloodOxygenListBean

class BloodOxygenListAdapter(act: MyDataBloodOxygenActivity) :
    RecyclerView.Adapter<BloodOxygenListAdapter.ViewHolder>() {
    var act: MyDataBloodOxygenActivity = act
    var bean: DataBloodOxygenListBean ?= null

    class ViewHolder(view: ItemDataBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: DataBloodOxygenListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same list is counted by getItemCount, so the position is in range as long as setData
        // has not swapped the bean.
        val bean = bean?.result?.data?.get(position)!!
        // A value of 98 shows as "98%". The value is printed as stored, with no rounding or range
        // check.
        holder.binding.value.text = "${bean.value}%"
        holder.binding.syncTime.text = bean.sync_time
    }

    override fun getItemCount(): Int {
        // A null bean gives 0 rows. A bean with a null result or data throws.
        return bean?.let { bean!!.result?.data!!.size } ?: 0
    }
}
