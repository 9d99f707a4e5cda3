/*
 * Shows the product list in a RecyclerView and drives a layoutNetWait status view from the load
 * state of ProductViewModel.flowList. initView must run before initData, because the collector in
 * initData writes to the adapter. The list is requested in onResume, so it reloads each time the
 * fragment comes back to the foreground, and a failed load offers a retry that requests it again.
 */
package com.selderex.health.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.selderex.health.databinding.FragmentMallBinding
import com.selderex.health.ui.adpter.MallProductListAdapter
import com.selderex.health.ui.viewmodel.ProductViewModel
import com.privevio.fragment.BaseFragment
import com.privevio.model.bean.HttpResultBean

import kotlinx.coroutines.launch

class MallFragment : BaseFragment(), OnClickListener {
    private var _binding: FragmentMallBinding? = null
    private val binding get() = _binding!!
    lateinit var viewModel: ProductViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMallBinding.inflate(inflater, container, false)
        viewModel = ProductViewModel()
        // Order matters: the adapter must exist before collection starts delivering results.
        initView()
        initData()

        return binding.root
    }
    /**
     * Assigned in initView; reading it before that throws.
     */
    lateinit var adapter: MallProductListAdapter
    fun initView(){
        adapter = MallProductListAdapter(requireContext())
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager=LinearLayoutManager(requireActivity())
    }


    fun initData(){
        // Collection is bound to the view lifecycle, so it ends in step with onDestroyView
        // clearing _binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowList.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        val result = it.data?.result
                        val list = result?.data
                        // When data or its inner list is null, nothing changes and the status view
                        // keeps whatever it showed before.
                        if (it.data != null &&list != null) {
                            // A non-empty list is handed to the adapter as the whole response
                            // bean; an empty list shows the empty state instead.
                            if(list.isNotEmpty()){
                                binding.layoutNetWait.success()
                                adapter.setData(it.data)
                            }else{
                                binding.layoutNetWait.empty()
                            }

                        }
                    }

                    HttpResultBean.Status.ERROR -> {
                        // The error state's retry action calls list() again, which sends a fresh
                        // LOADING then result through the same collector.
                        binding.layoutNetWait.error{
                            viewModel.list()
                        }
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume also covers the first display, since onCreateView itself never
        // calls list().
        viewModel.list()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * No view ids are handled, so clicks routed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
