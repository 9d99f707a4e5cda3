/*
 * Fetches sleep data from a remote API and uploads device sleep records to it, reporting each
 * request's progress as a loading, success or error state on a shared flow. Each public method
 * launches a coroutine in the ViewModel scope, builds a JSON body and calls the IApiService method
 * on the IO dispatcher. The reply is then checked on the main thread. A failed request never
 * throws to the caller; it is reported through that method's flow. Callers should collect the flow
 * before calling the method.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataSleepDayBean
import com.selderex.health.ui.model.DataSleepListBean
import com.privevio.model.bean.HttpResultBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

class DataSleepViewModel : ViewModel() {
    /**
     * This flow keeps no replay, so states emitted while nothing collects it are dropped.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataSleepListBean>>()
    fun list() {
        viewModelScope.launch(context = Dispatchers.Main) {
            flow<DataSleepListBean> {
                // This loading state is emitted inside the builder, so it goes out on the IO
                // dispatcher before the request starts.
                flowList.emit(HttpResultBean<DataSleepListBean>().loading())
                val json = JSONObject()
                // The list request takes no parameters, so the body is the empty JSON object "{}".
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().sleepList(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // This catches exceptions from the builder, such as a failed network call or a
                    // parse error. It does not catch exceptions thrown in collect.
                    flowList.emit(HttpResultBean<DataSleepListBean>().error("网络异常"))
                }
                .collect {
                    // An errCode of 0 means success. A null result also fails this check, so it is
                    // emitted as an error with a null message.
                    if (it.result?.errCode == 0)
                        flowList.emit(HttpResultBean<DataSleepListBean>().success(it))
                    else
                        flowList.emit(HttpResultBean<DataSleepListBean>().error(it.result?.errMsg))
                }
        }
    }
    val flowDay = MutableSharedFlow<HttpResultBean<DataSleepDayBean>>()
    fun day(date: String) {
        viewModelScope.launch(context = Dispatchers.Main) {
            flow<DataSleepDayBean> {
                flowDay.emit(HttpResultBean<DataSleepDayBean>().loading())
                val json = JSONObject()
                // The date string is sent exactly as given, with no format check.
                json.put("date", date)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().sleepDay(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowDay.emit(HttpResultBean<DataSleepDayBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0)
                        flowDay.emit(HttpResultBean<DataSleepDayBean>().success(it))
                    else
                        flowDay.emit(HttpResultBean<DataSleepDayBean>().error(it.result?.errMsg))
                }
        }
    }
    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()
    fun sync(date: String, data: CRPSleepInfo) {
        viewModelScope.launch(context = Dispatchers.Main) {
            flow<BaseBean> {
                flowSync.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                // The sync type is always sent as "long".
                json.put("type", "long")
                json.put("date", date)
                json.put("totalTime", data.totalTime)
                json.put("restfulTime", data.restfulTime)
                json.put("lightTime", data.lightTime)
                json.put("soberTime", data.soberTime)
                json.put("remTime", data.remTime)
                val array = JSONArray()
                // Null details still produce "details": []. For example, two detail segments
                // become an array of two objects.
                data.details?.forEach {
                    val obj = JSONObject()
                    obj.put("startTime", it.startTime)
                    obj.put("endTime", it.endTime)
                    obj.put("totalTime", it.totalTime)
                    obj.put("type", it.type)
                    array.put(obj)
                }
                json.put("details", array)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().sleepSync(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Every failure in sync is reported with the same fixed message, whatever the
                    // cause.
                    flowSync.emit(HttpResultBean<BaseBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0)
                        flowSync.emit(HttpResultBean<BaseBean>().success(it))
                    else
                        flowSync.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
        }
    }
}
