/*
 * Shows notices with a status label, a type label, a title and a creation date. setData replaces
 * the MessageListBean and redraws every row. As each row binds, its labels are coloured by their
 * option code, and a tap opens MessageViewActivity with the notice's idX as "id". The count is 0
 * until a bean is set, then the size of bean.result.data.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.R
import com.selderex.health.databinding.ItemNoticeBinding
import com.selderex.health.ui.act.MessageViewActivity
import com.selderex.health.ui.model.MessageListBean

/**
 * Unlike the other list adapters here, it takes no screen or context. Every Context it needs comes
 * from the bound row's itemView.
 */
class MessageListAdapter : RecyclerView.Adapter<MessageListAdapter.ViewHolder>() {

    var bean: MessageListBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: MessageListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemNoticeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = bean?.result?.data?.get(position)!!
        holder.binding.statusName.text = row.status.name
        // The red colour is applied only for the "unread" option; other statuses get the normal
        // colour back, since a rebound row may have been red.
        if (row.status.option == "unread") {
            holder.binding.statusName.setTextColor(Color.parseColor("#dd524d"))
        } else {
            holder.binding.statusName.setTextColor(holder.itemView.context.getColor(R.color.text_secondary))
        }
        holder.binding.typeName.text = row.type.name
        // "remind" is green and "warning" orange; any other option gets the normal colour back.
        when(row.type.option) {
            "remind" -> holder.binding.typeName.setTextColor(Color.parseColor("#41a863"))
            "warning" -> holder.binding.typeName.setTextColor(Color.parseColor("#f0ad4e"))
            else -> holder.binding.typeName.setTextColor(holder.itemView.context.getColor(R.color.text))
        }
        holder.binding.name.text = row.name
        // create_at is shown as given, with no date formatting.
        holder.binding.createDate.text = row.create_at
        // The click listener is replaced on each bind and captures this row, so a recycled view
        // opens the notice it currently shows.
        holder.binding.item.setOnClickListener {
            val intent = Intent(holder.itemView.context, MessageViewActivity::class.java)
            intent.putExtra("id", row.idX)
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean?.result?.data?.size!!
    }
}
