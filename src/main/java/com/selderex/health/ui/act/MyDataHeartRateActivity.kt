/*
 * Shows a list of heart rate records from DataHeartRateViewModel in a RecyclerView, and moves the
 * layoutNetWait view between loading, success, empty and error states. onCreate builds the views
 * and starts collecting viewModel.flowList before onResume asks for data with list(). Every later
 * resume asks again. Only the back image is wired for clicks, and it closes the screen.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyDataHeartRateBinding
import com.selderex.health.ui.adpter.HeartRateListAdapter
import com.selderex.health.ui.viewmodel.DataHeartRateViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyDataHeartRateActivity : BaseAct(), View.OnClickListener {

    lateinit var viewModel: DataHeartRateViewModel

    lateinit var binding: ActivityMyDataHeartRateBinding

    lateinit var adapter: HeartRateListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDataHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is constructed directly, so each new instance of this activity starts
        // with a fresh one and makes its own fetch.
        viewModel = DataHeartRateViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        adapter = HeartRateListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope from onCreate until the activity is destroyed, so
            // results from every list() call reach this block, whether they come from onResume or
            // from the error retry.
            viewModel.flowList.collect {
                when(it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        val data = it.data
                        val result = data?.result
                        val list = result?.data
                        // When the body or its inner list is null, no branch runs and
                        // layoutNetWait keeps whatever state it showed before, for example the
                        // loading view.
                        if (data != null && list != null) {
                            if (list.isNotEmpty()) {
                                binding.layoutNetWait.success()
                                // The adapter receives the whole response body, not the inner list.
                                adapter.setData(data)
                            } else {
                                binding.layoutNetWait.empty()
                            }
                        }
                    }
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR -> {
                        // The retry action calls list() again, and the new result comes back
                        // through this same collector.
                        binding.layoutNetWait.error {
                            viewModel.list()
                        }
                    }
                    else -> {}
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
            this.finish()
        }
    }
}
