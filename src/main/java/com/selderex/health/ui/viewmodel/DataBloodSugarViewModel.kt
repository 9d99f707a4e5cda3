/*
 * Loads blood sugar data (a full list and a single day's data) from the remote API and publishes
 * each request's progress to shared flows for the UI to collect. Each call launches a coroutine
 * that emits a loading state, sends a JSON body on the IO dispatcher, and then emits success when
 * errCode is 0, or error otherwise.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.DataBloodSugarDayBean
import com.selderex.health.ui.model.DataBloodSugarListBean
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

class DataBloodSugarViewModel : ViewModel() {

    /**
     * There is no replay, so a collector that subscribes after an emit never sees that state.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataBloodSugarListBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Because of flowOn, this block runs on IO. The loading state goes straight to the
                // shared flow, so it skips the collect mapping below.
                flowList.emit(HttpResultBean<DataBloodSugarListBean>().loading())
                val json = JSONObject()
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().bloodSugarList(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<DataBloodSugarListBean>().error("网络异常"))
                }
                .collect {
                    // A null result or errCode also takes the error branch, where errMsg may be
                    // null.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<DataBloodSugarListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<DataBloodSugarListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    val flowDay = MutableSharedFlow<HttpResultBean<DataBloodSugarDayBean>>()

    fun day(date: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataBloodSugarDayBean>().loading())
                val json = JSONObject()
                // The date is sent as given, so the body becomes {"date":"<date>"} with no format
                // check.
                json.put("date", date)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().bloodSugarDay(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowDay.emit(HttpResultBean<DataBloodSugarDayBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowDay.emit(HttpResultBean<DataBloodSugarDayBean>().success(it))
                    } else {
                        flowDay.emit(HttpResultBean<DataBloodSugarDayBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
}
