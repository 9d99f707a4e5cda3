/*
 * Shows today's blood sugar summary. On creation it asks the view model for the current date's
 * data, then collects the view model's day flow on the lifecycle scope and renders each status as
 * it arrives. A success fills the max, min and average labels and adds one row per hourly line.
 * The back, overview and about buttons all share this activity's single click handler.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeBloodSugarBinding
import com.selderex.health.ui.model.DataBloodSugarDayBean
import com.selderex.health.ui.viewmodel.DataBloodSugarViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch
import java.time.LocalDate

class HomeBloodSugarActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeBloodSugarBinding
    lateinit var viewModel: DataBloodSugarViewModel
    /**
     * Set once when the activity is constructed, as a yyyy-MM-dd string. It is not refreshed if
     * the screen stays open past midnight.
     */
    val date: String = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBloodSugarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataBloodSugarViewModel()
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
                        binding.max.text = "${result.max}mmol/L"
                        binding.min.text = "${result.min}mmol/L"
                        binding.avg.text = "${result.avg}mmol/L"
                        reviewLines(result)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        // On error the toast shows a fixed prefix followed by the status message.
                        ToastUtil.ShowToast(this@HomeBloodSugarActivity, "网络异常:${it.message}")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Appends rows to binding.lines without clearing it, so a second success adds its rows after
     * the earlier ones. A line with min 5.2 and max 6.8 shows 5.2-6.8mmol/L.
     */
    private fun reviewLines(result: DataBloodSugarDayBean.ResultBean.DataBean) {
        for (item in result.lines) {
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text = item.hour
            view.findViewById<TextView>(R.id.value)!!.text = "${item.min}-${item.max}mmol/L"
            binding.lines.addView(view)
        }
    }


    /**
     * Matches the clicked view by equality with the bound views, and any other view is ignored.
     * The about page receives a ref extra that names the blood sugar topic.
     */
    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataBloodSugarActivity::class.java))
        } else if (v == binding.about) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            intent.putExtra("ref", "about_blood_sugar")
            startActivity(intent)
        }
    }
}
