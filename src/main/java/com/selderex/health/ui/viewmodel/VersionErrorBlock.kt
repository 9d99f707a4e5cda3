/*
 * Emits an error state carrying a fixed network-error message, with no response data, to the
 * model's flowVersion.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.VersionViewBean
import com.privevio.model.bean.HttpResultBean

/**
 * 版本信息异常处理块 - 发出网络异常状态
 */
internal class VersionErrorBlock(var model: MainViewModel) {

    suspend fun onError() {
        model.flowVersion.emit(HttpResultBean<VersionViewBean>().error("网络异常"))
    }


}
