/*
 * Keeps the login token, a member token, a member id and the user info both in memory fields and
 * in SPUtil storage under fixed keys. Each save sets the field and writes storage; each read
 * returns the field and, only while it is null, loads it from storage first and keeps the result.
 * clear and clearMember reset their fields, remove their own keys, then remove every key named in
 * the space-separated list stored under "KEYS".
 */
package com.mileza.qpg.cache

import android.text.TextUtils

import com.google.gson.Gson
import com.selderex.health.MainApplication
import com.selderex.health.ui.model.UserInfoBean
import com.privevio.util.SPUtil

object UserCache {
    const val KEY_TOKEN = "KEY_TOKEN"
    const val KEY_USER_INFO = "KEY_USER_INFO"
    const val KEY_MEMBER_ID = "KEY_MEMBER_ID"
    const val KEY_MEMBER_TOKEN = "KEY_MEMBER_TOKEN"

    //缓存
    private var token: String? = null
    private var memberToken: String? = null
    private var memberId: String? = null
    private var userInfo: UserInfoBean? = null

    /**************************************TOKEN********************************************/
    /**
     * 保存 token
     */
    fun saveToken(token: String?) {
        this.token = token
        SPUtil.putString(MainApplication.instance, KEY_TOKEN, token)
    }
    /**
     * 获取 token
     */
    fun readToken(): String {
        // A non-null value is never reloaded, so storage changed by other code is not seen until
        // clear() or saveToken resets it.
        if (token == null) {
            token = SPUtil.getString(MainApplication.instance, KEY_TOKEN)
        }
        // Returns "" when neither memory nor storage has a token.
        return token ?: ""
    }
    /**
     * 判断 是否有token
     */
    fun haveToken(): Boolean {
        // Reads the token first, which may load it from storage.
        return !TextUtils.isEmpty(readToken())
    }
    /**
     * 是否有user
     */
    fun haveUserInfo(): Boolean {
        return getUser() != null
    }
    /**
     * 保存 user
     */
    fun saveUser(user: UserInfoBean?) {
        try {
            // Set before serializing, so memory keeps the user even if toJson throws.
            userInfo = user
            val userString = Gson().toJson(user)
            SPUtil.putString(MainApplication.instance, KEY_USER_INFO, userString)
        } catch (e: Exception) {
        }
    }

    /**
     * 获取 user
     */
    fun getUser(): UserInfoBean? {
        if (userInfo != null) {
            return userInfo
        }
        // Any exception while reading or parsing is dropped and userInfo stays null, so getUser
        // then returns null.
        try {
            val userJson = SPUtil.getString(MainApplication.instance, KEY_USER_INFO)
            userInfo = Gson().fromJson(userJson, UserInfoBean::class.java)
        } catch (e: Exception) {
        }
        return userInfo
    }
    /**
     * 清空
     */
    fun clear(){
        userInfo = null
        token = null
        SPUtil.removeString(MainApplication.instance, KEY_TOKEN)
        SPUtil.removeString(MainApplication.instance, KEY_USER_INFO)
        // "KEYS" holds key names separated by single spaces; for example "a b" removes both a and
        // b.
        val keys = SPUtil.getString(MainApplication.instance, "KEYS", "")

        val split = keys!!.split(" ")
        for (key in split) {
            SPUtil.removeString(MainApplication.instance, key)
        }
    }
    /**************************************家长TOKEN********************************************/
    /**
     * 保存 家长toekn
     */
    fun saveMemberToken(token: String) {
        this.memberToken = token
        SPUtil.putString(MainApplication.instance, KEY_MEMBER_TOKEN, token)
    }
    /**
     * 获取 家长toekn
     */
    fun readMemberToken(): String {
        if (memberToken == null) {
            memberToken = SPUtil.getString(MainApplication.instance, KEY_MEMBER_TOKEN)
        }
        return memberToken ?: ""
    }
    /**
     * 判断 是否有家长token
     */
    fun haveMemberToken(): Boolean {
        return !TextUtils.isEmpty(readMemberToken())
    }

    /**
     * 保存 家长id
     */
    fun saveMemberId(id: String) {
        this.memberId = id
        SPUtil.putString(MainApplication.instance, KEY_MEMBER_ID, id)
    }
    /**
     * 获取 家长id
     */
    fun readMemberId(): String {
        if (memberId == null) {
            memberId = SPUtil.getString(MainApplication.instance, KEY_MEMBER_ID)
        }
        return memberId ?: ""
    }
    fun haveMemberId(): Boolean {
        return !TextUtils.isEmpty(readMemberId())
    }

    /**
     * Resets only the member fields, but also removes every key listed under "KEYS", the same as
     * clear().
     */
    fun clearMember(){
        memberToken = null
        memberId = null

        SPUtil.removeString(MainApplication.instance, KEY_MEMBER_TOKEN)
        SPUtil.removeString(MainApplication.instance, KEY_MEMBER_ID)
        val keys = SPUtil.getString(MainApplication.instance, "KEYS", "")

        val split = keys!!.split(" ")
        for (key in split) {
            SPUtil.removeString(MainApplication.instance, key)
        }
    }

}
