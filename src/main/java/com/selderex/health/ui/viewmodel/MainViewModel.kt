/*
 * Runs the home screen's network requests for a view model and publishes their results to the UI.
 * Five request methods each launch a coroutine in viewModelScope that builds a flow, runs its
 * upstream on the IO dispatcher, sends upstream failures to a catch handler and collects on Main.
 * Results go out through five MutableSharedFlow fields that observers collect. downLoad instead
 * hands a target file and its callbacks to DownloadLambda.
 */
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
     * These shared flows have no replay and no buffer, so a value emitted while nothing collects
     * is dropped; observers must subscribe before they trigger a request.
     */
    val flowSwitcher = MutableSharedFlow<HttpResultBean<SwitcherBean>>()
    val flowView = MutableSharedFlow<HttpResultBean<HomeViewBean>>()
    val flowMember = MutableSharedFlow<HttpResultBean<MemberListBean>>()
    val flowChange = MutableSharedFlow<HttpResultBean<UserInfoBean>>()
    val flowVersion = MutableSharedFlow<HttpResultBean<VersionViewBean>>()

    fun swiper() {
        // flowOn(Dispatchers.IO) moves only the upstream block to IO, so the catch handler and
        // collector still run on Main.
        viewModelScope.launch(Dispatchers.Main) {
            flow<SwitcherBean> {
                // The flow's own collector is handed to SwiperFlowBlock, which emits into it;
                // catch intercepts only upstream failures, not ones thrown by the downstream
                // collector.
                SwiperFlowBlock(this@MainViewModel).collect(this)
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        SwiperErrorBlock(this@MainViewModel).onError()
                    }
                    .collect(SwiperResultCollector(this@MainViewModel))
        }
    }

    //首页浏览
    fun view() {
        viewModelScope.launch(Dispatchers.Main) {
            flow<HomeViewBean> {
                mainViewModelViewBlock(this@MainViewModel)
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        // Unlike the other handlers here, this catch passes the caught throwable
                        // on.
                        mainViewModelViewCatch(this@MainViewModel, it)
                    }
                    .collect(MainViewModelViewCollector(this@MainViewModel))
        }
    }

    fun member() {
        viewModelScope.launch(Dispatchers.Main) {
            flow<MemberListBean> {
                MemberFlowBlock(this@MainViewModel).collect(this)
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        MemberErrorBlock(this@MainViewModel).onError()
                    }
                    .collect(MemberResultCollector(this@MainViewModel))
        }
    }

    fun change(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                // The loading state goes straight onto flowChange from the upstream block, so it
                // is sent on the IO dispatcher before the request starts.
                flowChange.emit(HttpResultBean<UserInfoBean>().loading())
                // The request body is always an empty JSON object, so only id differs between
                // calls.
                val body = JSONObject().toString()
                val post: RequestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                emit(IApiService.create().homeChange(id, post))
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        // Any failure while building or sending the request becomes a single error
                        // result with a fixed message.
                        flowChange.emit(HttpResultBean<UserInfoBean>().error("网络异常"))
                    }
                    .collect(ChangeCollector(this@MainViewModel))
        }
    }

    fun version(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            flow<VersionViewBean> {
                VersionFlowBlock(this@MainViewModel, id).collect(this)
            }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        VersionErrorBlock(this@MainViewModel).onError()
                    }
                    .collect(VersionResultCollector(this@MainViewModel))
        }
    }

    //下载
    fun downLoad(url: String, savePath: String,
                 onError: suspend (Throwable) -> Unit = {},
                 onProgress: suspend (Long) -> Unit = {},
                 onSuccess: suspend (String) -> Unit = {}) {
        // The file name is savePath with the current milliseconds appended and no separator, so
        // "dl/app" at 12345 ms gives "dl/app12345".
        val file = File(savePath + System.currentTimeMillis())
        viewModelScope.launch(Dispatchers.Main) {
            // Callbacks the caller leaves out default to no-ops.
            DownloadLambda(onProgress, url, file, savePath, this@MainViewModel, onError, onSuccess).invoke()
        }
    }

}
