/*
 * Shows one day's stress summary with hourly ranges, using the current date when the activity is
 * created. onCreate binds the layout and creates the view model, then initView wires the click
 * targets and requests that day, and initData collects the view model's day flow. Each emitted
 * status drives the loading dialog, an error toast or filling the max, min and average fields plus
 * one inflated row per hourly line. Clicks either finish the screen or start another activity.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeStressBinding
import com.selderex.health.ui.model.DataStressDayBean
import com.selderex.health.ui.viewmodel.DataStressViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * 压力
 */
class HomeStressActivity : BaseAct(), View.OnClickListener {
    lateinit var binding: ActivityHomeStressBinding
    lateinit var viewModel: DataStressViewModel
    /**
     * ISO local date string, fixed at construction, so a screen left open past midnight still
     * refers to the earlier day.
     */
    val date = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeStressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataStressViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)
        viewModel.day(date)
    }

    private fun initData() {
        // Collection is tied to the activity's lifecycle scope and stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.flowDay.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(
                            this@HomeStressActivity,
                            "网络异常:${it.message}"
                        )
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // A SUCCESS result must carry data, result and inner data; any null level
                        // makes the assertion throw.
                        val bean = it.data!!.result!!.data!!
                        binding.max.text = bean.max
                        binding.min.text = bean.min
                        binding.avg.text = bean.avg
                        reviewLines(bean)
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * 压力分时数据
     */
    private fun reviewLines(bean: DataStressDayBean.ResultBean.DataBean) {
        // Rows are appended to the container's existing children, so each SUCCESS emission adds
        // another full set.
        for (lines in bean.lines) {
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text = lines.hour
            // Shows the hour's range, so min 30 and max 60 display as "30-60".
            view.findViewById<TextView>(R.id.value)!!.text = "${lines.min}-${lines.max}"
            binding.lines.addView(view)
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the bound views; any other view does nothing.
        when (v) {
            binding.imgBack -> {
                finish()
            }
            binding.overview -> {
                startActivity(Intent(this, MyDataStressActivity::class.java))
            }
            binding.about -> {
                // The help screen receives the key "about_stress" under the extra "ref".
                startActivity(
                    Intent(this, MyHelpViewActivity::class.java).putExtra(
                        "ref",
                        "about_stress"
                    )
                )
            }
        }
    }
}
