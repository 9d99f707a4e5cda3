/*
 * Carries a request's status, payload, message and extra values. success, error, loading and data
 * each build a new instance and leave the receiver unchanged. extra instead replaces the map on
 * the receiver and returns it, so calls can be chained.
 */
package com.privevio.model.bean

import java.util.HashMap

/**
 *Describe:Http返回 数据 统一类型
 */
 class HttpResultBean<T>() {
    var status: Status = Status.LOADING
    var extra: HashMap<String, Any> = HashMap()
    var data: T? = null
    var message: String? = null

    enum class Status {
        // 加载成功、数据获取失败、加载中
        SUCCESS, ERROR, LOADING
    }

    constructor(status: Status, data: T?, message: String?) : this() {
        this.status = status
        this.data = data
        this.message = message
    }

    fun success(data: T?): HttpResultBean<T> {
        return HttpResultBean(Status.SUCCESS, data, null)
    }

    fun error(msg: String?): HttpResultBean<T> {
        return HttpResultBean(Status.ERROR, null, msg)
    }

    fun loading(): HttpResultBean<T> {
        return HttpResultBean(Status.LOADING, null, null)
    }

    fun extra(extra: HashMap<String, Any>): HttpResultBean<T> {
        this.extra = extra
        return this
    }

    fun data(data: T): HttpResultBean<T> {
        // Keeps LOADING status, unlike success, so a result built here still reads as in progress.
        return HttpResultBean(Status.LOADING, data, null)
    }

    override fun toString(): String {
        return "status:" + status + " , msg:" + message + " , data:" + data
    }
}
