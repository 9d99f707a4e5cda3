/*
 * Requests the smsFeige call for one mobile number and reports its outcome through flowView. Each
 * view call publishes loading, runs the request on the IO dispatcher, then publishes success or
 * error from the main thread.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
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

open class SmsViewModel : ViewModel() {
    /**
     * There is no replay or buffer, so a state emitted while nobody collects is lost. Observers
     * must subscribe before calling view.
     */
    val flowView = MutableSharedFlow<HttpResultBean<BaseBean>>()
    fun view(mobile: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                json.put("mobile", mobile)
                val body = json.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().smsFeige(body))
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    // Only failures upstream of catch get here, such as building the body or the
                    // request itself. An exception thrown inside collect does not.
                    flowView.emit(HttpResultBean<BaseBean>().error("网络异常"))
                }
                .collect {
                    // A null result takes the error branch too, with a null message.
                    if (it.result?.errCode == 0) {
                        flowView.emit(HttpResultBean<BaseBean>().success(it))
                    } else {
                        flowView.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                    }
                }
        }
    }
}
