/*
 * Lists health indicator readings, one ItemTargetBinding row per entry of bean.result.data.
 * setData replaces the whole result and redraws all rows; each row shows the indicator name, the
 * value with its unit, the score, the sync time and a normal or abnormal label.
 */
package com.selderex.health.ui.adpter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemTargetBinding
import com.selderex.health.ui.act.MyTargetActivity
import com.selderex.health.ui.model.TargetListBean

/**
 * 健康指标adapter
 */
class TargetListAdapter(var act: MyTargetActivity) : RecyclerView.Adapter<TargetListAdapter.ViewHolder>(){

    var bean: TargetListBean? = null

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    fun setData(bean: TargetListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemTargetBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemTargetBinding = ItemTargetBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = bean!!.result!!.data!![position]

        // type_id must be non-null for every row.
        holder.binding.typeName.text = data.type_id!!.name+"："
        holder.binding.value.text = data.value+data.unit
        holder.binding.score.text = "分数："+data.score
        holder.binding.syncTime.text = "同步时间："+data.sync_time
        // Comparing with true sends both false and null to the abnormal branch; each branch sets
        // both text and colour, so a recycled row never keeps the previous item's label.
        if(data.is_normal==true){
            holder.binding.normal.text = "正常"
            holder.binding.normal.setTextColor(Color.parseColor("#4CAF50"))
        }else{
            holder.binding.normal.text = "异常"
            holder.binding.normal.setTextColor(Color.parseColor("#F44336"))
        }

    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean!!.result!!.data!!.size
    }

}
