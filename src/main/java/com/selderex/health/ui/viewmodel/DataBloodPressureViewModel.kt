/*
 * Sends three blood-pressure requests through IApiService and reports each one's state on its own
 * shared flow: list fetches the list, day fetches one date and sync uploads a high and low
 * reading. Every method takes the same path: it emits a loading state, builds a JSON body, sends
 * it on the IO dispatcher and collects the response back on Main. A response counts as success
 * only when its result errCode is 0; otherwise its errMsg is passed on, and a thrown exception
 * becomes a fixed error message. Overlapping calls to one method interleave their states on the
 * same flow.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataBloodPressureDayBean
import com.selderex.health.ui.model.DataBloodPressureListBean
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

class DataBloodPressureViewModel : ViewModel() {
    /**
     * These flows keep no replay and no buffer, so states emitted while nothing collects are
     * dropped, and a screen must subscribe before it calls list.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataBloodPressureListBean>>()
    val flowDay = MutableSharedFlow<HttpResultBean<DataBloodPressureDayBean>>()
    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // This runs inside the flow builder, so flowOn puts it on IO, and an exception
                // thrown here also reaches catch.
                flowList.emit(HttpResultBean<DataBloodPressureListBean>().loading())
                // The list request sends an empty object, "{}", as its body.
                val body = JSONObject().toString()
                val requestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().bloodPressureList(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<DataBloodPressureListBean>().error("网络异常"))
                }
                .collect {
                    // A missing result makes errCode null, which is not 0, so the error branch
                    // runs with a null message.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<DataBloodPressureListBean>().success(it))
                    } else {
                        flowList.emit(
                            HttpResultBean<DataBloodPressureListBean>().error(
                                it.result?.errMsg
                            )
                        )
                    }
                }
        }
    }

    fun day(date: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataBloodPressureDayBean>().loading())
                val body = JSONObject()
                // The date is sent as given; its format is not checked here.
                body.put("date", date)
                val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().bloodPressureDay(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowDay.emit(HttpResultBean<DataBloodPressureDayBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowDay.emit(HttpResultBean<DataBloodPressureDayBean>().success(it))
                    } else {
                        flowDay.emit(HttpResultBean<DataBloodPressureDayBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun sync(data: IntArray) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowSync.emit(HttpResultBean<BaseBean>().loading())
                val body = JSONObject()
                // data must hold at least two values, index 0 high and index 1 low; a shorter
                // array throws after loading was emitted, and catch turns that into the fixed
                // error message.
                body.put("value_high", data[0])
                body.put("value_low", data[1])
                val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().bloodPressureSync(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowSync.emit(HttpResultBean<BaseBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowSync.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowSync.emit(
                            HttpResultBean<BaseBean>().error(
                                it.result?.errMsg
                            )
                        )
                    }
                }
        }
    }
}
