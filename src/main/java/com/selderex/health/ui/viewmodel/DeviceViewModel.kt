/*
 * Loads the device list, loads one device by id and creates a device, all by one pattern: a cold
 * flow in viewModelScope calls IApiService on Dispatchers.IO and republishes the outcome on that
 * operation's MutableSharedFlow. Each call first emits a loading state, then a success wrapping
 * the whole response when result.errCode is 0, otherwise an error with the server's errMsg, or a
 * fixed message if the request throws. The UI should be collecting a flow before calling its
 * method, because these flows have no replay and drop values emitted while nobody subscribes.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DeviceListBean
import com.selderex.health.ui.model.DeviceViewBean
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

class DeviceViewModel : ViewModel() {

    /**
     * Default settings mean emit suspends until every current collector has taken the value.
     */
    val flowDevice: MutableSharedFlow<HttpResultBean<DeviceListBean>> =
        MutableSharedFlow()

    fun deviceList() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Runs on Dispatchers.IO because of the flowOn below, so the loading state is
                // published from a background thread before the request starts.
                flowDevice.emit(HttpResultBean<DeviceListBean>().loading())
                val data = JSONObject()
                val requestBody = data.toString().toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
                emit(IApiService.create().deviceList(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowDevice.emit(HttpResultBean<DeviceListBean>().error("网络异常"))
            }.collect {
                // A null result also fails this check and goes to the error branch, where errMsg
                // is then null.
                if (it.result?.errCode == 0) {
                    flowDevice.emit(HttpResultBean<DeviceListBean>().success(it))
                } else {
                    flowDevice.emit(HttpResultBean<DeviceListBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowView: MutableSharedFlow<HttpResultBean<DeviceViewBean>> =
        MutableSharedFlow()

    fun view(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<DeviceViewBean>().loading())
                // The body is an empty JSON object; the device is chosen only by id.
                val data = JSONObject()
                val requestBody = data.toString().toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
                emit(IApiService.create().deviceView(id, requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowView.emit(HttpResultBean<DeviceViewBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowView.emit(HttpResultBean<DeviceViewBean>().success(it))
                } else {
                    flowView.emit(HttpResultBean<DeviceViewBean>().error(it.result?.errMsg))
                }
            }
        }
    }


    val flowCreate: MutableSharedFlow<HttpResultBean<BaseBean>> =
        MutableSharedFlow()

    fun create(data: DeviceViewBean.ResultBean.DataBean) {

        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowCreate.emit(HttpResultBean<BaseBean>().loading())
                val json = JSONObject()
                // If a field value is null, org.json's put leaves that key out rather than sending
                // null.
                json.put("name", data.name)
                json.put("address", data.address)
                json.put("platform", data.platform)
                val requestBody = json.toString().toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
                emit(IApiService.create().deviceCreate(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowCreate.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowCreate.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowCreate.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }
}
