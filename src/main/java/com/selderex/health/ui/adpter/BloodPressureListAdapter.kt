/*
 * Lists blood pressure readings from a DataBloodPressureListBean, one row per entry in
 * result.data, showing systolic over diastolic in mmHg with the sync time. setData replaces the
 * whole bean and redraws every row.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataBloodPressureActivity
import com.selderex.health.ui.model.DataBloodPressureListBean

class BloodPressureListAdapter(act: MyDataBloodPressureActivity) :
    RecyclerView.Adapter<BloodPressureListAdapter.ViewHolder>() {
    var act: MyDataBloodPressureActivity = act
    var bean: DataBloodPressureListBean ?= null

    class ViewHolder(view: ItemDataBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: DataBloodPressureListBean?) {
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
        // value_high 120 and value_low 80 give "120/80mmHg", the high value always first. Both are
        // printed as stored.
        holder.binding.value.text = "${bean.value_high}/${bean.value_low}mmHg"
        holder.binding.syncTime.text = bean.sync_time
    }

    override fun getItemCount(): Int {
        // A null bean gives 0 rows. A bean with a null result or data throws.
        return bean?.let { bean!!.result?.data!!.size } ?: 0
    }
}
