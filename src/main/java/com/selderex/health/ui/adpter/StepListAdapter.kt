/*
 * Lists step records, one ItemDataBinding row per entry of bean.result.data; setData replaces the
 * whole result and redraws every row.
 */
package com.selderex.health.ui.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemDataBinding
import com.selderex.health.ui.act.MyDataStepActivity
import com.selderex.health.ui.model.DataStepListBean

/**
 * 步数adapter
 */
class StepListAdapter(var act: MyDataStepActivity) : RecyclerView.Adapter<StepListAdapter.ViewHolder>(){

    var bean: DataStepListBean? = null

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    fun setData(bean: DataStepListBean?) {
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
        // Both value and distance are shown as they arrive, with no number parsing, followed by
        // the step and metre units.
        holder.binding.value.text = data.value+"步，"+data.distance+"米"
        holder.binding.syncTime.text = data.sync_time
    }

    override fun getItemCount(): Int {
        // A non-null bean must carry non-null result and data, or this throws.
        return if (bean == null) 0 else bean!!.result!!.data!!.size
    }

}
