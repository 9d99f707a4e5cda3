/*
 * Displays the records that DataBloodSugarViewModel loads in a RecyclerView, reusing the
 * heart-rate screen layout, and moves layoutNetWait through loading, content, empty and error
 * states. onCreate builds the binding, adapter and view model, then starts collecting flowList.
 * Every onResume calls list() to request the data again, and each HttpResultBean that flowList
 * emits is mapped to one layoutNetWait state. The adapter has to exist before collection starts,
 * because a successful result goes straight to it.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyDataHeartRateBinding
import com.selderex.health.ui.adpter.BloodPressureListAdapter
import com.selderex.health.ui.viewmodel.DataBloodPressureViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyDataBloodPressureActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyDataHeartRateBinding
    lateinit var viewModel: DataBloodPressureViewModel
    lateinit var adapter: BloodPressureListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDataHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Constructed directly rather than through a ViewModelProvider, so each run of onCreate
        // creates a fresh instance.
        viewModel = DataBloodPressureViewModel()
        // initView must run before initData, since the collector writes into the lateinit adapter.
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.textTitle.text = "血压"
        adapter = BloodPressureListAdapter(this@MyDataBloodPressureActivity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@MyDataBloodPressureActivity)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        it?.data?.let { listBean ->
                            listBean.result?.data?.let {
                                // A null result or null data list changes nothing, so
                                // layoutNetWait keeps its previous state; an empty list shows the
                                // empty state.
                                if (it.isNotEmpty()) {
                                    binding.layoutNetWait.success()
                                    // The whole bean is passed to the adapter, not only the list
                                    // that was checked.
                                    adapter.setData(listBean)
                                } else {
                                    binding.layoutNetWait.empty()
                                }
                            }
                        }
                    }
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR -> {
                        // The retry action calls list() again, and its outcome arrives back
                        // through this same collector.
                        binding.layoutNetWait.error {
                            viewModel.list()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list is fetched again each time.
        viewModel.list()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> finish()
        }
    }
}
