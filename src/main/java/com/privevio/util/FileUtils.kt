package com.privevio.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun getFilePathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val file = File(context.cacheDir, File(name).name)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    fun getSuffix(path: String): String = File(path).extension

    fun getFileSize(path: String): Long = File(path).length()

    fun getExternalFilePath(context: Context, dir: String): String =
        (context.getExternalFilesDir(dir) ?: File(context.filesDir, dir)).apply { mkdirs() }.absolutePath

    fun saveBitmapToJpg(bitmap: Bitmap, path: String, quality: Int): Boolean = runCatching {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }.getOrDefault(false)

    fun copyFile(from: String, to: String): Int = runCatching {
        File(from).copyTo(File(to), true)
        1
    }.getOrDefault(0)
}
