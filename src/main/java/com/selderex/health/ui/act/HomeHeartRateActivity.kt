/*
 * Shows today's heart rate summary. On creation it asks the view model for the current date's
 * data, then collects the view model's day flow on the lifecycle scope and renders each status as
 * it arrives. A success fills the max, min and average labels in beats-per-minute text and adds
 * one row per hourly line. The back, overview and about buttons all share this activity's single
 * click handler.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeHeartRateBinding
import com.selderex.health.ui.model.DataHeartRateDayBean
import com.selderex.health.ui.viewmodel.DataHeartRateViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch
import java.time.LocalDate

class HomeHeartRateActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeHeartRateBinding
    lateinit var viewModel: DataHeartRateViewModel

    /**
     * Set once when the activity is constructed, as a yyyy-MM-dd string. It is not refreshed if
     * the screen stays open past midnight.
     */
    val date: String = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataHeartRateViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)
        // Asks for the day's data. The result reaches the screen only through flowDay, which
        // initData collects.
        viewModel.day(date)
    }


    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowDay.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Each !! throws if the response, its result or its data is null, so a
                        // success without a body crashes here.
                        val result = it.data!!.result!!.data!!
                        binding.max.text = "${result.max}次/分"
                        binding.min.text = "${result.min}次/分"
                        binding.avg.text = "${result.avg}次/分"
                        reviewLines(result)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        // On error the toast shows a fixed prefix followed by the status message.
                        ToastUtil.ShowToast(this@HomeHeartRateActivity, "网络异常:${it.message}")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Appends rows to binding.lines without clearing it, so a second success adds its rows after
     * the earlier ones. A line with min 62 and max 88 shows 62-88次/分.
     */
    private fun reviewLines(result: DataHeartRateDayBean.ResultBean.DataBean) {
        for (item in result.lines) {
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text = item.hour
            view.findViewById<TextView>(R.id.value)!!.text = "${item.min}-${item.max}次/分"
            binding.lines.addView(view)
        }
    }


    /**
     * Matches the clicked view by equality with the bound views, and any other view is ignored.
     * The about page receives a ref extra that names the heart rate topic.
     */
    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataHeartRateActivity::class.java))
        } else if (v == binding.about) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "about_heart_rate")
            startActivity(intent)
        }
    }
}
