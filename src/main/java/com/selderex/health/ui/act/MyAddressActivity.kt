/*
 * Lists addresses and opens MyAddressFormActivity to add one. AddressViewModel.list() is called on
 * every resume. Its results arrive through flowList, which initData collects once in
 * lifecycleScope. ListCollector maps each state onto the layoutNetWait widget and, on success,
 * hands the whole AddressListBean to the adapter.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selderex.health.databinding.ActivityMyAddressBinding
import com.selderex.health.ui.adpter.AddressListAdapter
import com.selderex.health.ui.model.AddressListBean
import com.selderex.health.ui.viewmodel.AddressViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MyAddressActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyAddressBinding

    var isLoading = false

    lateinit var adapter: AddressListAdapter

    lateinit var viewModel: AddressViewModel

    /**
     * Holds the last SUCCESS payload and is overwritten on every SUCCESS, even when that payload
     * is null.
     */
    var addressListBean: AddressListBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = AddressViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.btnAdd.setOnClickListener(this)
        adapter = AddressListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()
                // The sum reaches the total once the last item is on screen: for example, 5
                // visible children starting at position 15 of 20 items gives 20 >= 20.
                if (!isLoading && visibleItemCount + pastVisibleItems >= totalItemCount) {
                }
            }
        })
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection starts once here, while list() runs on every resume, so each reload's
            // states reach this same collector.
            viewModel.flowList.collect(ListCollector(this@MyAddressActivity))
        }
    }


    override fun onResume() {
        super.onResume()
        // onResume also runs on first start and after returning from the form screen, so the list
        // loads initially and refreshes after an add.
        viewModel.list()
    }


    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.btnAdd) {
            startActivity(Intent(this, MyAddressFormActivity::class.java))
        }
    }

    private class ListCollector(private val activity: MyAddressActivity) :
        FlowCollector<HttpResultBean<AddressListBean>> {
        override suspend fun emit(value: HttpResultBean<AddressListBean>) {
            when (value.status) {
                HttpResultBean.Status.LOADING -> {
                    activity.binding.layoutNetWait.loading()
                }
                HttpResultBean.Status.ERROR -> {
                    // The error view's retry callback calls list() again, and its new states flow
                    // back through this same collector.
                    activity.binding.layoutNetWait.error {
                        activity.viewModel.list()
                    }
                }
                HttpResultBean.Status.SUCCESS -> {
                    // The bean is stored before the null checks, so a response with no list still
                    // replaces the previous one.
                    activity.addressListBean = value.data

                    // Nothing is shown while the result or its list is missing
                    val data = activity.addressListBean?.result?.data
                    if (data != null) {
                        if (data.isEmpty()) {
                            // An empty list shows the empty state, while a null list leaves the
                            // widget in whatever state it was in.
                            activity.binding.layoutNetWait.empty()
                        } else {
                            activity.binding.layoutNetWait.success()
                            // The adapter receives the whole bean rather than the extracted list.
                            activity.adapter.setData(activity.addressListBean)

                        }
                    }
                }
            }
        }
    }
}
