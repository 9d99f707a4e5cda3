/*
 * Requests one help item by id and publishes loading, then success or error, as HttpResultBean
 * values on flowView; the request runs on IO and the result is checked on Main.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.HelpViewBean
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

class HelpViewModel : ViewModel() {
    /**
     * With no replay or buffer, emissions made while nothing collects are dropped.
     */
    val flowView = MutableSharedFlow<HttpResultBean<HelpViewBean>>()

    fun view(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Emitted from inside the flow, so this runs on IO before the request.
                flowView.emit(HttpResultBean<HelpViewBean>().loading())
                val body = JSONObject()
                    .toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().helpView(id, body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Any exception upstream, including the request, becomes a fixed error
                    // message.
                    flowView.emit(HttpResultBean<HelpViewBean>().error("网络异常"))
                }.collect {
                    // A null result also fails this check, since null != 0.
                    if (it.result?.errCode != 0) {
                        flowView.emit(HttpResultBean<HelpViewBean>().error(it.result?.errMsg))
                    } else {
                        flowView.emit(HttpResultBean<HelpViewBean>().success(it))
                    }
                }
        }
    }

}
