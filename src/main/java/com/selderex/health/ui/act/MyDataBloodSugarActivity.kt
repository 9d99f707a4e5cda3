/*
 * Lists the records that DataBloodSugarViewModel loads, using the same heart-rate layout and
 * layoutNetWait states as the blood pressure screen. onCreate wires the view, adapter and view
 * model, then launches the flowList collector in lifecycleScope. onResume calls list() each time
 * the screen returns, and every emitted HttpResultBean is turned into a loading, content, empty or
 * error state. A successful result is given directly to the adapter, so the adapter must be
 * created before collection begins.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyDataHeartRateBinding
import com.selderex.health.ui.adpter.BloodSugarListAdapter
import com.selderex.health.ui.viewmodel.DataBloodSugarViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyDataBloodSugarActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyDataHeartRateBinding
    lateinit var viewModel: DataBloodSugarViewModel
    lateinit var adapter: BloodSugarListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDataHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Instantiated directly, not via a ViewModelProvider, so a new instance is made whenever
        // onCreate runs.
        viewModel = DataBloodSugarViewModel()
        // Order matters here: initData's collector uses the adapter that initView assigns.
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.textTitle.text = "血糖"
        adapter = BloodSugarListAdapter(this@MyDataBloodSugarActivity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@MyDataBloodSugarActivity)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        it?.data?.let { listBean ->
                            listBean.result?.data?.let {
                                // If result or data is null, no branch runs and the current
                                // layoutNetWait state stays. A non-empty list shows content, and
                                // an empty one shows the empty state.
                                if (it.isNotEmpty()) {
                                    binding.layoutNetWait.success()
                                    // The adapter receives the full bean rather than just the
                                    // list.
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
                        // Retrying calls list() again, and its result flows back through this
                        // collector.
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
        // Requests the data on each resume, so returning to the screen refreshes the list.
        viewModel.list()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> finish()
        }
    }
}
