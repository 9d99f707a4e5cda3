/*
 * Requests blood-oxygen data from a remote API and publishes each request's progress on one shared
 * flow per endpoint. Each of the three methods launches a coroutine in viewModelScope and emits a
 * loading state. It then builds a JSON body and calls IApiService on the IO dispatcher. Finally it
 * emits either a success or an error state on the matching flow.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataBloodOxygenDayBean
import com.selderex.health.ui.model.DataBloodOxygenListBean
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

class DataBloodOxygenViewModel : ViewModel() {
    /**
     * These shared flows have no replay or buffer, so a state emitted while nothing is collecting
     * is lost. Observers must subscribe before calling list, day or sync.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataBloodOxygenListBean>>()
    val flowDay = MutableSharedFlow<HttpResultBean<DataBloodOxygenDayBean>>()
    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // This calls emit on the shared flow, not on the flow builder. It runs on the IO
                // dispatcher because of the flowOn below.
                flowList.emit(HttpResultBean<DataBloodOxygenListBean>().loading())

                val json = JSONObject()
                // The empty JSONObject serialises to "{}", so this request sends no parameters.
                val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.bloodOxygenList(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // catch only sees exceptions thrown upstream, such as a failed network call or
                    // body creation. It maps them all to one fixed message and does not cover
                    // exceptions thrown inside collect.
                    flowList.emit(HttpResultBean<DataBloodOxygenListBean>().error("网络异常"))
                }.collect {
                    // A null result is treated as failure, because null is never equal to 0. In
                    // that case errMsg is also null and the error state carries no message.
                    if (it.result?.errCode == 0 ) {
                        flowList.emit(HttpResultBean<DataBloodOxygenListBean>().success(it))
                    }else {
                        flowList.emit(HttpResultBean<DataBloodOxygenListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun day(date: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataBloodOxygenDayBean>().loading())

                val json = JSONObject()
                // The date string is sent unchanged, and its format is not checked here.
                json.put("date", date)
                val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.bloodOxygenDay(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowDay.emit(HttpResultBean<DataBloodOxygenDayBean>().error("网络异常"))
                }.collect {
                    if (it.result?.errCode == 0 ) {
                        flowDay.emit(HttpResultBean<DataBloodOxygenDayBean>().success(it))
                    }else {
                        flowDay.emit(HttpResultBean<DataBloodOxygenDayBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun sync(data: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowSync.emit(HttpResultBean<BaseBean>().loading())

                val json = JSONObject()
                // The Int is written as a JSON number, so the body is, for example, {"value":97}.
                json.put("value", data)
                val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.bloodOxygenSync(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowSync.emit(HttpResultBean<BaseBean>().error("网络异常"))
                }.collect {
                    // This uses the same success rule as list and day: only an errCode of exactly
                    // 0 counts as success.
                    if (it.result?.errCode == 0 ) {
                        flowSync.emit(HttpResultBean<BaseBean>().success(it))
                    }else {
                        flowSync.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
}
