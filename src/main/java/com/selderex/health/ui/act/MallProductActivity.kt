/*
 * Displays one product and lets the user buy it or see a support contact. The "id" and "mobile"
 * extras are read in onCreate, and the id loads the product through ProductViewModel.view. A
 * successful flowView emission fills in the image, both prices, the name and the HTML description.
 * Tapping buy passes both extras unchanged to MallOrderActivity.
 */
package com.selderex.health.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMallProductViewBinding
import com.selderex.health.ui.viewmodel.ProductViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import kotlinx.coroutines.launch

class MallProductActivity : BaseAct(), View.OnClickListener {

    lateinit var viewModel: ProductViewModel
    lateinit var binding: ActivityMallProductViewBinding
    var id: String? = null
    var mobile: String? = null
    /**
     * Holds the activity itself, so code inside the coroutine lambda and the click handler can use
     * it without a qualified this.
     */
    val context: Context=this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMallProductViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")
        mobile = intent.getStringExtra("mobile")

        viewModel = ProductViewModel()

        initView()
        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.btnBuy.setOnClickListener(this)
        binding.btnService.setOnClickListener(this)

        // Throws when the "id" extra is absent.
        viewModel.view(id!!)
    }

    private fun initData() {
        // Collection runs until lifecycleScope is cancelled when the activity is destroyed, so
        // each later emission overwrites the displayed fields.
        lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MallProductActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // A null at any level of the response throws.
                        val data = it.data!!.result!!.data!!
                        Glide.with(context).load(data.image).into(binding.image)
                        binding.listPrice.text = data.list_price
                        binding.marketPrice.text = data.market_price
                        binding.name.text = data.name
                        // With a null base URL the HTML has no origin, so relative links or image
                        // paths in description do not resolve.
                        binding.description.loadDataWithBaseURL(
                            null, data.description, "text/html", "utf-8", null
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.btnBuy) {
            val intent = Intent(this@MallProductActivity, MallOrderActivity::class.java)
            intent.putExtra("id", id)
            // mobile may be null and is passed on as it is.
            intent.putExtra("mobile", mobile)
            startActivity(intent)
        } else if (v == binding.btnService) {
            // The positive button has an empty handler, so tapping it only closes the dialog.
            MaterialAlertDialogBuilder(context, R.style.ThemeDialog)
                .setTitle("联系客服")
                .setMessage("客服电话: 400-000-0000")
                .setPositiveButton("确定") { _, _ -> }
                .show()
        }
    }

}
