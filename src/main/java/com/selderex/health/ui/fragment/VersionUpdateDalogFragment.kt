/*
 * Shows an app-update prompt and either installs an APK already recorded in InstallUtil.filePath
 * or downloads fileUrl, then installs it. card01 holds the title and buttons and card02 the
 * progress text; the two swap visibility when a download starts and again when it fails or
 * finishes. Title and URL travel through the fragment arguments, which InitView reads back.
 */
package com.selderex.health.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.DialogInterface.OnKeyListener
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.selderex.health.R
import com.selderex.health.ui.viewmodel.MainViewModel
import com.privevio.fragment.BaseDialogFragment
import com.privevio.util.FileUtils
import com.privevio.util.InstallUtil
import com.privevio.util.ToastUtil
import com.privevio.util.Utils
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

class VersionUpdateDalogFragment(var title: String, var fileUrl:String) : BaseDialogFragment() {
    // The system recreates a shown dialog through the no-argument constructor (rotation, restored
    // process); the texts then come back from the arguments.
    constructor() : this("", "")
    /**
     * Runs for both constructors, so the arguments bundle always exists when InitView calls
     * requireArguments().
     */
    init {
        arguments = bundleOf("title" to title, "fileUrl" to fileUrl)
    }
    lateinit var viewModel: MainViewModel
    lateinit var textTitle: TextView
    lateinit var textProcess: TextView
    lateinit var card01: MaterialCardView
    lateinit var card02: MaterialCardView
    override fun InitView(view: View) {
        viewModel = MainViewModel()
        title = requireArguments().getString("title")!!
        fileUrl = requireArguments().getString("fileUrl")!!
        textTitle = view.findViewById(R.id.textTitle)!!
        textProcess = view.findViewById(R.id.textProcess)!!
        card01 = view.findViewById(R.id.card01)!!
        card02 = view.findViewById(R.id.card02)!!
        textTitle.text = title
        view.findViewById<TextView>(R.id.bt01)!!.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.bt02)!!.setOnClickListener {
            // A non-null path skips the download and installs that file directly.
            if(InstallUtil.filePath !=null){
                InstallUtil.installApk(requireActivity(),InstallUtil.filePath)
            }else{
                card01.visibility=View.GONE
                card02.visibility=View.VISIBLE
                textProcess.text="下载中..."
                lifecycleScope.launch {
                    // The name comes from the URL's hashCode, so the same URL always maps to the
                    // same file; a negative hash gives a name such as "-12345.apk".
                    val filePath=FileUtils.getExternalFilePath(requireContext(),"dowloads")+ File.separator + fileUrl.hashCode()+".apk"
                    // The three callbacks handle failure, progress and completion, in that order.
                    viewModel.downLoad(fileUrl,filePath,{
                        ToastUtil.ShowToast(requireContext(),"文件下载失败！")
                        // Restoring card01 lets the user press bt02 again to retry.
                        card01.visibility=View.VISIBLE
                        card02.visibility=View.GONE
                    },{
                        Timber.e("下载进度: $it")
                        // Progress arrives as a raw count divided by 1024 twice, so 5,767,168
                        // becomes 5.5 before formatting to one decimal.
                        textProcess.text="下载："+ Utils.doubleFormatString(it/1024.0/1024.0,1)+"MB"
                    },{
                        Timber.e("下载完成 ${FileUtils.getFileSize(filePath)}")
                        card01.visibility=View.VISIBLE
                        card02.visibility=View.GONE
                        //安装application
                        InstallUtil.installApk(requireActivity(),filePath)
                    })
                }
            }
        }
    }


    /**
     * Returning true consumes the key; every other key returns false and is handled normally.
     */
    override fun initConfig(dialog: Dialog?) {
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog?.setOnKeyListener(OnKeyListener { _, keyCode, _ -> keyCode==KeyEvent.KEYCODE_BACK })
    }

    /**
     * Cancelling does nothing here, so bt01's dismiss() is what closes the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_version_update
    }
}
