/*
 * Passes the current value of the shared sum to onProgress when invoked.
 */
package com.selderex.health.ui.viewmodel

import kotlin.jvm.internal.Ref

class DownloadProgressLambda(private val onProgress: suspend (Long) -> Unit, private val sum: Ref.LongRef) {
    suspend fun invoke() = onProgress(sum.element)
}
