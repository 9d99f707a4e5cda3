/*
 * Loads the terms and the privacy documents from the API and reports each request's state on its
 * own shared flow: loading, then success or error. Both methods build an empty JSON body and call
 * the service on the IO dispatcher. They then emit the outcome on Main. The flows have no replay,
 * so collectors must subscribe before a call or they miss those states.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.MySettingHelpBean
import com.privevio.model.bean.HttpResultBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * 帮助与协议
 */
class MySettingHelpViewModel : ViewModel() {

    val flowTerm = MutableSharedFlow<HttpResultBean<MySettingHelpBean>?>()

    val flowPrivacy = MutableSharedFlow<HttpResultBean<MySettingHelpBean>?>()

    fun term() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Emitted straight to the shared flow, not to this flow builder, so loading
                // arrives before the request starts.
                flowTerm.emit(HttpResultBean<MySettingHelpBean>().loading())
                // An empty object, so the request body is "{}".
                val json = JSONObject()
                val body: RequestBody =
                    json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.helpTerm(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Turns any upstream exception, such as a network or parse failure, into this
                    // fixed message; errors thrown inside collect are not caught here.
                    flowTerm.emit(HttpResultBean<MySettingHelpBean>().error("网络异常"))
                }
                .collect {
                    // Only errCode 0 counts as success; a null result falls to the error branch
                    // with a null message.
                    if (it.result?.errCode == 0) {
                        flowTerm.emit(HttpResultBean<MySettingHelpBean>().success(it))
                    } else {
                        flowTerm.emit(HttpResultBean<MySettingHelpBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    /**
     * Same steps as term(), but calls helpPrivacy and emits to flowPrivacy.
     */
    fun privacy() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowPrivacy.emit(HttpResultBean<MySettingHelpBean>().loading())
                val json = JSONObject()
                val body: RequestBody =
                    json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.helpPrivacy(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowPrivacy.emit(HttpResultBean<MySettingHelpBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowPrivacy.emit(HttpResultBean<MySettingHelpBean>().success(it))
                    } else {
                        flowPrivacy.emit(HttpResultBean<MySettingHelpBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

}
