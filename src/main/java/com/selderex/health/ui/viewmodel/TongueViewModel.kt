/*
 * Fetches a tongue list and a single tongue record from the API and republishes each request's
 * progress on two shared flows for the UI. Each call launches on the main dispatcher and first
 * emits a loading state. It then runs the request on IO. Finally it emits success or error,
 * depending on the response's errCode or a thrown exception.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.DataTongueListBean
import com.selderex.health.ui.model.DataTongueViewBean
import com.privevio.model.bean.HttpResultBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class TongueViewModel : ViewModel() {
    /**
     * Created with default settings, so there is no replay: states emitted while nothing is
     * collecting are lost.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataTongueListBean>>()
    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Loading is emitted before the request, so collectors see it first.
                flowList.emit(HttpResultBean<DataTongueListBean>().loading())
                // The request body is an empty JSON object, "{}".
                val requestBody = JSONObject().toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().tongueList(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                // Any exception from the request upstream becomes one error with a fixed message,
                // and no response is collected.
                flowList.emit(HttpResultBean<DataTongueListBean>().error("网络异常"))
            }.collect {
                // Success requires a non-null result with errCode 0. A null result or any other
                // code emits an error carrying errMsg, which may itself be null.
                if (it.result != null && it.result.errCode == 0){
                    flowList.emit(HttpResultBean<DataTongueListBean>().success(it))
                }else{
                    flowList.emit(HttpResultBean<DataTongueListBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowView = MutableSharedFlow<HttpResultBean<DataTongueViewBean>>()
    fun view(id:String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<DataTongueViewBean>().loading())
                val requestBody = JSONObject().toString().toRequestBody("application/json".toMediaTypeOrNull())
                // The record id is passed separately, alongside the same empty body.
                emit(IApiService.create().tongueView(id, requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowView.emit(HttpResultBean<DataTongueViewBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0){
                    flowView.emit(HttpResultBean<DataTongueViewBean>().success(it))
                }else{
                    flowView.emit(HttpResultBean<DataTongueViewBean>().error(it.result?.errMsg))
                }
            }
        }
    }
}
