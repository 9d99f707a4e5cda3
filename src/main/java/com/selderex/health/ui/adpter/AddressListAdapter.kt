/*
 * Lists the addresses held in an AddressListBean, one row per entry in result.data. Each row has
 * an edit button that opens MyAddressFormActivity with the row's idX. It also has a delete button
 * that asks for confirmation, then calls the activity's viewModel.delete and removes the row from
 * the local list. setData replaces the whole bean, and every change redraws all rows.
 */
package com.selderex.health.ui.adpter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selderex.health.R
import com.selderex.health.databinding.ItemAddressBinding
import com.selderex.health.ui.act.MyAddressActivity
import com.selderex.health.ui.act.MyAddressFormActivity
import com.selderex.health.ui.model.AddressListBean

class AddressListAdapter(act: MyAddressActivity) :
    RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
    var act: MyAddressActivity = act
    var bean: AddressListBean ?= null

    class ViewHolder(view: ItemAddressBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bean: AddressListBean?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listeners below capture this row object, not the position. Edit and delete
        // therefore act on the entry that was bound, even if rows have shifted since.
        val bean = bean?.result?.data?.get(position)!!
        holder.binding.name.text  = bean.name
        holder.binding.phone.text = bean.phone
        holder.binding.provinceId.text = bean.province_id.name
        holder.binding.cityId.text = bean.city_id.name
        holder.binding.districtId.text = bean.district_id.name
        holder.binding.address.text = bean.address

        //region 编辑
        holder.binding.edit.setOnClickListener {
            val intent = Intent(act, MyAddressFormActivity::class.java)
            intent.putExtra("id", bean.idX)
            act.startActivity(intent)
        }
        //endregion

        //region 删除
        holder.binding.delete.setOnClickListener {
            MaterialAlertDialogBuilder(act, R.style.ThemeDialog)
                .setTitle("删除")
                .setMessage("确认删除吗？")
                .setPositiveButton("删除") { _, _ ->
                    act.viewModel.delete(bean.idX)
                    // The row is removed from the held list by equality, so the screen updates
                    // without waiting for a new setData. This requires data to be a mutable list.
                    // If two entries are equal, remove takes out only the first.
                    this.bean!!.result!!.data!!.remove(bean)
                    notifyDataSetChanged()
                }
                .show()
        }
        //endregion
    }

    override fun getItemCount(): Int {
        // A null bean gives 0 rows. A bean whose result or data is null throws here instead of
        // showing an empty list.
        return bean?.let { bean!!.result?.data!!.size } ?: 0
    }
}
