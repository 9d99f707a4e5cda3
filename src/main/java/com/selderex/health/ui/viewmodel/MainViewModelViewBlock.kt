/*
 * Runs the home-view request inside a flow. It signals loading on the model's flowView, then emits
 * the service's reply downstream.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.HomeViewBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun FlowCollector<HomeViewBean>.mainViewModelViewBlock(
    model: MainViewModel
){
    // Loading is published before the call, so observers see it while the request is pending.
    model.flowView.emit(HttpResultBean<HomeViewBean>().loading())
    val jsonObject = JSONObject()
    val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
    emit(IApiService.create().homeView(body))
}
