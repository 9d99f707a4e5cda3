/*
 * Converts a member-list response into a final state on the model's flowMember, success or error,
 * by errCode.
 */
package com.selderex.health.ui.viewmodel

import com.selderex.health.ui.model.MemberListBean
import com.privevio.model.bean.HttpResultBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 结果处理块 - errCode 为 0 时发出成功状态，否则发出错误信息
 */
internal class MemberResultCollector(var model: MainViewModel) : FlowCollector<MemberListBean> {

    override suspend fun emit(value: MemberListBean) {
        // A null result makes this null rather than 0, so it takes the error branch, whose message
        // is then null too.
        if (value.result?.errCode == 0) {
            model.flowMember.emit(HttpResultBean<MemberListBean>().success(value))
        } else {
            model.flowMember.emit(HttpResultBean<MemberListBean>().error(value.result?.errMsg))
        }
    }


}
