/*
 * Shows today's step count and distance from DataStepViewModel. onCreate builds the binding and
 * view model, registers the three click targets and requests today's record, then collects flowDay
 * in lifecycleScope. Loading emissions open a dialog; errors close it and toast the message;
 * success writes the totals and appends one row per entry in the day's lines. Clicks close the
 * screen or open the overview or the help activity.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeStepBinding
import com.selderex.health.ui.model.DataStepDayBean
import com.selderex.health.ui.viewmodel.DataStepViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil

import java.time.LocalDate

import kotlinx.coroutines.launch

class HomeStepActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeStepBinding

    lateinit var viewModel: DataStepViewModel

    /**
     * ISO yyyy-MM-dd date captured at construction; it is the only date this screen ever requests.
     */
    val date = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeStepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataStepViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)
        // Issued once during setup; the outcome arrives through flowDay rather than as a return
        // value.
        viewModel.day(date)
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope is active, so every later emission from
            // flowDay also updates the screen.
            viewModel.flowDay.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(
                            this@HomeStepActivity,
                            "网络异常:" + it.message
                        )
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // value and distance get only their unit suffixes appended, with no
                        // conversion or number formatting.
                        it.data!!.result!!.data!!.run {
                            binding.value.text = value + "步"
                            binding.distance.text = distance + "米"
                            reviewLines(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one item_data row per entry in bean.lines, labelled with its hour and showing its step
     * count, appended after any rows already in the container.
     */
    fun reviewLines(bean: DataStepDayBean.ResultBean.DataBean) {
        bean.lines.forEach { data ->
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text =
                data.hour
            view.findViewById<TextView>(R.id.value)!!.text =
                data.step + "步"
            binding.lines.addView(view)
        }
    }

    /**
     * Only the three registered views are handled; each is compared by identity against the
     * binding.
     */
    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataStepActivity::class.java))
        } else if (v == binding.about) {
            // Passes about_step under the ref key so the shared help activity can tell this
            // request from the sleep screen's.
            startActivity(Intent(this, MyHelpViewActivity::class.java).apply {
                putExtra("ref", "about_step")
            })
        }
    }
}
