/*
 * Runs one swiper request: it emits a loading state to the model's flowSwitcher, then posts an
 * empty JSON body through swiper and hands the response to the given collector, such as
 * SwiperResultCollector, for the final state.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.SwitcherBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 轮播图请求块 - 先发出加载状态，再请求接口并把结果交给收集器
 */
internal class SwiperFlowBlock(var model: MainViewModel) {

    suspend fun collect(collector: FlowCollector<SwitcherBean>) {
        model.flowSwitcher.emit(HttpResultBean<SwitcherBean>().loading())
        // The endpoint gets no fields, so the body sent is the two-character string {}.
        val jsonObject = JSONObject()
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        IApiService.create().swiper(requestBody).run {
            collector.emit(this)
        }
    }


}
