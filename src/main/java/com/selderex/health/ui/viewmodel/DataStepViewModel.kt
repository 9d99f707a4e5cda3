/*
 * Wraps three step-data requests (list, single day, sync) and reports each one's state through its
 * own shared flow. Each request emits loading, then runs the API call on the IO dispatcher. A
 * thrown exception becomes an error state, and a response becomes success or error based on its
 * result code. UI code should collect flowList, flowDay and flowSync before calling list, day or
 * sync.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltenex.ble.conn.bean.CRPStepInfo
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataStepDayBean
import com.selderex.health.ui.model.DataStepListBean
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

class DataStepViewModel : ViewModel() {

    /**
     * These shared flows have no replay and no buffer, so any state emitted while nothing is
     * collecting is dropped rather than queued.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataStepListBean>>()
    val flowDay = MutableSharedFlow<HttpResultBean<DataStepDayBean>>()
    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun list() {
        // The launch runs on Main, but flowOn(Dispatchers.IO) moves the flow block, including the
        // loading emit and the network call, onto IO, while catch and collect stay on Main.
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowList.emit(HttpResultBean<DataStepListBean>().loading())
                val jsonObject = JSONObject()
                // The body is always the empty JSON object "{}"; list sends no filter fields.
                val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stepList(requestBody))

            }.flowOn(Dispatchers.IO)
                .catch {
                    // catch only handles exceptions from the upstream flow block, such as a failed
                    // stepList call, and replaces them with a fixed error message.
                    flowList.emit(HttpResultBean<DataStepListBean>().error("网络异常"))
                }.collect {
                    // If result is null, errCode is null, which is not equal to 0. That case takes
                    // the error branch with a null message.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<DataStepListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<DataStepListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun day(date: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataStepDayBean>().loading())
                val jsonObject = JSONObject()
                // The date string is sent exactly as passed, with no format check.
                jsonObject.put("date", date)
                val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stepDay(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowDay.emit(HttpResultBean<DataStepDayBean>().error("网络异常"))
                }.collect {
                    if (it.result?.errCode == 0) {
                        flowDay.emit(HttpResultBean<DataStepDayBean>().success(it))
                    } else {
                        flowDay.emit(HttpResultBean<DataStepDayBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun sync(steps: Int, data: CRPStepInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowSync.emit(HttpResultBean<BaseBean>().loading())
                val jsonObject = JSONObject()
                jsonObject.put("steps", data.steps)
                // "steps" carries the device total and "step" its difference from the argument;
                // for example, data.steps 5000 and steps 4200 send step 800, and a larger argument
                // yields a negative value.
                jsonObject.put("step", data.steps - steps)
                jsonObject.put("distance", data.distance)
                jsonObject.put("calories", data.calories)
                jsonObject.put("time", data.time)
                val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().stepSync(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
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
