/*
 * Shows one tongue-diagnosis assessment: onCreate reads the "id" extra, initView asks
 * TongueViewModel to load that record, and initData collects the model's flowView and reacts to
 * each status. A loading status shows a dialog, an error dismisses it and shows a toast with the
 * message, and a success fills the profile text fields and rebuilds two containers, one card per
 * disease and one per meridian. The binding must be inflated before either step runs, since both
 * touch it.
 */
package com.selderex.health.ui.act

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMyTongueViewBinding
import com.selderex.health.databinding.ItemDiseaseBinding
import com.selderex.health.databinding.ItemMeridianBinding
import com.selderex.health.ui.model.DataTongueViewBean
import com.selderex.health.ui.viewmodel.TongueViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * 舌诊评测详情
 */
class MyTongueViewActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyTongueViewBinding
    /**
     * Null when the starting intent carried no "id" extra; initView then throws on id!!.
     */
    var id: String? = null
    lateinit var viewModel: TongueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTongueViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")
        viewModel = TongueViewModel()
        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        // Starts the request whose status updates arrive on flowView, collected in initData.
        viewModel.view(id!!)
    }

    private fun initData() {
        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        //开始时显示进度
                        showLoadingDialog(false)
                    }
                    HttpResultBean.Status.ERROR -> {
                        //结束进度显示
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyTongueViewActivity, "网络异常:" + it.message)
                    }
                    HttpResultBean.Status.SUCCESS -> {
                        //结束进度显示
                        dismissLoadingDialog()
                        // If data, result or the inner data is null this throws, after the loading
                        // dialog has already been dismissed.
                        val bean = it.data!!.result!!.data!!
                        binding.userName.text = "姓名：${bean.user_id.user_name}"
                        binding.userGenderName.text = "性别：${bean.user_id.user_gender.name}"
                        binding.userAge.text = "年龄：${bean.user_id.user_age}"
                        binding.height.text = "身高：${bean.user_id.height}厘米"
                        binding.weight.text = "体重：${bean.user_id.weight}公斤"
                        binding.login.text = "手机号：${bean.user_id.login}"
                        binding.tongueFeature.text = "舌头特征：${bean.tongueFeature}"
                        binding.diseaseRisks.text = "疾病风险${bean.diseaseRisks}"
                        binding.mainPerformance.text = "主要症状：${bean.mainPerformance}"
                        binding.occurrenceMechanism.text = "发生机制：${bean.occurrenceMechanism}"
                        binding.checkTime.text = "检测时间${bean.checkTime}"

                        //查询的数据添加布局
                        binding.itemDisease.removeAllViews()
                        // The removeAllViews call above clears cards from an earlier success, so a
                        // repeated emission replaces the list instead of appending duplicates.
                        for (item in bean.disease_ids) {
                            // Inflated with attachToRoot false so the container supplies layout
                            // params; the view is attached by the addView call at the end of the
                            // loop.
                            val itemView =
                                ItemDiseaseBinding.inflate(
                                    LayoutInflater.from(this@MyTongueViewActivity),
                                    binding.itemDisease, false
                                )
                            itemView.name.text = item.name
                            itemView.riskIndex.text = item.riskIndex
                            itemView.riskLevel.text = item.riskLevel
                            itemView.tip.text = item.tip
                            //根据风险值设置不同背景颜色
                            if (item.riskIndex.toFloat() <= 60) {
                                // riskIndex is text parsed with toFloat, which throws
                                // NumberFormatException on non-numeric text. For example, "60"
                                // gives the primary card, "72.5" the warning card (above 60, at
                                // most 85) and "90" the error card.
                                setBackground(R.drawable.card_primary_round, itemView)
                            } else if (item.riskIndex.toFloat() <= 85) {
                                setBackground(R.drawable.card_warning_round, itemView)
                            } else {
                                setBackground(R.drawable.card_error_round, itemView)
                            }
                            binding.itemDisease.addView(itemView.root)
                        }
                        // Cleared for the same reason as the disease container, so each success
                        // shows only the latest meridians.
                        binding.itemMeridian.removeAllViews()
                        //添加布局
                        for (item in bean.meridian_ids) {
                            val itemView =
                                ItemMeridianBinding.inflate(
                                    LayoutInflater.from(this@MyTongueViewActivity),
                                    binding.itemMeridian, false
                                )
                            itemView.name.text = item.name
                            itemView.riskIndex.text = item.riskIndex
                            // Glide loads riskImg asynchronously and ties the request to this
                            // activity's lifecycle.
                            Glide.with(this@MyTongueViewActivity).load(item.riskImg)
                                .into(itemView.riskImg)
                            itemView.riskIntro.text = item.riskIntro
                            binding.itemMeridian.addView(itemView.root)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> {
                finish()
            }
        }
    }

    /**
     * Loads the drawable for resId and sets its alpha to 128 of 255, about half opacity. If the
     * resource is not a GradientDrawable, the safe cast yields null, so info's background is
     * cleared rather than set.
     */
    fun setBackground(resId: Int, itemDiseaseBinding: ItemDiseaseBinding) {
        // 获取 Drawable 资源
        val drawableResource = ContextCompat.getDrawable(this, resId)

        // 如果 Drawable 是 GradientDrawable，设置 Alpha 值
        val gradientDrawable = drawableResource as? GradientDrawable
        gradientDrawable?.alpha = 128  // 128 是中间透明度

        // 设置带有透明度的背景
        itemDiseaseBinding.info.background = gradientDrawable
    }
}
