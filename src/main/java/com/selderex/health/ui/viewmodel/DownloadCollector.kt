/*
 * Collects the final byte count of a download and routes it either to onSuccess with savePath or
 * to onError.
 */
package com.selderex.health.ui.viewmodel

import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DownloadCollector(private val tempFile: File, private val onSuccess: suspend (String) -> Unit, private val savePath: String, private val onError: suspend (Throwable) -> Unit) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        Timber.e("下载完成 $value")

        when {
            // DownloadFlowLambda emits 0 when copying the temp file to savePath fails.
            value == 0L -> {
                onError(IOException())
            }

            else -> {
                tempFile.delete()
                onSuccess(savePath)
            }
        }
    }
}
