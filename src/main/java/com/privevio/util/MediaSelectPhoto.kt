/*
 * Activity result contract that opens the ACTION_PICK chooser filtered to images and returns the
 * picked image's URI. The URI is taken from the result intent's data and is null when no intent
 * comes back.
 */
package com.privevio.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class MediaSelectPhoto : ActivityResultContract<Unit, Uri?>() {
    /**
     * 系统调用启动相册的Intent
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    /**
     * 调用系统相册后，返回选择的相片数据
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
