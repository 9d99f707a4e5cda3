/*
 * Scans a barcode with the camera and passes the decoded text to other screens through FlowBus.
 * The first result with non-null text is posted under the key "SCAN_CODE", and the activity then
 * closes. Decoding is limited to QR and Code 39, starts continuously in onCreate, and the preview
 * is resumed and paused along with the activity. Key events reach the scanner view before the
 * default handling.
 */
package com.selderex.health.ui.act

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.selderex.health.databinding.ActivityScanCodeBinding
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.privevio.act.BaseAct
import com.privevio.bus.FlowBus
import kotlinx.coroutines.launch

/**
 * 扫码界面
 */
class ScanCodeAct : BaseAct(), View.OnClickListener {
    private lateinit var binding: ActivityScanCodeBinding

    /**
     * Shared by the continuous decoding started in onCreate and the single decode in triggerScan.
     */
    private val callback: BarcodeCallback = object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult) {
            // 处理扫描结果
            if (result.text == null) return
            // finish runs in the same coroutine after post returns, so the text is handed to the
            // bus before the screen closes.
            lifecycleScope.launch {
                FlowBus.with<String>("SCAN_CODE").post(result.text);
                finish()
            }
        }

        // Candidate result points reported during decoding are ignored.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener(this)
// 从 Intent 初始化扫描视图
        binding.barcodeView.initializeFromIntent(intent)

        // 设置解码工厂以支持QR码和Code 39
        val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        // Only QR codes and Code 39 are decoded; other barcode formats are ignored. Set after
        // initializeFromIntent, which replaces the decoder with one for every format.
        binding.barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(formats)

// 开始连续解码扫描结果
        binding.barcodeView.decodeContinuous(callback)
    }

    /**
     * The scanner's camera runs only while the activity is resumed and is paused in onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    /**
     * pause, resume and triggerScan take a View, matching the shape of a layout onClick handler.
     */
    fun pause(view: View) {
        // 暂停连续扫描
        binding.barcodeView.pause()
    }

    fun resume(view: View) {
        // 恢复连续扫描
        binding.barcodeView.resume()
    }

    fun triggerScan(view: View) {
        // 触发单个扫描
        binding.barcodeView.decodeSingle(callback)
    }

    /**
     * The scanner view gets the key first; only if it returns false does the default activity
     * handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return (binding.barcodeView.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event));
    }

    /**
     * Only the back image is handled, and it closes the scanner without posting a result.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> {
                finish()
            }
        }
    }
}
