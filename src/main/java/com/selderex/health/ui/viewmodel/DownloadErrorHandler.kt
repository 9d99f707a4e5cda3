/*
 * Handles a failed download flow by logging the exception, deleting the temp file, then passing
 * the exception to onError.
 */
package com.selderex.health.ui.viewmodel

import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DownloadErrorHandler(private val tempFile: File, private val onError: suspend (Throwable) -> Unit) {
    suspend fun invoke(collector: FlowCollector<Long>, e: Throwable) {
        Timber.e("下载异常：$e")
        tempFile.delete()
        onError(e)
    }
}
