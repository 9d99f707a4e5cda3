/*
 * Shows balance records from a BalanceListBean, one row per entry in result.data, with the
 * record's type name, amount and creation time. setData replaces the whole bean and redraws every
 * row.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ItemBalanceBinding
import com.selderex.health.ui.act.MyBalanceActivity
import com.selderex.health.ui.model.BalanceListBean

class BalanceListAdapter (act: MyBalanceActivity) :
    RecyclerView.Adapter<BalanceListAdapter.ViewHolder>() {
    var act: MyBalanceActivity = act
    var bean: BalanceListBean ?= null

    class ViewHolder(view: ItemBalanceBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: BalanceListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBalanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is always below getItemCount, which counts the same list, so get cannot go out
        // of range while the bean is unchanged.
        val bean = bean?.result?.data?.get(position)!!
        // A record whose type name is "refund" and amount is 5.00 shows as "[refund] ¥5.00". The
        // amount is printed as stored, with no formatting.
        holder.binding.amount.text = "[${bean.type.name}] ¥${bean.amount}"
        holder.binding.createAt.text = bean.create_at
    }

    override fun getItemCount(): Int {
        // A null bean gives 0 rows. A null result or data throws.
        return bean?.let { bean!!.result?.data!!.size } ?: 0
    }
}
