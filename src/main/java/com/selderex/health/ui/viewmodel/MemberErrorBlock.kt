/*
 * Emits an error state carrying a fixed network-error message, with no response data, to the
 * model's flowMember.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.MemberListBean
import com.privevio.model.bean.HttpResultBean

/**
 * 会员列表异常处理块 - 发出网络异常状态
 */
internal class MemberErrorBlock(var model: MainViewModel) {

    suspend fun onError() {
        model.flowMember.emit(HttpResultBean<MemberListBean>().error("网络异常"))
    }


}
