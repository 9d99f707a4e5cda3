/*
 * Shows a form for creating or editing an address, chosen by whether the launching intent carries
 * an "id" extra. In edit mode the stored address is requested from the view model and its result
 * fills the fields and the three region ids. The region is picked through a chain of popup lists,
 * province then city then district, built from the bundled address.json. Submit checks the name
 * and region text, then calls create or write. Three coroutines collect the view model's result
 * flows and drive the loading dialog, error toasts and closing the screen.
 */
package com.selderex.health.ui.act

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMyAddressFormBinding
import com.selderex.health.ui.model.AddressViewBean
import com.selderex.health.ui.viewmodel.AddressViewModel
import com.privevio.act.BaseAct
import com.privevio.bus.FlowBus
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import com.privevio.util.Utils
import kotlinx.coroutines.launch

class MyAddressFormActivity : BaseAct(), View.OnClickListener {

    lateinit var binding: ActivityMyAddressFormBinding
    lateinit var viewModel: AddressViewModel
    /**
     * Null means create mode and non-null means edit mode; this choice sets the title, whether the
     * address is loaded, and which view model call submit makes.
     */
    var id: String? = null ; //id:修改状态

    /**
     * These stay 0 until the loaded address or the picker sets them, and submit sends them as they
     * are.
     */
    var province_id:Int = 0
    var city_id:Int = 0
    var district_id:Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityMyAddressFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id")
        viewModel = AddressViewModel();
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        if (id!=null){
            binding.textTitle.text = "编辑地址"
            viewModel.view(id!!)
        }
        addressSelect()
    }

    private fun initData() {
        //创建地址
        lifecycleScope.launch {
            viewModel.flowCreate.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyAddressFormActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        // After a successful create, a "1" is posted under the
                        // "AddressCreateSuccess" key so other screens can react; the edit path
                        // below posts nothing.
                        finish()
                        //发送创建上传地址成功
                        FlowBus.with<String>("AddressCreateSuccess").post(lifecycleScope, "1")
                    }
                }
            }
        }
        //修改地址
        lifecycleScope.launch {
            viewModel.flowWrite.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyAddressFormActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        finish()
                    }
                }
            }
        }

        //查看地址
        lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyAddressFormActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Both the payload and its nested data are asserted non-null, and the ids
                        // arrive as strings, so toInt throws on a non-numeric id.
                        val bean = it.data!!
                        val dataBean = bean.result!!.`data`!!
                        binding.name.setText(dataBean.name)
                        binding.phone.setText(dataBean.phone)
                        // The names are joined with no separator, matching the text the picker
                        // builds, e.g. province, city and district names run together.
                        binding.district.setText(dataBean.province_id.name+dataBean.city_id.name+dataBean.district_id.name)
                        province_id = dataBean.province_id.id.toInt()
                        city_id = dataBean.city_id.id.toInt()
                        district_id = dataBean.district_id.id.toInt()
                        binding.address.setText(dataBean.address)
                        binding.isDefault.isChecked = dataBean.is_default
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgBack) {
            finish()
        }else if (v == binding.submit){
            val param = AddressViewBean.ResultBean.DataBean()
            param.name = binding.name.text.toString()
            param.phone = binding.phone.text.toString()
            param.province = province_id
            param.city = city_id
            param.district = district_id
            param.address = binding.address.text.toString()
            param.is_default = binding.isDefault.isChecked
            // Only the name and the region text are checked; phone and street address may be
            // empty.
            if (param.name.isEmpty()){
                ToastUtil.ShowToast(this, "请输入姓名")
                return
            }
            // This checks the shown text, not the ids: a level-0 pick clears the text, so
            // abandoning the chain after changing the province fails here even though province_id
            // has changed.
            if (binding.district.text.toString().isEmpty()){
                ToastUtil.ShowToast(this, "请选择地区")
                return
            }
            if (id == null){
                viewModel.create(param)
            }else{
                viewModel.write(id!!,param)
            }
        }
    }

    //数据类
    data class AddressBean(val id: Int, val name: String, val children: List<AddressBean>)

    //地区选择
    private fun addressSelect() {
        /**
         * The asset is parsed once per setup into a JsonObject; its "address" array is then mapped
         * with a TypeToken so Gson keeps the List<AddressBean> element type.
         */
        val json: String = assets.open("address.json").bufferedReader().use { it.readText() }
        val jsonObject = Gson().fromJson(json, JsonObject::class.java)
        // 提取地址数据
        val addressesJson = jsonObject.getAsJsonArray("address")
        val addressList: List<AddressBean> = Gson().fromJson(
            addressesJson,
            object : TypeToken<List<AddressBean>>() {}.type
        )
        binding.district.setOnClickListener {
            onShowListPopupWindow(addressList, 0 , "")
        }
    }

    /**
     * Recursive: each pick stores the id for its level and opens the chosen entry's children one
     * level down, adding its name to the text. Example: a province pick at level 0 opens level 1,
     * a city pick opens level 2, and a district pick makes nextLevel 3, which writes all three
     * names into the field.
     */
    fun onShowListPopupWindow(list:List<AddressBean>, level: Int, addressText:String) {
        val nameList: ArrayList<Pair<Int,String>> = ArrayList()
        val stringList: ArrayList<String> = ArrayList()
        // Both lists follow the source order, so an adapter position indexes nameList and list
        // alike.
        list.forEach {
            nameList.add(Pair(it.id,it.name))
            stringList.add(it.name)
        }
        showListPopupWindow(
            binding.district,
            stringList, object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val nextLevel = level+1
                    val nextAddressText = addressText + nameList[position].second
                    if (level == 0){
                        province_id = nameList[position].first
                        // The old region no longer holds until the district is picked too.
                        binding.district.setText("")
                    }
                    // City and district picks do not clear the text or the lower ids, because the
                    // level-0 clear already covers a restarted chain.
                    if (level == 1){
                        city_id = nameList[position].first
                    }
                    if (level == 2){
                        district_id = nameList[position].first
                    }
                    if (nextLevel >= 3){
                        binding.district.setText(nextAddressText)
                    }else{
                        onShowListPopupWindow(list[position].children,nextLevel,nextAddressText)
                    }
                }
            }
        )
    }

    private fun showListPopupWindow(
        button: View,
        array: ArrayList<String>,
        clickListener: AdapterView.OnItemClickListener
    ) {
        // A new popup is built on every call, anchored to the same view for each level.
        val listPopupWindow = ListPopupWindow(this)
        val adapter: ListAdapter =
            ArrayAdapter(this, R.layout.item_text, array)
        listPopupWindow.setAdapter(adapter)
        // The width is fixed at 140 dp, converted to pixels.
        listPopupWindow.width = Utils.dpToPx(this, 140f)
        listPopupWindow.anchorView = button
        // While shown, a modal popup takes all touch and key input.
        listPopupWindow.setModal(true)
        // This popup is dismissed before the callback runs, so the next level's popup opened by
        // the callback is the only one left showing.
        listPopupWindow.setOnItemClickListener { adapterView, view, position, id ->
            listPopupWindow.dismiss()
            clickListener.onItemClick(adapterView, view, position, id)
        }
        listPopupWindow.show()
    }

}
