/*
 * Loads messages in three ways (the list, one message by id, and the latest one) and publishes
 * each call's states on its own shared flow. Each method launches in viewModelScope, emits a
 * loading state, runs the API call on the IO dispatcher, and maps the response to success or error
 * on the main thread. The flows have no replay, so a screen must be collecting before it calls a
 * method, or it misses those states.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.MessageListBean
import com.selderex.health.ui.model.MessageViewBean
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

class MessageViewModel : ViewModel() {
    /**
     * Each flow carries loading, then either success or error. View and latest use the same result
     * type but separate flows, so a collector can tell them apart.
     */
    val flowList = MutableSharedFlow<HttpResultBean<MessageListBean>>()
    val flowView = MutableSharedFlow<HttpResultBean<MessageViewBean>>()
    val flowLatest = MutableSharedFlow<HttpResultBean<MessageViewBean>>()
    fun list(){
        viewModelScope.launch(Dispatchers.Main){
            flow<MessageListBean> {
                // This runs on the IO dispatcher because of flowOn below. The loading state goes
                // straight to the shared flow and not through the flow's own emit.
                flowList.emit(HttpResultBean<MessageListBean>().loading())
                val json = JSONObject()
                // The body is always an empty object, "{}".
                val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val api = IApiService.create()
                emit(api.messageList(body))
            }.catch {
                // This catches exceptions from building the request or from the API call, not from
                // the collect block, and replaces them with a fixed message.
                flowList.emit(HttpResultBean<MessageListBean>().error("网络异常"))
            }.flowOn(Dispatchers.IO)
                .collect{
                    // If result is null, the safe call gives null, which is not 0. The error
                    // branch then runs with a null message.
                    if (it.result?.errCode == 0){
                        flowList.emit(HttpResultBean<MessageListBean>().success(it))
                    }else{
                        flowList.emit(HttpResultBean<MessageListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
    fun view(id: String){
        viewModelScope.launch(Dispatchers.Main){
            flow<MessageViewBean> {
                flowView.emit(HttpResultBean<MessageViewBean>().loading())
                val json = JSONObject()
                val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val api = IApiService.create()
                // The id is passed as its own argument; the body stays empty.
                emit(api.messageView(id,body))
            }.catch {
                flowView.emit(HttpResultBean<MessageViewBean>().error("网络异常"))
            }.flowOn(Dispatchers.IO)
                .collect{
                    if (it.result?.errCode == 0){
                        flowView.emit(HttpResultBean<MessageViewBean>().success(it))
                    }else{
                        flowView.emit(HttpResultBean<MessageViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    fun latest(){
        viewModelScope.launch(Dispatchers.Main){
            flow<MessageViewBean> {
                flowLatest.emit(HttpResultBean<MessageViewBean>().loading())
                val json = JSONObject()
                val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val api = IApiService.create()
                emit(api.messageLatest(body))
            }.catch {
                flowLatest.emit(HttpResultBean<MessageViewBean>().error("网络异常"))
            }.flowOn(Dispatchers.IO)
                .collect{
                    if (it.result?.errCode == 0){
                        flowLatest.emit(HttpResultBean<MessageViewBean>().success(it))
                    }else{
                        flowLatest.emit(HttpResultBean<MessageViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

}
