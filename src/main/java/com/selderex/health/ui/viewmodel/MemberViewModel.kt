/*
 * The view model runs five member API calls (list, create, write, delete and view) and reports
 * each one's progress on its own shared flow. Each method launches in viewModelScope, builds a
 * JSON request body and calls IApiService inside a flow that flowOn moves to Dispatchers.IO. It
 * then publishes a loading, success or error HttpResultBean to the matching flow. The flows are
 * MutableSharedFlow with no replay, so a collector must subscribe before a call is made or it
 * misses that call's states.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.MemberListBean
import com.selderex.health.ui.model.MemberViewBean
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

class MemberViewModel : ViewModel() {
    /**
     * Each flow carries only its own call's states, so screens can watch list, create, write, view
     * and delete results separately.
     */
    val flowList = MutableSharedFlow<HttpResultBean<MemberListBean>>()
    val flowCreate = MutableSharedFlow<HttpResultBean<BaseBean>>()
    val flowWrite = MutableSharedFlow<HttpResultBean<BaseBean>>()
    val flowView = MutableSharedFlow<HttpResultBean<MemberViewBean>>()
    val flowDelete = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Loading is emitted inside the builder, before the request, so it runs on the IO
                // dispatcher chosen by flowOn below.
                flowList.emit(HttpResultBean<MemberListBean>().loading())
                val json = JSONObject()
                // An empty JSONObject serializes to "{}", so list always posts that body.
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                // A service is obtained from IApiService.create() on every call rather than kept
                // in a field.
                val service = IApiService.create()
                // If the request throws, nothing reaches collect; catch below emits an error with
                // a fixed message instead.
                emit(service.memberList(body))
            }.flowOn(Dispatchers.IO)
                .catch { flowList.emit(HttpResultBean<MemberListBean>().error("网络异常")) }
                .collect {
                    // A null result makes errCode null, which is not 0, so a missing result is
                    // reported as an error, possibly with a null message.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<MemberListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<MemberListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    /**
     * Create posts the name, mobile and code fields from the bean; with org.json, putting a null
     * value removes that key, so null fields are left out of the body.
     */
    fun create(data: MemberViewBean.ResultBean.DataBean) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowCreate.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                json.put("name", data.name)
                json.put("mobile", data.member_mobile)
                json.put("code", data.authcode)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                // The same dispatcher, catch and errCode 0 check as list apply, with results going
                // to flowCreate.
                emit(service.memberCreate(body))
            }.flowOn(Dispatchers.IO)
                .catch { flowCreate.emit(HttpResultBean<BaseBean>().error("网络异常")) }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowCreate.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowCreate.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    /**
     * Write sends the id as a separate argument and puts only the name in the body; other bean
     * fields are ignored.
     */
    fun write(id: String, data: MemberViewBean.ResultBean.DataBean) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowWrite.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                json.put("name", data.name)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.memberWrite(id, body))
            }.flowOn(Dispatchers.IO)
                .catch { flowWrite.emit(HttpResultBean<BaseBean>().error("网络异常")) }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowWrite.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowWrite.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    /**
     * Delete passes the id to memberDelete and posts an empty "{}" body.
     */
    fun delete(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowDelete.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.memberDelete(id, body))
            }.flowOn(Dispatchers.IO)
                .catch { flowDelete.emit(HttpResultBean<BaseBean>().error("网络异常")) }
                .collect {
                    // Success needs errCode exactly 0, as in the other calls.
                    if (it.result?.errCode == 0) {
                        flowDelete.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowDelete.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    /**
     * View fetches one member by id, also with an empty body, and publishes a MemberViewBean
     * result on flowView.
     */
    fun view(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<MemberViewBean>().loading())
                val json = JSONObject()
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val service = IApiService.create()
                emit(service.memberView(id, body))
            }.flowOn(Dispatchers.IO)
                .catch { flowView.emit(HttpResultBean<MemberViewBean>().error("网络异常")) }
                .collect {
                    if (it.result?.errCode == 0) {
                        flowView.emit(HttpResultBean<MemberViewBean>().success(it))
                    } else {
                        flowView.emit(HttpResultBean<MemberViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
}
