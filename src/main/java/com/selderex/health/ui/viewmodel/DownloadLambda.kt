/*
 * Runs one download: it reports 0 progress, runs DownloadFlowLambda on the IO dispatcher, sends
 * upstream failures to DownloadErrorHandler and sends the final count to DownloadCollector.
 */
package com.selderex.health.ui.viewmodel

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadLambda(private val onProgress: suspend (Long) -> Unit,
                     private val url: String,
                     private val tempFile: File,
                     private val savePath: String,
                     private val viewModel: MainViewModel,
                     private val onError: suspend (Throwable) -> Unit,
                     private val onSuccess: suspend (String) -> Unit) {
    suspend fun invoke() {
        // Sent before the flow starts.
        onProgress(0)
        flow {
            DownloadFlowLambda(url, tempFile, savePath, viewModel, onProgress).invoke(this)
        }
            .flowOn(Dispatchers.IO)
            .catch { e ->
                DownloadErrorHandler(tempFile, onError).invoke(this, e)
            }
            .collect(DownloadCollector(tempFile, onSuccess, savePath, onError))
    }
}
