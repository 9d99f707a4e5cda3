/*
 * Drives the address-book requests for the UI. Each public method launches a coroutine on the main
 * thread, builds a JSON body, calls the matching IApiService endpoint on the IO dispatcher and
 * reports progress through its own MutableSharedFlow. Every request first emits a loading state.
 * It then emits a success wrapping the response when result is present with errCode 0, or else an
 * error carrying errMsg, or a fixed network message if the call throws. The six flows share no
 * state, so callers should collect the flow that matches the method they invoke and subscribe
 * before calling it.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.AddressListBean
import com.selderex.health.ui.model.AddressViewBean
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

class AddressViewModel: ViewModel() {

    /**
     * Created with no replay or buffer, so each emit suspends until the current collectors take it
     * and is dropped when none are subscribed. This holds for all six flows here.
     */
    val flowList = MutableSharedFlow<HttpResultBean<AddressListBean>>()
    val flowCreate = MutableSharedFlow<HttpResultBean<BaseBean>>()
    val flowWrite = MutableSharedFlow<HttpResultBean<BaseBean>>()
    val flowView = MutableSharedFlow<HttpResultBean<AddressViewBean>>()
    val flowDefault = MutableSharedFlow<HttpResultBean<AddressViewBean>>()
    val flowDelete = MutableSharedFlow<HttpResultBean<BaseBean>>()

    fun list() {
        viewModelScope.launch(Dispatchers.Main) {
            flow<AddressListBean> {
                // The loading state is sent straight to flowList from inside the builder, so it
                // runs on the IO dispatcher set by flowOn, before the network call starts.
                flowList.emit(HttpResultBean<AddressListBean>().loading())
                val jsonObject = JSONObject()
                // An empty JSON object is still sent, so the endpoint receives the text {}
                // labelled with a JSON media type.
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressList(body))
            }.flowOn(Dispatchers.IO).catch {
                // catch only sees upstream failures, such as a thrown API call or a failed toInt
                // conversion. Exceptions raised inside collect are not handled here.
                flowList.emit(HttpResultBean<AddressListBean>().error("网络异常"))
            }.collect {
                // A response counts as success only when result is non-null and errCode is 0. Both
                // errCode 1 and a missing result take the error branch.
                if (it.result != null && it.result.errCode == 0) {
                    flowList.emit(HttpResultBean<AddressListBean>().success(it))
                } else {
                    // With a null result, errMsg resolves to null and the error state carries no
                    // message.
                    flowList.emit(HttpResultBean<AddressListBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    /**
     * Serialises the address fields into the create request. Province, city and district are
     * converted with toInt so the server receives numeric ids. If a conversion throws, the request
     * is never sent and the caller gets the generic network error.
     */
    fun create(data: AddressViewBean.ResultBean.DataBean) {
        viewModelScope.launch(Dispatchers.Main) {
            flow<BaseBean> {
                flowCreate.emit(HttpResultBean<BaseBean>().loading())
                val jsonObject = JSONObject()
                jsonObject.put("name", data.name)
                jsonObject.put("phone", data.phone)
                jsonObject.put("province_id", data.province.toInt())
                jsonObject.put("city_id", data.city.toInt())
                jsonObject.put("district_id", data.district.toInt())
                jsonObject.put("address", data.address)
                // is_default is written under the key default.
                jsonObject.put("default", data.is_default)
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressCreate(body))
            }.flowOn(Dispatchers.IO).catch {
                flowCreate.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0) {
                    flowCreate.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowCreate.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    /**
     * Sends the same body shape as create. The address id is passed as a separate argument to
     * addressWrite and is not part of the JSON.
     */
    fun write(id: String, data: AddressViewBean.ResultBean.DataBean) {
        viewModelScope.launch(Dispatchers.Main) {
            flow<BaseBean> {
                flowWrite.emit(HttpResultBean<BaseBean>().loading())
                val jsonObject = JSONObject()
                jsonObject.put("name", data.name)
                jsonObject.put("phone", data.phone)
                jsonObject.put("province_id", data.province.toInt())
                jsonObject.put("city_id", data.city.toInt())
                jsonObject.put("district_id", data.district.toInt())
                jsonObject.put("address", data.address)
                jsonObject.put("default", data.is_default)
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressWrite(id, body))
            }.flowOn(Dispatchers.IO).catch {
                flowWrite.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0) {
                    flowWrite.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowWrite.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    /**
     * Identifies the address only by id, and the body stays an empty JSON object.
     */
    fun delete(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow<BaseBean> {
                flowDelete.emit(HttpResultBean<BaseBean>().loading())
                val jsonObject = JSONObject()
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressDelete(id, body))
            }.flowOn(Dispatchers.IO).catch {
                flowDelete.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0) {
                    flowDelete.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowDelete.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    /**
     * Loads one address by id and publishes the outcome on flowView.
     */
    fun view(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow<AddressViewBean> {
                flowView.emit(HttpResultBean<AddressViewBean>().loading())
                val jsonObject = JSONObject()
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressView(id, body))
            }.flowOn(Dispatchers.IO).catch {
                flowView.emit(HttpResultBean<AddressViewBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0) {
                    flowView.emit(HttpResultBean<AddressViewBean>().success(it))
                } else {
                    flowView.emit(HttpResultBean<AddressViewBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    /**
     * Takes no id and uses the same AddressViewBean type as view. Its results still go only to
     * collectors of flowDefault, never to flowView.
     */
    fun default() {
        viewModelScope.launch(Dispatchers.Main) {
            flow<AddressViewBean> {
                flowDefault.emit(HttpResultBean<AddressViewBean>().loading())
                val jsonObject = JSONObject()
                val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().addressDefault(body))
            }.flowOn(Dispatchers.IO).catch {
                flowDefault.emit(HttpResultBean<AddressViewBean>().error("网络异常"))
            }.collect {
                if (it.result != null && it.result.errCode == 0) {
                    flowDefault.emit(HttpResultBean<AddressViewBean>().success(it))
                } else {
                    flowDefault.emit(HttpResultBean<AddressViewBean>().error(it.result?.errMsg))
                }
            }
        }
    }
}
