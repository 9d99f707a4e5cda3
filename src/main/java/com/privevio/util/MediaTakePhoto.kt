/*
 * Activity result contract that launches the camera with a prepared output URI and returns that
 * URI once the capture succeeds. createIntent chooses the target and stores it in fields that
 * parseResult reads, together with the resolver on Android Q and later. One instance therefore
 * serves one capture at a time, and a new launch overwrites the previous target.
 */
package com.privevio.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.contentValuesOf
import androidx.core.content.FileProvider

import java.io.File

class MediaTakePhoto : ActivityResultContract<Unit, Uri?>() {
    /** 创建目的路径记录Uri */
    private var uri: Uri? = null
    private var resolver: ContentResolver? = null

    /**
     * 系统调用启动摄像头的Intent
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        val fileName = "${System.currentTimeMillis()}.jpg"
        // From Q on, a MediaStore row under DCIM is inserted up front; if insert returns null, the
        // result is null as well.
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = contentValuesOf(
                MediaStore.Images.ImageColumns.DISPLAY_NAME to fileName,  // 文件名称
                MediaStore.Images.ImageColumns.MIME_TYPE to "image/jpeg",  // 文件类型
                MediaStore.Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
            )

            resolver = context.contentResolver
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // The authority must match a FileProvider declared for this package. The file goes in
            // the external cache dir, and the !! throws when that dir is unavailable.
            val authority = context.packageName + ".fileprovider"
            FileProvider.getUriForFile(context, authority, File(context.externalCacheDir!!.absolutePath, fileName))
        }

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri) // 将拍取的照片保存到指定URI
    }

    /**
     * 调用系统相机后，返回拍摄的照片
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled capture gives null, and the empty media entry made for it is removed.
        if (resultCode != Activity.RESULT_OK) {
            // Before Q the resolver stays null, so nothing is deleted on that path.
            uri?.let { resolver?.delete(it, null, null) }
            return null
        }
        // The camera writes to the EXTRA_OUTPUT target, so the stored URI is returned rather than
        // the result intent's data.
        return uri
    }
}
