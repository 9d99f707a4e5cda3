/*
 * Loads stress-data lists and single days, and uploads a stress value, through a view model that
 * reports every request's progress on shared flows. Each public method starts a coroutine on the
 * view model scope. It emits a loading state, builds a JSON request body, calls the API on the IO
 * dispatcher and then emits either success or error on its own flow. No state is shared between
 * the three calls beyond the flows.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataStressDayBean
import com.selderex.health.ui.model.DataStressListBean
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

/**
 * 压力数据
 */
class DataStressViewModel : ViewModel() {

    /**
     * These flows have no replay, so a screen must already be collecting before calling the
     * matching method, or its loading and result events are lost.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataStressListBean>>()
    val flowDay = MutableSharedFlow<HttpResultBean<DataStressDayBean>>()
    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()

    // 压力 列表
    fun list() {
        // Each call launches an independent coroutine, so calling twice sends two requests whose
        // results can interleave on the flow.
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // flowOn applies to this whole block, so loading is emitted from IO just before
                // the request is sent.
                flowList.emit(HttpResultBean<DataStressListBean>().loading())
                val params = JSONObject()
                // With no parameters the body is just "{}".
                val body =
                    params.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stressList(body))
            }.flowOn(Dispatchers.IO).catch {
                // catch only handles exceptions thrown upstream, such as building the body or the
                // API call; failures inside collect below are not caught.
                flowList.emit(HttpResultBean<DataStressListBean>().error("网络异常"))
            }.collect {
                // A null result makes this comparison false, so it becomes an error with a null
                // message. Success wraps the whole response.
                if (it.result?.errCode == 0) {
                    flowList.emit(HttpResultBean<DataStressListBean>().success(it))
                } else {
                    flowList.emit(HttpResultBean<DataStressListBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    // day
    fun day(date: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataStressDayBean>().loading())
                val params = JSONObject()
                // The date goes out unchanged and unchecked.
                params.put("date", date)
                val body =
                    params.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stressDay(body))
            }.flowOn(Dispatchers.IO).catch {
                flowDay.emit(HttpResultBean<DataStressDayBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowDay.emit(HttpResultBean<DataStressDayBean>().success(it))
                } else {
                    flowDay.emit(HttpResultBean<DataStressDayBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    // sync
    fun sync(data: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowSync.emit(HttpResultBean<BaseBean>().loading())
                val params = JSONObject()
                // For example, 5 is sent as {"value":5}.
                params.put("value", data)
                val body =
                    params.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stressSync(body))
            }.flowOn(Dispatchers.IO).catch {
                flowSync.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowSync.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowSync.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }
}
