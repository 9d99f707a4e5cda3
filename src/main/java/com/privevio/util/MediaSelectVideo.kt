/*
 * Activity result contract that opens a content picker filtered to video types and returns the
 * chosen video's URI. The URI comes from the result intent's data and is null when no intent is
 * returned.
 */
package com.privevio.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class MediaSelectVideo : ActivityResultContract<Unit, Uri?>() {
    /**
     * 系统调用启动视频浏览的Intent
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).setType("video/*")
    }

    /**
     * 调用系统视频浏览器后，返回选择的视频数据
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
