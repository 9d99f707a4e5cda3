/*
 * Activity result contract that opens a content picker accepting any MIME type and returns the
 * chosen item's URI. parseResult reads only the returned intent's data, so a picker that returns
 * no intent yields null.
 */
package com.privevio.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class MediaSelectFile : ActivityResultContract<Unit, Uri?>() {
    /**
     * 系统调用启动文件浏览的Intent
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
    }

    /**
     * 调用系统文件浏览器后，返回选择的文件数据
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
