/*
 * Loads the balance list and publishes loading, error and success states through flowList. list
 * builds a flow that sends the request on IO and collects it on Main. Thrown exceptions become a
 * network error, and a non-zero errCode becomes an error carrying the server message.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BalanceListBean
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

open class BalanceViewModel : ViewModel() {

    /**
     * With no replay buffer, any state emitted while nothing is collecting is dropped.
     */
    val flowList = MutableSharedFlow<HttpResultBean<BalanceListBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow<BalanceListBean> {

                // The loading state goes straight to flowList from inside the builder, so because
                // of flowOn it is emitted on IO, before the request.
                flowList.emit(HttpResultBean<BalanceListBean>().loading())
                val obj = JSONObject()
                // The request body is an empty JSON object, "{}".
                val body = obj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().balanceList(body))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<BalanceListBean>().error("网络异常"))
                }.collect {
                    // A null result also makes this comparison true, so such a response is
                    // reported as an error with a null message.
                    if (it.result?.errCode != 0) {
                        flowList.emit(HttpResultBean<BalanceListBean>().error(it.result?.errMsg))
                    } else {
                        flowList.emit(HttpResultBean<BalanceListBean>().success(it))
                    }
                }
        }
    }
}
