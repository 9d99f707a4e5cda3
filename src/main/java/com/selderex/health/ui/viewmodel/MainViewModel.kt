package com.selderex.health.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderex.health.ui.api.IApiService
import com.selderex.health.ui.model.HomeViewBean
import com.selderex.health.ui.model.MemberListBean
import com.selderex.health.ui.model.SwitcherBean
import com.selderex.health.ui.model.UserInfoBean
import com.selderex.health.ui.model.VersionViewBean
import com.privevio.model.bean.HttpResultBean
import java.io.File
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

open class MainViewModel : ViewModel() {
    /**
     * With no replay or buffer, a value emitted while nothing is collecting is dropped. Observers
     * must subscribe before these calls start.
     */
    val flowSwitcher = MutableSharedFlow<HttpResultBean<SwitcherBean>>()
    val flowView = MutableSharedFlow<HttpResultBean<HomeViewBean>>()
    val flowMember = MutableSharedFlow<HttpResultBean<MemberListBean>>()
    val flowChange = MutableSharedFlow<HttpResultBean<UserInfoBean>>()
    val flowVersion = MutableSharedFlow<HttpResultBean<VersionViewBean>>()

    fun swiper() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // This loading emit sits upstream of flowOn, so it runs on IO. The network result
                // then reaches collectors on Main.
                flowSwitcher.emit(HttpResultBean<SwitcherBean>().loading())
                emit(IApiService.create().homeSwitcher())
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        // Any request or parsing failure is reported as this one fixed error. The
                        // exception itself is discarded.
                        flowSwitcher.emit(HttpResultBean<SwitcherBean>().error("网络异常"))
                    }
                    .collect {
                        flowSwitcher.emit(it.finishLoading())
                    }
        }
    }

    //首页浏览
    fun view() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowView.emit(HttpResultBean<HomeViewBean>().loading())
                emit(IApiService.create().homeSkim())
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        flowView.emit(HttpResultBean<HomeViewBean>().error("网络异常"))
                    }
                    .collect {
                        flowView.emit(it.finishLoading())
                    }
        }
    }

    fun member() {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowMember.emit(HttpResultBean<MemberListBean>().loading())
                emit(IApiService.create().chooseMember())
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        flowMember.emit(HttpResultBean<MemberListBean>().error("网络异常"))
                    }
                    .collect {
                        flowMember.emit(it.finishLoading())
                    }
        }
    }

    fun change(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowChange.emit(HttpResultBean<UserInfoBean>().loading())
                // The body is always the empty object "{}". Only id varies per call.
                val body = JSONObject().toString()
                val post: RequestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().homeChange(id, post))
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        flowChange.emit(HttpResultBean<UserInfoBean>().error("网络异常"))
                    }
                    .collect {
                        flowChange.emit(it.finishLoading())
                    }
        }
    }

    fun version(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                flowVersion.emit(HttpResultBean<VersionViewBean>().loading())
                emit(IApiService.create().version(id))
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        flowVersion.emit(HttpResultBean<VersionViewBean>().error("网络异常"))
                    }
                    .collect {
                        flowVersion.emit(it.finishLoading())
                    }
        }
    }

    //下载
    fun downLoad(url: String, savePath: String,
                 onError: suspend (Throwable) -> Unit = {},
                 onProcess: suspend (Long) -> Unit = {},
                 onSuccess: suspend (String) -> Unit = {}) {
        // The millisecond timestamp is appended directly, with no separator. The name is fixed
        // when downLoad is called, before the request starts.
        val file = File(savePath + System.currentTimeMillis())
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                val response = IApiService.create().downLoad(url)
                file.copyInputStreamToFile(response.byteStream(), {
                    // With it = 512 and contentLength 2048, this gives 512 / 2048 * 100 = 25.0,
                    // reported as 25.
                    val progress = it / response.contentLength().toFloat() * 100
                    // The copy runs on IO, so each progress report launches its own coroutine to
                    // deliver onProcess on Main.
                    viewModelScope.launch(Dispatchers.Main) { onProcess(progress.toLong()) }
                })
                emit(file.canonicalPath)
            }.flowOn(Dispatchers.IO).catch { onError(it) }.collect {
                onSuccess(it)
            }
        }
    }

}
