/*
 * Lists blood sugar readings from a DataBloodSugarListBean, one row per entry in result.data,
 * showing each value in mmol/L with its sync time. setData replaces the whole bean and redraws
 * every row.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataBloodSugarActivity
import com.selderex.health.ui.model.DataBloodSugarListBean

class BloodSugarListAdapter(act: MyDataBloodSugarActivity) :
    RecyclerView.Adapter<BloodSugarListAdapter.ViewHolder>() {
    var act: MyDataBloodSugarActivity = act
    var bean: DataBloodSugarListBean ?= null

    class ViewHolder(view: ItemDataBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: DataBloodSugarListBean?) {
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
        // A value of 5.6 shows as "5.6mmol/L". No unit conversion or rounding is applied.
        holder.binding.value.text = "${bean.value}mmol/L"
        holder.binding.syncTime.text = bean.sync_time
    }

    override fun getItemCount(): Int {
        // A null bean gives 0 rows. A bean with a null result or data throws.
        return bean?.let { bean!!.result?.data!!.size } ?: 0
    }
}
