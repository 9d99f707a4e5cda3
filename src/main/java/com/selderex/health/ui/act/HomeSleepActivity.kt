/*
 * Shows today's sleep summary from a view model's result flow. onCreate inflates the binding,
 * creates DataSleepViewModel, makes this activity the click handler for three views and requests
 * the day's record, then collects flowDay in lifecycleScope. Each emission either opens the
 * loading dialog, closes it and shows an error toast, or closes it and fills the duration fields
 * plus one row per sleep segment. Clicks close the screen or open the overview or the help
 * activity.
 */
package com.selderex.health.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.selderex.health.R
import com.selderex.health.databinding.ActivityHomeSleepBinding
import com.selderex.health.ui.model.DataSleepDayBean
import com.selderex.health.ui.viewmodel.DataSleepViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil

import java.time.LocalDate

import kotlinx.coroutines.launch

class HomeSleepActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityHomeSleepBinding

    lateinit var viewModel: DataSleepViewModel

    /**
     * Today's date in ISO yyyy-MM-dd form, fixed when the activity object is constructed and used
     * as the key for the single day request.
     */
    val date = LocalDate.now().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeSleepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = DataSleepViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.overview.setOnClickListener(this)
        binding.about.setOnClickListener(this)
        // The request is made only here; its result reaches the screen only through the flow
        // collected in initData.
        viewModel.day(date)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.flowDay.collect {
                when (it.status) {
                    // Both other branches dismiss the dialog opened here, so a finished request
                    // never leaves it showing.
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        // The toast text is the fixed prefix followed by the result's own message.
                        ToastUtil.ShowToast(
                            this@HomeSleepActivity,
                            "网络异常:" + it.message
                        )
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // run makes the day's DataBean the receiver, so value, the time fields and
                        // this below are its members; for example a value of 135 becomes 2小时15分钟,
                        // since 135 / 60 = 2 and 135 % 60 = 15.
                        it.data!!.result!!.data!!.run {
                            // value holds the total sleep time in minutes
                            binding.value.text =
                                "%d小时%d分钟".format(
                                    value.toInt() / 60,
                                    value.toInt() % 60
                                )
                            // The stage durations are shown as held in the model with only the
                            // minute suffix added, unlike the total, which is split into hours and
                            // minutes.
                            binding.timeDeep.text = time_deep + "分钟"
                            binding.timeLight.text = time_light + "分钟"
                            binding.awake.text = time_awake + "分钟"
                            reviewLines(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates one item_data row for each entry in bean.lines, putting the start and end times in
     * sync_time and the type's name with its total minutes in value. Rows are added after whatever
     * the container already holds.
     */
    fun reviewLines(bean: DataSleepDayBean.ResultBean.DataBean) {
        bean.lines.forEach { data ->
            val view = layoutInflater.inflate(R.layout.item_data, null)
            view.findViewById<TextView>(R.id.sync_time)!!.text =
                data.startTime + "-" + data.endTime
            view.findViewById<TextView>(R.id.value)!!.text =
                data.type.name + "," + data.totalTime + "分钟"
            binding.lines.addView(view)
        }
    }

    /**
     * Views are matched by identity against the binding; a click from any other view does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.overview) {
            startActivity(Intent(this, MyDataSleepActivity::class.java))
        }else if (v == binding.about) {
            // The ref extra tells the shared help activity which topic was asked for; the step
            // screen sends about_step instead.
            startActivity(Intent(this, MyHelpViewActivity::class.java).apply {
                putExtra("ref", "about_sleep")
            })
        }
    }
}
