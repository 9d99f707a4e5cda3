/*
 * Runs one version request for the stored id: it emits a loading state to the model's flowVersion,
 * then calls versionView and hands the response to the given collector, such as
 * VersionResultCollector, for the final state.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.VersionViewBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 版本信息请求块 - 先发出加载状态，再按 id 请求接口并把结果交给收集器
 */
internal class VersionFlowBlock(var model: MainViewModel,var id:String) {

    suspend fun collect(collector: FlowCollector<VersionViewBean>) {
        model.flowVersion.emit(HttpResultBean<VersionViewBean>().loading())
        // The body carries no fields and is always the two-character string {}.
        val jsonObject = JSONObject()
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The id goes to versionView as its own argument, not inside the JSON body.
        IApiService.create().versionView(id,requestBody).run {
            collector.emit(this)
        }
    }


}
