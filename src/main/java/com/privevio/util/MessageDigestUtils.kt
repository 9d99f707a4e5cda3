package com.privevio.util

/**
 * 进行hash和SHA1加密的工具类
 */

public fun String.md5(): String {
    // These are thin wrappers; hashing and output format come from `MessageDigestUtils`.
    return MessageDigestUtils.md5(this)
}

public fun String.sha1(): String {
    return MessageDigestUtils.sha1(this)
}

public fun String.sha256(): String {
    return MessageDigestUtils.sha256(this)
}
