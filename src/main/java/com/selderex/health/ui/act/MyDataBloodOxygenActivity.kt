/*
 * Shows a list of blood-oxygen records, reusing the heart-rate screen layout and setting its own
 * title. A coroutine started in onCreate collects DataBloodOxygenViewModel.flowList, and each
 * onResume calls list(), so every request's status flows back into the wait layout and the
 * adapter. Tapping the back image finishes the activity.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyDataHeartRateBinding
import com.selderex.health.ui.adpter.BloodOxygenListAdapter
import com.selderex.health.ui.viewmodel.DataBloodOxygenViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyDataBloodOxygenActivity : BaseAct(),View.OnClickListener{

    lateinit var binding: ActivityMyDataHeartRateBinding
    lateinit var viewModel: DataBloodOxygenViewModel
    lateinit var adapter: BloodOxygenListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMyDataHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel= DataBloodOxygenViewModel()
        initView()
        initData()
    }


    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        // The title is set here because the layout is shared with another data screen.
        binding.textTitle.text="血氧"
        adapter= BloodOxygenListAdapter(this)
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
    }

    private fun initData() {
        // This collector is launched once in onCreate, so it is already listening when onResume
        // sends the first request, and it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when(it.status){
                    HttpResultBean.Status.LOADING->{
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR->{
                        binding.layoutNetWait.error{
                           // Retrying only re-requests the data, and the collector above handles
                           // the new result.
                           viewModel.list()
                        }
                    }
                    HttpResultBean.Status.SUCCESS->{
                        // With a response whose list holds at least one item, content is shown. An
                        // empty but non-null list shows the empty view. A null response or list
                        // matches neither branch and leaves the wait layout unchanged.
                        if(it.data?.result?.data!=null && it.data?.result?.data?.isNotEmpty()==true){
                            binding.layoutNetWait.success()
                            // The whole response object is passed to the adapter.
                            adapter.setData(it.data!!)
                        }else if(it.data?.result?.data!=null){
                            binding.layoutNetWait.empty()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches the data again on every resume.
        viewModel.list()
    }

    override fun onClick(v: View?) {
        when(v){
            binding.imgBack->{
                finish()
            }
        }
    }
}
