/*
 * Shows a list of stress records loaded through DataStressViewModel. onCreate sets up the views in
 * initView and starts collecting viewModel.flowList in initData, so the collector is already
 * running when onResume calls viewModel.list() to fetch data. Each emitted HttpResultBean switches
 * layoutNetWait to its loading state, to an error state with a retry, or to a success or empty
 * state. A non-empty result is passed to StressListAdapter as the whole bean.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyDataHeartRateBinding
import com.selderex.health.ui.adpter.StressListAdapter
import com.selderex.health.ui.viewmodel.DataStressViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyDataStressActivity : BaseAct(), View.OnClickListener {
    lateinit var binding: ActivityMyDataHeartRateBinding
    lateinit var viewModel: DataStressViewModel
    lateinit var adapter: StressListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDataHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created directly instead of through a ViewModelProvider, so each onCreate, including one
        // after a configuration change, gets a new instance.
        viewModel = DataStressViewModel()

        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.textTitle.text = "压力"

        adapter = StressListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope and ends when the activity is destroyed; any
            // status other than the three handled here is ignored.
            viewModel.flowList.collect { it ->
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }

                    HttpResultBean.Status.ERROR -> {
                        binding.layoutNetWait.error {
                            // The retry lambda issues the same request as onResume, and its result
                            // arrives through this same collector.
                            viewModel.list()
                        }
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        // If data, result or the inner list is null, layoutNetWait is left in
                        // whatever state it last showed.
                        it.data?.also { listBean ->
                            listBean.result?.data?.also {
                                if (it.isNotEmpty()) {
                                    binding.layoutNetWait.success()
                                    adapter.setData(listBean)
                                } else {
                                    binding.layoutNetWait.empty()
                                }
                            }
                        }
                    }

                    else -> {}
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is fetched again each time.
        viewModel.list()
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }
    }
}
