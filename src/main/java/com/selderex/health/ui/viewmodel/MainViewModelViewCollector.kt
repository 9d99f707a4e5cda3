/*
 * Collects home-view replies and republishes each one on the model's flowView as either a success
 * or an error state.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.HomeViewBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelViewCollector(
    private val model: MainViewModel
):FlowCollector<HomeViewBean> {
    override suspend fun emit(value: HomeViewBean) {
        // Only errCode 0 counts as success; a null result takes the error branch.
        if (value.result?.errCode == 0){
            model.flowView.emit(HttpResultBean<HomeViewBean>().success(value))
        }else{
            model.flowView.emit(HttpResultBean<HomeViewBean>().error(value.result?.errMsg))
        }
    }
}
