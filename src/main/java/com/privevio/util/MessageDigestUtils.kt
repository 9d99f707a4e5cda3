/*
 * Hashes strings with MD5, SHA-1 or SHA-256, offered as String extensions that delegate to one
 * digest helper returning lowercase hex.
 */
package com.privevio.util

/**
 * 进行hash和SHA1加密的工具类
 */

public fun String.md5(): String {
    return MessageDigestUtils.md5(this)
}

public fun String.sha1(): String {
    return MessageDigestUtils.sha1(this)
}

public fun String.sha256(): String {
    return MessageDigestUtils.sha256(this)
}

object MessageDigestUtils {
    fun md5(text: String) = digest("MD5", text)

    fun sha1(text: String) = digest("SHA-1", text)

    fun sha256(text: String) = digest("SHA-256", text)

    /**
     * Text is encoded as UTF-8 and each digest byte becomes two hex digits, so MD5 gives 32
     * characters, SHA-1 40 and SHA-256 64.
     */
    private fun digest(algorithm: String, text: String): String =
        java.security.MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
