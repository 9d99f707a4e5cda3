/*
 * Runs four network requests (login, profile view, profile write, cancel), each publishing its
 * progress on its own shared flow for the UI to observe. Each method launches a coroutine in
 * viewModelScope, builds a JSON request body, and calls IApiService on the IO dispatcher. It emits
 * a loading state, then success or error into the matching flow. The flows are created with no
 * replay and no buffer, so a value emitted while nothing is collecting is dropped; observers must
 * subscribe before calling a method.
 */
package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.UserInfoBean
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

open class UserViewModel : ViewModel() {

    /**
     * Receives loading, then success or error, for each login call; emit suspends until every
     * current subscriber has taken the value.
     */
    val flowLogin : MutableSharedFlow<HttpResultBean<UserInfoBean>> = MutableSharedFlow()
    fun login(mobile: String, code: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Runs on the IO dispatcher because of flowOn below, so loading is published from
                // a background thread before the request starts.
                flowLogin.emit(HttpResultBean<UserInfoBean>().loading())

                val dataJson = JSONObject()
                dataJson.put("mobile", mobile)
                dataJson.put("code", code)

                val requestBody: RequestBody =
                    dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

                // The single response value crosses from IO back to Main, where collect inspects
                // it.
                emit(IApiService.create().login(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowLogin.emit(HttpResultBean<UserInfoBean>().error("网络异常"))
            }.collect {
                // A null result makes this comparison false, so a response with no result body is
                // reported as an error carrying a null message. Only errCode 0 counts as success.
                if (it.result?.errCode == 0) {
                    flowLogin.emit(HttpResultBean<UserInfoBean>().success(it))
                } else {
                    flowLogin.emit(HttpResultBean<UserInfoBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowToken : MutableSharedFlow<HttpResultBean<UserInfoBean>> = MutableSharedFlow()

    val flowView : MutableSharedFlow<HttpResultBean<UserInfoBean>> = MutableSharedFlow()
    fun view() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<UserInfoBean>().loading())

                // The body is an empty JSON object, "{}", because this request sends no fields.
                val dataJson = JSONObject()

                val requestBody: RequestBody =
                    dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

                emit(IApiService.create().userView(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowView.emit(HttpResultBean<UserInfoBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowView.emit(HttpResultBean<UserInfoBean>().success(it))
                } else {
                    flowView.emit(HttpResultBean<UserInfoBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowWrite : MutableSharedFlow<HttpResultBean<BaseBean>> = MutableSharedFlow()
    /**
     * Sends the editable profile fields of data to userWrite; the response is read as BaseBean
     * rather than UserInfoBean.
     */
    fun write(data: UserInfoBean.ResultBean.DataBean) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowWrite.emit(HttpResultBean<BaseBean>().loading())

                // With org.json, putting a null value removes the key, so null fields in data are
                // left out of the body rather than sent as null.
                val dataJson = JSONObject()
                dataJson.put("name", data.name)
                dataJson.put("user_name", data.user_name)
                dataJson.put("user_gender", data.user_gender)
                dataJson.put("user_birthday", data.user_birthday)
                dataJson.put("height", data.height)
                dataJson.put("weight", data.weight)
                dataJson.put("blood_type", data.blood_type)
                dataJson.put("sbp", data.sbp)
                dataJson.put("dbp", data.dbp)
                // The avatar is sent under the key image_1920.
                dataJson.put("image_1920", data.avatar)

                val requestBody: RequestBody =
                    dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

                emit(IApiService.create().userWrite(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowWrite.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                // Applies the same rule as login: errCode 0 is success, and anything else,
                // including a missing result, is an error.
                if (it.result?.errCode == 0) {
                    flowWrite.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowWrite.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }

    val flowCancel : MutableSharedFlow<HttpResultBean<BaseBean>> = MutableSharedFlow()
    fun cancel() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // Like the other calls, cancel takes no arguments and sends an empty JSON body.
                // Its outcome arrives only through flowCancel.
                flowCancel.emit(HttpResultBean<BaseBean>().loading())

                val dataJson = JSONObject()

                val requestBody: RequestBody =
                    dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

                emit(IApiService.create().userCancel(requestBody))
            }.flowOn(Dispatchers.IO).catch {
                flowCancel.emit(HttpResultBean<BaseBean>().error("网络异常"))
            }.collect {
                if (it.result?.errCode == 0) {
                    flowCancel.emit(HttpResultBean<BaseBean>().success(it))
                } else {
                    flowCancel.emit(HttpResultBean<BaseBean>().error(it.result?.errMsg))
                }
            }
        }
    }

}
