/*
 * Lists the user's members with edit and delete actions, driven by the MyMemberActivity that owns
 * it. setData replaces the MemberListBean and redraws all rows. Edit opens MyMemberFormActivity
 * with the member's id. Delete asks for confirmation, then calls the activity's viewModel.delete
 * and drops the row from the local list. The count is the size of bean.result.data, or 0 when no
 * bean is set.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selderex.health.R
import com.selderex.health.databinding.ItemMemberBinding
import com.selderex.health.ui.act.MyMemberActivity
import com.selderex.health.ui.act.MyMemberFormActivity
import com.selderex.health.ui.model.MemberListBean

class MemberListAdapter(var act: MyMemberActivity) : RecyclerView.Adapter<MemberListAdapter.ViewHolder>() {

    var bean: MemberListBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: MemberListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemMemberBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = bean?.result?.data?.get(position)!!
        holder.binding.name.text = row.name
        // The second line reads as member_name followed by member_mobile in brackets, with no
        // space between them.
        holder.binding.phone.text = "${row.member_name}(${row.member_mobile})"
        holder.binding.edit.setOnClickListener {
            val intent = Intent(act, MyMemberFormActivity::class.java)
            intent.putExtra("id", row.id)
            act.startActivity(intent)
        }
        holder.binding.delete.setOnClickListener {
            MaterialAlertDialogBuilder(act, R.style.ThemeDialog)
                .setTitle("删除")
                .setMessage("确认删除吗？")
                .setPositiveButton("删除") { _, _ ->
                    act.viewModel.delete(row.id)
                    // The row leaves the shown list in the same click that issues the delete, and
                    // the full redraw then moves later rows up. remove takes out the first entry
                    // equal to the captured row.
                    bean!!.result!!.data!!.remove(row)
                    notifyDataSetChanged()
                }
                .show()
        }
    }

    override fun getItemCount(): Int {
        return if (bean == null) 0 else bean?.result?.data?.size!!
    }

}
