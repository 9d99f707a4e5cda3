/*
 * Shows today's blood pressure summary and opens related screens. onCreate inflates the binding,
 * builds the view model, wires the back, overview and about clicks and requests the current day,
 * then collects flowDay in lifecycleScope. LOADING shows the dialog, ERROR dismisses it and shows
 * a toast, and SUCCESS fills six labels with average, maximum and minimum systolic and diastolic
 * values in mmHg, then adds one row per hourly line.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeBloodPressureBinding
import com.selderex.health.ui.model.DataBloodPressureDayBean
import com.selderex.health.ui.viewmodel.DataBloodPressureViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import java.time.LocalDate
import kotlinx.coroutines.launch

class HomeBloodPressureActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeBloodPressureBinding
    lateinit var viewModel: DataBloodPressureViewModel
    /**
     * Fixed at construction as an ISO date string, so the queried day does not change while the
     * activity stays open.
     */
    val date = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBloodPressureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataBloodPressureViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)

        // The day request is sent before initData begins collecting.
        viewModel.day(date)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowDay.collect { result ->
                when (result.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(
                            this@HomeBloodPressureActivity,
                            "网络异常:" + result.message
                        )
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // A null at any of the three levels throws here and stops collection.
                        val bean = result.data!!.result!!.data!!

                        // The high fields fill the upper-reading labels and the low fields fill
                        // the lower-reading labels, each with the "mmHg" suffix added.
                        binding.avgHigh.text = "${bean.avg_high}mmHg"
                        binding.avgLow.text = "${bean.avg_low}mmHg"
                        binding.maxHigh.text = "${bean.max_high}mmHg"
                        binding.minHigh.text = "${bean.min_high}mmHg"
                        binding.maxLow.text = "${bean.max_low}mmHg"
                        binding.minLow.text = "${bean.min_low}mmHg"

                        // Rows are appended to the ones already shown, and nothing clears
                        // binding.lines first.
                        reviewLines(bean);
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Adds one inflated item_data row per hourly entry, in list order, with the hour text and a
     * range built from four fields.
     */
    fun reviewLines(bean: DataBloodPressureDayBean.ResultBean.DataBean) {
        for (line in bean.lines) {
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text = line.hour;
            // Prints the minimum pair and then the maximum pair: min_high 118, min_low 76,
            // max_high 132 and max_low 85 give "118/76-132/85mmHg".
            view.findViewById<TextView>(R.id.value)!!.text =
                "${line.min_high}/${line.min_low}-${line.max_high}/${line.max_low}mmHg";
            binding.lines.addView(view);
        }
    }

    /**
     * Compares the clicked view with each bound view in turn, and unmatched views are ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataBloodPressureActivity::class.java))
        } else if (v == binding.about) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            // Sends the help screen the page key under "ref".
            intent.putExtra("ref", "about_blood_pressure")
            startActivity(intent)
        }
    }
}
