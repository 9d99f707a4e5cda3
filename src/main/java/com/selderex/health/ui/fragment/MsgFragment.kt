/*
 * Loads the message list and shows its state in a wait layout placed around a vertical
 * RecyclerView. onCreateView builds the adapter first and then starts collecting the view model's
 * flowList. Each emission's status switches the wait layout between loading, error with retry,
 * empty and success. onResume calls list() to start each load, and the results come back only
 * through that flow.
 */
package com.selderex.health.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.FragmentMsgBinding
import com.selderex.health.ui.adpter.MessageListAdapter
import com.selderex.health.ui.viewmodel.MessageViewModel
import com.privevio.fragment.BaseFragment
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch
import timber.log.Timber

class MsgFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentMsgBinding? = null
    private val binding: FragmentMsgBinding
        get() = _binding!!
    lateinit var viewModel: MessageViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMsgBinding.inflate(inflater, container, false)
        viewModel = MessageViewModel()
        // initView must run first, because a SUCCESS emission calls adapter.setData and would fail
        // on an uninitialised lateinit adapter.
        initView()
        initData()
        return binding.root
    }

    lateinit var adapter: MessageListAdapter

    private fun initView() {
        adapter = MessageListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    private fun initData() {
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed
        // and never touches the binding after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowList
                .collect {
                    when (it.status) {
                        HttpResultBean.Status.LOADING -> {
                            Timber.e("LOADING")
                            binding.layoutNetWait.loading()
                        }
                        HttpResultBean.Status.ERROR -> {
                            Timber.e("ERROR")
                            // The retry calls list() again, and its result arrives back through
                            // this same collector.
                            binding.layoutNetWait.error {
                                viewModel.list()
                            }
                        }
                        HttpResultBean.Status.SUCCESS -> {
                            Timber.e("SUCCESS")
                            // If the data, its result or the list is null, the wait layout keeps
                            // its current state. A non-empty list passes the whole bean to the
                            // adapter, while an empty list shows the empty state.
                            it.data?.let { bean ->
                                bean.result?.data?.let { list ->
                                    if (list.isNotEmpty()) {
                                        binding.layoutNetWait.success()
                                        adapter.setData(bean)
                                    } else {
                                        binding.layoutNetWait.empty()
                                    }
                                }
                            }
                        }
                    }
                }
        }

    }


    override fun onResume() {
        super.onResume()
        // A fresh load is requested each time the fragment resumes, so returning to this tab
        // reloads the messages.
        viewModel.list()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

}
