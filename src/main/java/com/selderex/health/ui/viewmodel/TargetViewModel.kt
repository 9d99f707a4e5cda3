/*
 * Fetches the target list with an empty JSON body and reports loading, success or error through
 * flowList. The request runs on the IO dispatcher, and results are published from the main thread.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.TargetListBean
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

class TargetViewModel : ViewModel() {
    /**
     * Has no replay, so only subscribers already collecting when list runs see its states.
     */
    val flowList = MutableSharedFlow<HttpResultBean<TargetListBean>>()
    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Because of flowOn below, this loading emit runs on the IO dispatcher, not on
                // Main.
                flowList.emit(HttpResultBean<TargetListBean>().loading())
                val json = JSONObject()
                // An empty JSONObject serialises to {}, so the request sends an empty object
                // rather than no body.
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().targetList(body))
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<TargetListBean>().error("网络异常"))
                }
                .collect {
                    // Only errCode 0 counts as success. A null result or any other code is
                    // reported as an error.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<TargetListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<TargetListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
}
