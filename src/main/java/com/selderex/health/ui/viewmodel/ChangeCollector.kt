/*
 * Turns each emitted UserInfoBean into a success or error HttpResultBean and re-emits it on the
 * view model's flowChange.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.UserInfoBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector

class ChangeCollector(private val viewModel: MainViewModel) : FlowCollector<UserInfoBean> {
    override suspend fun emit(value: UserInfoBean) {
        // A null result fails this check and takes the error branch.
        if (value.result?.errCode == 0) {
            viewModel.flowChange.emit(HttpResultBean<UserInfoBean>().success(value))
        } else {
            viewModel.flowChange.emit(HttpResultBean<UserInfoBean>().error(value.result?.errMsg))
        }
    }
}
