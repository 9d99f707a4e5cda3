/*
 * Shows today's blood oxygen figures and opens related screens. onCreate inflates the binding,
 * creates the view model, wires the three click targets and asks for the current day's data, then
 * starts collecting the view model's flowDay inside lifecycleScope. Each emitted result shows or
 * dismisses the loading dialog, shows a toast on error, or on success fills the max, min and
 * average labels and adds one row per hourly line.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeBloodOxygenBinding
import com.selderex.health.ui.model.DataBloodOxygenDayBean
import com.selderex.health.ui.viewmodel.DataBloodOxygenViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import java.time.LocalDate
import kotlinx.coroutines.launch

class HomeBloodOxygenActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeBloodOxygenBinding
    lateinit var viewModel: DataBloodOxygenViewModel
    /**
     * Computed once when the activity is built, as an ISO date string such as "2024-05-01", so a
     * screen left open past midnight keeps asking for the earlier day.
     */
    val date = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBloodOxygenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataBloodOxygenViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)

        // The request is sent here, before initData starts collecting flowDay.
        viewModel.day(date)
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            viewModel.flowDay.collect { result ->
                when (result.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(
                            this@HomeBloodOxygenActivity,
                            "网络异常:" + result.message
                        )
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Each !! throws NullPointerException if that layer of the response is
                        // null, which ends this collector.
                        val bean = result.data!!.result!!.data!!

                        binding.max.text = "${bean.max}%"
                        binding.min.text = "${bean.min}%"
                        binding.avg.text = "${bean.avg}%"

                        // Rows are appended to binding.lines, and the rows already there are not
                        // removed, so each SUCCESS adds another full set.
                        reviewLines(bean);
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Inflates one item_data row per entry in bean.lines, in list order; an empty list adds
     * nothing.
     */
    fun reviewLines(bean: DataBloodOxygenDayBean.ResultBean.DataBean) {
        for (line in bean.lines) {
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text = line.hour;
            // For example, min 95 and max 99 give "95-99%".
            view.findViewById<TextView>(R.id.value)!!.text =
                "${line.min}-${line.max}%";
            binding.lines.addView(view);
        }
    }

    /**
     * Matches the clicked view by equality against the three bound views; any other view does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataBloodOxygenActivity::class.java))
        } else if (v == binding.about) {
            val intent = Intent(this, MyHelpViewActivity::class.java)
            // The "ref" extra is the only value passed to the help screen and carries this page's
            // key.
            intent.putExtra("ref", "about_blood_oxygen")
            startActivity(intent)
        }
    }
}
