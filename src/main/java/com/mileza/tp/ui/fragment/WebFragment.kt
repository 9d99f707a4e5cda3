/*
 * Hosts a web page in a WebView that uses the jsbridge library, and answers the page's file inputs
 * with native pickers. onCreateView inflates the binding. InitView then configures the WebView,
 * its two clients, a progress-bar timeout and back handling, and InitData registers the handler
 * the page calls; only after that is the URL from the arguments loaded. A file input stores the
 * page's callback in uploadMessageAboveL and starts one of three activity-result launchers, whose
 * result reaches that callback either directly or, for images, through compressImgToJS. The caller
 * must set the URL with buildUrl before the view is created.
 */
package com.mileza.tp.ui.fragment

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.selderex.health.R
import com.selderex.health.databinding.FragmentWebBinding
import com.privevio.fragment.BaseFragment
import com.privevio.util.FileUtils
import com.privevio.util.MediaSelectFile
import com.privevio.util.MediaSelectPhoto
import com.privevio.util.MediaTakePhoto
import com.privevio.util.ToastUtil
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WebFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, which is
     * why renew and onPageFinished catch errors around it.
     */
    var _binding: FragmentWebBinding? = null
    val binding get() = _binding!!

    /**
     * lateinit, so reading it before InitView or renew assigns it throws.
     */
    lateinit var url: String

    /**
     * Replaces any earlier arguments bundle and returns the same instance, so creating the
     * fragment and setting its URL can be chained.
     */
    fun buildUrl(url: String):WebFragment{
        arguments = Bundle().apply { putString("URL",url) }
        return this
    }

    /**
     * Reloads from the arguments, so a new address must first be stored with buildUrl; a missing
     * URL or view is only logged.
     */
    fun renew(){
        try {
            url = requireArguments().getString("URL")!!
            binding.webView?.loadUrl(url)
        } catch (e: Exception) {
            Timber.e(Log.getStackTraceString(e))
        }
    }

    private fun InitView() {
        url = requireArguments().getString("URL")!!

        binding.webView.apply {
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true

            // The bridge client is given the WebView so it can deliver jsbridge messages, and each
            // override calls super first so that handling still runs.
            webViewClient = object : BridgeWebViewClient(binding.webView) {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Timber.e("onPageStarted:" + url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Logs the fragment's stored URL, not the url parameter of the page that
                    // finished.
                    Timber.e("onPageFinished:" + this@WebFragment.url)
                    if (!isDetached) {
                        // The catch absorbs the failure when the binding has already been cleared.
                        try { binding.progressBar?.visibility = View.GONE } catch (e: Exception) { }
                    }
                }
            }

            webChromeClient = object : WebChromeClient() {
                // Returning true makes the WebView wait for filePathCallback, so each path below
                // must end by answering it.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    var list: Array<String> = arrayOf("相册选择")
                    // The dialog offers one entry: URLs containing this path get the entry that
                    // starts selectFile, and all others get the entry that starts selectPhoto.
                    if (this@WebFragment.url.contains("read/add?type=3")) list = arrayOf("音/视频")
                    // Cleared before the dialog opens, so the dismiss listener can tell whether an
                    // entry was chosen.
                    uploadMessageAboveL = null
                    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeDialog)
                        .setItems(list) { _, index ->
                            when (list[index]) {
                                "相册选择" -> {
                                    // Stored before launching, because the result lambda answers
                                    // through this field.
                                    uploadMessageAboveL = filePathCallback
                                    selectPhoto.launch(Unit)
                                }

                                "拍摄" -> {
                                    // The camera is used only after the CAMERA permission is
                                    // granted; on denial a toast is shown instead.
                                    PermissionX.init(this@WebFragment)
                                        .permissions(
                                            Manifest.permission.CAMERA
                                        )
                                        .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                                            if (allGranted) {
                                                uploadMessageAboveL = filePathCallback
                                                takePhoto.launch(Unit)
                                            } else ToastUtil.ShowToast(requireContext(), "权限被拒绝")
                                        }
                                }

                                "音/视频" -> {
                                    uploadMessageAboveL = filePathCallback
                                    selectFile.launch(Unit)
                                }
                            }
                        }.setOnDismissListener {
                            // Dismiss also fires after an item is picked, but that item has set
                            // the field, so null is sent only when the dialog closes without a
                            // choice.
                            if (uploadMessageAboveL == null)
                                filePathCallback.onReceiveValue(null)
                        }
                        .show()
                    return true
                }
            }
        }

        // Fallback that hides the bar after five seconds even if no page finishes; it runs in the
        // view's scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            binding.progressBar?.visibility = View.GONE
        }

        //重写返回按钮的事件
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Walks back through the WebView history first; with none left it finishes the
                // whole activity instead of popping the fragment.
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    private fun InitData() {
        //js.Bridge nativeFunc
        binding.webView.registerHandler("callNativeFunc") { data, function ->
            Timber.e("H5 调用原生 ：" + data)
            try {
                // For example {"action":"SHOW_TOAST","content":"Hi"} shows "Hi" and replies
                // "success"; other actions reply "success" without doing anything, and data that
                // fails to parse makes the stack trace the reply.
                val dataMap = Gson().fromJson(data, hashMapOf<String, String>().javaClass)
                val action = dataMap["action"]
                val content = dataMap["content"]
                if (action == "SHOW_TOAST") ToastUtil.ShowToast(requireContext(), content)
                function.onCallBack("success")
            } catch (e: Exception) {
                function.onCallBack(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * The page's pending file-input callback, shared by the chooser dialog and all three
     * launchers.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as fields during construction, as the Activity Result API requires; a null result
     * cancels the input, and a URI goes on to compression.
     */
    val takePhoto = registerForActivityResult(MediaTakePhoto()) {
        if (null == it) uploadMessageAboveL?.onReceiveValue(null)
        else if (uploadMessageAboveL != null) compressImgToJS(it)
    }

    val selectPhoto = registerForActivityResult(MediaSelectPhoto()) {
        if (null == it) uploadMessageAboveL?.onReceiveValue(null)
        else if (uploadMessageAboveL != null) compressImgToJS(it)
    }

    val selectFile = registerForActivityResult(MediaSelectFile()) {
        if (null == it) uploadMessageAboveL?.onReceiveValue(null)
        else if (uploadMessageAboveL != null) {
            try {
                val path = FileUtils.getFilePathFromUri(requireContext(), it)
                // Locale.ROOT keeps the lowercasing independent of the device language, so "MP4"
                // matches "mp4".
                val extension: String = FileUtils.getSuffix(path).lowercase(Locale.ROOT)
                val isAudioOrVideo = when (extension) {
                    "mp3", "mp4", "wav", "m4a", "aac", "amr", "avi" -> true
                    else -> false
                }
                // Rejects files whose extension is not in the list, then rejects files above 100 *
                // 1024 * 1024 = 104857600 as measured by FileUtils.getFileSize; otherwise the
                // file's path goes back as a file URI.
                if (!isAudioOrVideo) uploadMessageAboveL!!.onReceiveValue(null)
                    .also { ToastUtil.ShowToast(requireContext(), "请选择音频或视频文件！") }
                else if (FileUtils.getFileSize(path) > 100 * 1024 * 1024) {
                    ToastUtil.ShowToast(requireContext(), "不支持100mb以上的文件！")
                    uploadMessageAboveL!!.onReceiveValue(null)
                } else uploadMessageAboveL!!.onReceiveValue(arrayOf(Uri.fromFile(File(path))))
            } catch (e: Exception) {
                // The page still gets its answer when the file's path or size can't be read.
                uploadMessageAboveL?.onReceiveValue(null)
            }
        }
    }

    //压缩完后再回传图片给H5
    fun compressImgToJS(uri: Uri) {
        // Runs on the IO dispatcher because Glide's get() blocks; each answer to the page is
        // posted back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Requests a bitmap for a 1600 by 1600 target, which is then written as a JPEG at
                // quality 90.
                val futureTarget =
                    Glide.with(requireContext()).asBitmap().load(uri).submit(1600, 1600)
                val compressImg = futureTarget.get()
                // Hidden file in the "img" folder, named after the current millis plus a random
                // part below 9999999, truncated to Long; for example, 1000 + 2345.6 gives
                // ".3345.jpg".
                val image = FileUtils.getExternalFilePath(requireContext(), "img") + File.separator +
                        "." + (System.currentTimeMillis() + Math.random() * 9999999)
                    .toLong() + ".jpg"
                if (FileUtils.saveBitmapToJpg(compressImg, image, 90))
                    lifecycleScope.launch(Dispatchers.Main) { uploadMessageAboveL!!.onReceiveValue(arrayOf(Uri.fromFile(File(image)))) }
                else lifecycleScope.launch(Dispatchers.Main) { uploadMessageAboveL!!.onReceiveValue(null) }
                // The bitmap is written, so Glide may take it back.
                Glide.with(requireContext()).clear(futureTarget)
            } catch (e: Exception) {
                // The inner try only guards posting the null answer.
                try {
                    lifecycleScope.launch(Dispatchers.Main) { uploadMessageAboveL!!.onReceiveValue(null) }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Pushes a JSON string to the page's "h5ReceiveNativeMsg" handler; the page's reply is only
     * logged.
     */
    fun sendMsgToJS(json: String) {
        binding.webView.callHandler("h5ReceiveNativeMsg", json) { data -> Timber.e("来自web的回传数据：" + data) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created first, because InitView and InitData both reach it and InitView
        // assigns url before loadUrl uses it.
        _binding = FragmentWebBinding.inflate(inflater, container, false)
        InitView()
        // The handler is registered before the page loads, so calls the page makes early still get
        // a reply.
        InitData()

        binding.webView.loadUrl(url)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, which the fragment may
        // outlive.
        _binding = null
    }

    override fun onClick(v: View?) {
        // No view ids are handled, so every click is ignored.
        when (v?.id) { else -> {}}
    }

}
