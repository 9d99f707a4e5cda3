/*
 * Displays a back button and a vertical list of tongue entries, reacting to each state that
 * TongueViewModel.flowList emits. After the binding and view model are created in onCreate, the
 * views are wired and a single collector is started. That collector moves the wait layout through
 * loading, error, empty or success and gives successful responses to TongueListAdapter. Each
 * onResume, including the first, calls list(), and the error view's retry action does the same.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyTongueBinding
import com.selderex.health.ui.adpter.TongueListAdapter
import com.selderex.health.ui.viewmodel.TongueViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyTongueActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyTongueBinding
    lateinit var adapter: TongueListAdapter
    lateinit var viewModel: TongueViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTongueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = TongueViewModel()
        // Keep initView ahead of initData, since the collector may reach the lateinit adapter
        // through setData as soon as a success value arrives.
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)

        adapter = TongueListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        // Launched in lifecycleScope, so collection lasts for the whole life of the activity.
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR -> {
                        binding.layoutNetWait.error {
                            viewModel.list()
                        }
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        val data = it.data
                        val list = data?.result?.data
                        // A null response or a null inner list falls through with no layout
                        // change, leaving the previous loading, error or success state on screen.
                        if (data != null && list != null) {
                            if (list.isNotEmpty()) {
                                binding.layoutNetWait.success()
                                // setData gets the full response, not just the list whose
                                // emptiness was tested.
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
        viewModel.list()
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }
}
