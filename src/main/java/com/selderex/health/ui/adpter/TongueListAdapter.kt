/*
 * Lists tongue diagnosis records, one ItemTongueBinding row per entry of bean.result.data. setData
 * replaces the whole result and redraws all rows; tapping a row opens MyTongueViewActivity for
 * that record, started from the act passed to the constructor.
 */
package com.selderex.health.ui.adpter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemTongueBinding
import com.selderex.health.ui.act.MyTongueActivity
import com.selderex.health.ui.act.MyTongueViewActivity
import com.selderex.health.ui.model.DataTongueListBean

/**
 * 舌头adapter
 */
class TongueListAdapter(var act: MyTongueActivity) : RecyclerView.Adapter<TongueListAdapter.ViewHolder>(){

    var bean: DataTongueListBean? = null

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    fun setData(bean: DataTongueListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemTongueBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemTongueBinding = ItemTongueBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = bean!!.result!!.data!![position]
        // user_id and its user_gender must be non-null for every row.
        holder.binding.userName.text = data.user_id!!.user_name
        holder.binding.userGenderName.text = data.user_id!!.user_gender!!.name
        holder.binding.userAge.text = data.user_age+"岁"
        holder.binding.checkTime.text = "诊断时间："+data.checkTime
        holder.binding.name.text = "舌诊结果："+data.name+"，"+data.symptomName

        // Set on every bind, so a recycled row opens the record it now shows.
        holder.binding.item.setOnClickListener {
            val intent = Intent(act, MyTongueViewActivity::class.java)
            // The viewer receives the record only through the "id" extra.
            intent.putExtra("id", data.id)
            act.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean!!.result!!.data!!.size
    }
}
