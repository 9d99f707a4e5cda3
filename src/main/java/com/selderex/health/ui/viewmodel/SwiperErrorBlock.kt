/*
 * Emits an error state carrying a fixed network-error message, with no response data, to the
 * model's flowSwitcher.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.SwitcherBean
import com.privevio.model.bean.HttpResultBean

/**
 * 轮播图异常处理块 - 发出网络异常状态
 */
internal class SwiperErrorBlock(var model: MainViewModel) {

    suspend fun onError() {
        model.flowSwitcher.emit(HttpResultBean<SwitcherBean>().error("网络异常"))
    }


}
