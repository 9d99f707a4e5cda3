/*
 * Sends heart-rate requests to the server and reports each one through its own shared flow. Every
 * method launches a coroutine that first emits a loading state, then builds a JSON body, calls the
 * API on the IO dispatcher and emits success or error on the Main dispatcher. Screens must collect
 * flowList, flowDay or flowSync before calling the matching method, since these flows keep no
 * replay and drop values sent while no one collects.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataHeartRateDayBean
import com.selderex.health.ui.model.DataHeartRateListBean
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
import org.json.JSONArray
import org.json.JSONObject

class DataHeartRateViewModel : ViewModel() {

    /**
     * Has no replay or buffer, so each emit waits for current collectors and is lost if none are
     * subscribed.
     */
    val flowList = MutableSharedFlow<HttpResultBean<DataHeartRateListBean>>()

    fun list() {
        // Each call runs on its own; calling list twice starts two requests whose results may
        // arrive in either order.
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Runs inside the flow builder, so this loading emit happens on the IO dispatcher
                // before the request is sent.
                flowList.emit(HttpResultBean<DataHeartRateListBean>().loading())

                val jsonObject = JSONObject()
                // The body is the empty JSON object {}.
                val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                // A new service instance is created for each call.
                emit(IApiService.create().heartRateList(requestBody))

            }.flowOn(Dispatchers.IO).catch {

                // Catches only failures in the builder above, such as network or parse errors;
                // exceptions thrown while emitting in collect are not handled here.
                flowList.emit(HttpResultBean<DataHeartRateListBean>().error("网络异常"))
            }.collect {
                // A missing result counts as failure because null is not equal to 0, and its error
                // message may then be null.
                if (it.result?.errCode == 0) {
                    // 成功
                    flowList.emit(HttpResultBean<DataHeartRateListBean>().success(it))
                } else {
                    // 异常
                    flowList.emit(HttpResultBean<DataHeartRateListBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowDay = MutableSharedFlow<HttpResultBean<DataHeartRateDayBean>>()

    fun day(date:String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDay.emit(HttpResultBean<DataHeartRateDayBean>().loading())

                val jsonObject = JSONObject()
                // The date string goes to the server unchanged, with no format check.
                jsonObject.put("date",date)
                val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().heartRateDay(requestBody))

            }.flowOn(Dispatchers.IO).catch {

                flowDay.emit(HttpResultBean<DataHeartRateDayBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    // 成功
                    flowDay.emit(HttpResultBean<DataHeartRateDayBean>().success(it))
                } else {
                    // 异常
                    flowDay.emit(HttpResultBean<DataHeartRateDayBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowSync = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun sync(data: CRPHeartRateInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowSync.emit(HttpResultBean<BaseBean>().loading())

                val jsonObject = JSONObject()
                jsonObject.put("startTime", data.startTime)
                // The readings are copied into a JSON array under heartRateList, while the other
                // fields are sent as plain values.
                jsonObject.put("heartRateList", JSONArray(data.heartRateList))
                jsonObject.put("timeInterval", data.timeInterval)
                jsonObject.put("isAllDay", data.isAllDay)
                jsonObject.put("historyDay", data.historyDay)
                val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().heartrateSync(requestBody))

            }.flowOn(Dispatchers.IO).catch {

                flowSync.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                // Same rule as list: only errCode 0 gives success, and the whole response is
                // passed on.
                if (it.result?.errCode == 0) {
                    // 成功
                    flowSync.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    // 异常
                    flowSync.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }
}
