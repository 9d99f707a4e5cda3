/*
 * Downloads url with a blocking OkHttp call into tempFile, copies the result to savePath, and
 * emits either the byte total or 0 to the collector. While reading, it posts progress to the main
 * thread through viewModelScope, about every 500 ms at most. Any exception is logged and rethrown
 * to the flow's catch in DownloadLambda.
 */
package com.selderex.health.ui.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.privevio.util.FileUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class DownloadFlowLambda(private val url: String, private val tempFile: File, private val savePath: String, private val viewModel: MainViewModel, private val onProgress: suspend (Long) -> Unit) {
    suspend fun invoke(collector: FlowCollector<Long>) {
        try {
            // execute() blocks, and DownloadLambda runs this flow on Dispatchers.IO.
            val response = OkHttpClient().newCall(Request.Builder().url(url).get().build()).execute()

            if (!response.isSuccessful) {
                response.close()
                throw IOException(response.toString())
            }

            val body = response.body ?: throw IOException("Empty response body")

            val contentLength = body.contentLength()
            Timber.e("文件大小：$contentLength")

            // An unknown length of -1 is only logged, and the download still goes ahead.
            if (contentLength == -1L) {
                Timber.e("无法获取文件大小")
            }

            val buffer = ByteArray(2048)
            // Held in a Ref so that the launched progress coroutines read the running total when
            // they run, not when they are launched.
            val sum = Ref.LongRef()
            var length: Int
            var chunkStart = System.currentTimeMillis()

            body.byteStream().use { input ->
                tempFile.outputStream().use { output ->
                    while (input.read(buffer).also { length = it } != -1) {
                        output.write(buffer, 0, length)
                        sum.element += length

                        // report progress at most every 500 ms
                        if (System.currentTimeMillis() - chunkStart > 500) {
                            chunkStart = System.currentTimeMillis()
                            Timber.e("下载中 ${sum.element} 字节")

                            viewModel.viewModelScope.launch(Dispatchers.Main) {
                                DownloadProgressLambda(onProgress, sum).invoke()
                            }
                        }
                    }
                }
            }

            Timber.e("下载完成 ${sum.element} 字节")


            //保存文件
            if (FileUtils.copyFile(tempFile.absolutePath, savePath) > 0) {
                collector.emit(sum.element)
            } else {
            collector.emit(0)
            }
        } catch (e: Exception) {
            Timber.e("下载Exception : ${Log.getStackTraceString(e)}")
            // Rethrowing lets the catch in DownloadLambda delete the temp file and call onError.
            throw e
        }
    }
}
