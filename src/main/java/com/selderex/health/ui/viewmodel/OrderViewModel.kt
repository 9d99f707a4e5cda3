/*
 * Runs the order network requests for the UI and reports each one's progress on a shared flow kept
 * for that request. Each public method launches a coroutine in viewModelScope, builds a JSON
 * request body, calls IApiService on the IO dispatcher and handles the reply on Main. The flow
 * first gets a loading state, then success when the server's errCode is 0, or error otherwise. The
 * flows keep no replay, so observers must already be collecting when a method is called or they
 * miss its states.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.OrderListBean
import com.selderex.health.ui.model.OrderViewBean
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

open class OrderViewModel : ViewModel() {

    /**
     * With no replay, emit suspends until every current subscriber has taken the value, and a
     * value sent with no subscriber is lost.
     */
    val flowCreate = MutableSharedFlow<HttpResultBean<OrderViewBean>>()

    fun create(json: JsonObject) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // The flowOn below moves this builder to IO, so loading is pushed from there
                // before the request starts; it goes straight to flowCreate, not down this flow.
                flowCreate.emit(HttpResultBean<OrderViewBean>().loading())
                val content = json.toString()
                val requestBody = content.toRequestBody("application/json".toMediaTypeOrNull())
                // Any exception from the body building or the call ends the flow and goes to
                // catch, so no success or error from collect follows.
                emit(IApiService.create().orderCreate(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Every exception becomes the same fixed message; the cause itself is not
                    // passed on.
                    flowCreate.emit(HttpResultBean<OrderViewBean>().error("网络异常"))
                }
                .collect {
                    // A null result makes the left side null, which is not 0, so the else branch
                    // emits an error whose message is also null.
                    if (it.result?.errCode == 0) {
                        flowCreate.emit(HttpResultBean<OrderViewBean>().success(it))
                    } else {
                        flowCreate.emit(HttpResultBean<OrderViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    val flowList = MutableSharedFlow<HttpResultBean<OrderListBean>>()
    fun list(order_status: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowList.emit(HttpResultBean<OrderListBean>().loading())
                // The status filter goes in the body; "" asks for orders of every status.
                val json = JSONObject()
                json.put("order_status", order_status)
                val content = json.toString()
                val requestBody = content.toRequestBody("application/json".toMediaTypeOrNull())
                // The reply is collected on Main, because viewModelScope launched this coroutine
                // on Main and flowOn changes only the upstream part.
                emit(IApiService.create().orderList(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<OrderListBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<OrderListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<OrderListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    val flowView = MutableSharedFlow<HttpResultBean<OrderViewBean>>()
    fun view(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<OrderViewBean>().loading())
                // View and pay send an empty object, so the body is "{}" and the order is chosen
                // only by id, which is passed beside it.
                val json = JSONObject()
                val content = json.toString()
                val requestBody = content.toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().orderView(id, requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowView.emit(HttpResultBean<OrderViewBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowView.emit(HttpResultBean<OrderViewBean>().success(it))
                    } else {
                        flowView.emit(HttpResultBean<OrderViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    val flowPay = MutableSharedFlow<HttpResultBean<BaseBean>>()
    fun pay(id: String) {
        // Each call starts its own coroutine, so two quick calls can interleave their loading and
        // result states on flowPay.
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowPay.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                val content = json.toString()
                val requestBody = content.toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().orderPay(id, requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowPay.emit(HttpResultBean<BaseBean>().error("网络异常"))
                }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowPay.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowPay.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }


}
