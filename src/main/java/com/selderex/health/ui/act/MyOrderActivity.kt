package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyOrderBinding
import com.selderex.health.ui.adpter.OrderListAdapter
import com.selderex.health.ui.viewmodel.OrderViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyOrderActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyOrderBinding
    lateinit var adapter: OrderListAdapter
    lateinit var viewModel: OrderViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = OrderViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)

        adapter = OrderListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR -> {
                        binding.layoutNetWait.error {
                            viewModel.list("")
                        }
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        val data = it.data
                        val list = data?.result?.data
                        if (data != null && list != null) {
                            if (list.isNotEmpty()) {
                                binding.layoutNetWait.success()
                                adapter.setData(data)
                            } else {
                                binding.layoutNetWait.empty()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.list("")
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }
}
