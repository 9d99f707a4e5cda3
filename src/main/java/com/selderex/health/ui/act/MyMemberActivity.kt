/*
 * Lists members loaded through MemberViewModel and opens MyMemberFormActivity when the add button
 * is tapped. onCreate sets up the views and starts collecting viewModel.flowList before onResume
 * requests the list. Each emitted HttpResultBean switches layoutNetWait to its loading state, to
 * an error state with a retry, or to a success or empty state. Because the list is fetched again
 * in onResume, returning from the form reloads it.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderex.health.databinding.ActivityMyMemberBinding
import com.selderex.health.ui.adpter.MemberListAdapter
import com.selderex.health.ui.viewmodel.MemberViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.launch

class MyMemberActivity : BaseAct(), View.OnClickListener {
    lateinit var binding: ActivityMyMemberBinding
    lateinit var viewModel: MemberViewModel
    lateinit var adapter: MemberListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created directly, so every onCreate gets a fresh instance and no state is kept across a
        // configuration change.
        viewModel = MemberViewModel()

        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.btnAdd.setOnClickListener(this)

        adapter = MemberListAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collects in lifecycleScope, so collection stops when the activity is destroyed;
            // unhandled statuses fall through to the empty else branch.
            viewModel.flowList.collect { it ->
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        binding.layoutNetWait.loading()
                    }

                    HttpResultBean.Status.ERROR -> {
                        // Retrying calls list() again, and the new result comes back through this
                        // same collector.
                        binding.layoutNetWait.error {
                            viewModel.list()
                        }
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        // A null data, result or inner list changes nothing, so layoutNetWait
                        // keeps its last state; an empty list shows the empty view.
                        it.data?.also { listBean ->
                            listBean.result?.data?.also {
                                if (it.isNotEmpty()) {
                                    binding.layoutNetWait.success()
                                    // The adapter receives the whole bean, not just the inner list
                                    // that was checked above.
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
        // Fetching on each resume refreshes the list after MyMemberFormActivity closes.
        viewModel.list()
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.btnAdd) {
            startActivity(Intent(this, MyMemberFormActivity::class.java))
        }
    }
}
