/*
 * Turns a thrown error into an error state with a fixed message, published on the model's
 * flowView.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.HomeViewBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<HomeViewBean>.mainViewModelViewCatch(
    model: MainViewModel,
    e: Throwable
){
    model.flowView.emit(HttpResultBean<HomeViewBean>().error( "网络异常"))
}
