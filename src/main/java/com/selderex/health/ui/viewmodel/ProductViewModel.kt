/*
 * Fetches the mall product list and single product details through IApiService, republishing each
 * request's progress as HttpResultBean states on two shared flows. Each call emits a loading
 * state, builds a JSON request body, runs the network call on the IO dispatcher via flowOn, and
 * collects on Main. Thrown exceptions become an error state with a fixed message, and responses
 * are split into success or error by errCode.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.MallProductListBean
import com.selderex.health.ui.model.MallProductViewBean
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
import org.json.JSONObject

class ProductViewModel : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay or buffer, so states emitted before any collector
     * subscribes are lost.
     */
    val flowList: MutableSharedFlow<HttpResultBean<MallProductListBean>> = MutableSharedFlow()
    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Loading goes straight to flowList, not into this inner flow, and because of
                // flowOn it is emitted on the IO dispatcher.
                flowList.emit(HttpResultBean<MallProductListBean>().loading())
                val jsonObject = JSONObject()
                // The request body becomes {"detailed_type":"product"}.
                jsonObject.put("detailed_type", "product")
                val requestBody: RequestBody =
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().productList(requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowList.emit(HttpResultBean<MallProductListBean>().error("网络异常"))
                }
                .collect {
                    // Only errCode 0 counts as success; a null result goes to the
                    // error branch with a null message.
                    if (it.result?.errCode == 0) {
                        flowList.emit(HttpResultBean<MallProductListBean>().success(it))
                    } else {
                        flowList.emit(HttpResultBean<MallProductListBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

    val flowView: MutableSharedFlow<HttpResultBean<MallProductViewBean>> = MutableSharedFlow()
    fun view(id:String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<MallProductViewBean>().loading())
                val jsonObject = JSONObject()
                // The body is an empty JSON object "{}"; the product id is passed as a separate
                // argument.
                val requestBody: RequestBody =
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().productView(id,requestBody))
            }.flowOn(Dispatchers.IO)
                .catch {
                    flowView.emit(HttpResultBean<MallProductViewBean>().error("网络异常"))
                }
                .collect {
                    // Same rule as list: errCode 0 is success, anything else or a null result is
                    // an error.
                    if (it.result?.errCode == 0) {
                        flowView.emit(HttpResultBean<MallProductViewBean>().success(it))
                    } else {
                        flowView.emit(HttpResultBean<MallProductViewBean>().error(it.result?.errMsg))
                    }
                }
        }
    }

}
