/*
 * Shows a list of balance records fetched through BalanceViewModel. onCreate starts collecting the
 * view model's flowList, and each onResume calls list() to request data again. Each result moves
 * the wait layout between loading, error, empty and content states and fills the adapter. Tapping
 * the back image closes the screen.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyBalanceBinding
import com.selderex.health.ui.adpter.BalanceListAdapter
import com.selderex.health.ui.viewmodel.BalanceViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyBalanceActivity : BaseAct(),View.OnClickListener{

    lateinit var binding: ActivityMyBalanceBinding
    lateinit var viewModel: BalanceViewModel
    lateinit var adapter: BalanceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMyBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel= BalanceViewModel()
        initView()
        initData()
    }


    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        adapter= BalanceListAdapter(this)
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
    }

    private fun initData() {
        // Collection starts in onCreate, before the first onResume request, and lifecycleScope
        // keeps it running until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.flowList.collect {
                when(it.status){
                    HttpResultBean.Status.LOADING->{
                        binding.layoutNetWait.loading()
                    }
                    HttpResultBean.Status.ERROR->{
                        // Retrying calls list() again, and its result comes back through this same
                        // flow.
                        binding.layoutNetWait.error{
                           viewModel.list()
                        }
                    }
                    HttpResultBean.Status.SUCCESS->{
                        // A non-empty list shows content and a non-null empty list shows the empty
                        // state. If the response or its inner list is null, neither branch runs
                        // and the wait layout stays as it was.
                        if(it.data?.result?.data!=null && it.data?.result?.data?.isNotEmpty()==true){
                            binding.layoutNetWait.success()
                            // The adapter gets the whole response object, not just the inner list.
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
        // Requests the data again each time the screen becomes active.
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
