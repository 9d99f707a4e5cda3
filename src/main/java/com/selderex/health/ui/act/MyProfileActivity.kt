/*
 * Loads the user's profile through UserViewModel, fills the form from the flowView result, and on
 * submit builds a UserInfoBean.ResultBean.DataBean from the form and passes it to viewModel.write.
 * Two coroutines collect the view and write flows, showing the loading dialog on LOADING, a toast
 * on ERROR, and closing the screen when a write succeeds. Gender, birthday, blood type and avatar
 * come from a bottom-sheet wheel, a date picker, a list popup and a camera or gallery chooser, and
 * each writes its choice back into the form. genderIndex and avatarUri are shared state: loading
 * and the wheel set genderIndex, the photo launchers set avatarUri, and submit reads both.
 */
package com.selderex.health.ui.act

import android.app.DatePickerDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.ListPopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.selderex.health.R
import com.selderex.health.databinding.ActivityMyProfileBinding
import com.selderex.health.ui.model.UserInfoBean
import com.selderex.health.ui.viewmodel.UserViewModel
import com.privevio.act.BaseAct
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.DateUtils
import com.privevio.util.MediaSelectPhoto
import com.privevio.util.MediaTakePhoto
import com.privevio.util.SPUtil
import com.privevio.util.ToastUtil
import com.privevio.util.Utils
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList

/**
 * All six clickable views set up in initView share this one listener, and onClick tells them apart
 * by comparing against the binding's fields.
 */
class MyProfileActivity : BaseAct(), View.OnClickListener {
    val context: Context = this@MyProfileActivity
    val fragmentActivity: FragmentActivity = this@MyProfileActivity

    /**
     * Stays null until the camera or gallery returns a uri; only then does submit attach an
     * avatar.
     */
    private var avatarUri: Uri? = null

    lateinit var binding: ActivityMyProfileBinding

    lateinit var viewModel: UserViewModel

    /**
     * A bean's position in this list is what genderIndex and the wheel use, while id is the value
     * sent on submit and matched against the loaded profile.
     */
    val genderList = listOf(
        genderBean("male", "男"),
        genderBean("female", "女")
    )
    /**
     * Index into genderList of the gender that submit sends; set by getGender when the profile
     * loads and by the wheel dialog.
     */
    var genderIndex = 0

    // 注册 ActivityResultLauncher
    var takePhoto: ActivityResultLauncher<Unit> = registerForActivityResult(MediaTakePhoto()) { uri ->
        if (uri != null) {
            // A null uri, as when the user backs out, leaves both avatarUri and the shown image
            // unchanged.
            avatarUri = uri
            binding.imgAvatar.setImageURI(avatarUri)
        }
    }
    /**
     * Both launchers are registered as property initializers, so registration happens before the
     * activity starts, as registerForActivityResult requires.
     */
    var selectPhoto: ActivityResultLauncher<Unit> = registerForActivityResult(MediaSelectPhoto()) { uri ->
        if (uri != null) {
            avatarUri = uri
            binding.imgAvatar.setImageURI(avatarUri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = UserViewModel()

        // initView must come after binding and viewModel are assigned, since both are lateinit and
        // it uses both.
        initView()

        initData()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        binding.imgAvatar.setOnClickListener(this)
        binding.userBirthday.setOnClickListener(this)
        binding.bloodType.setOnClickListener(this)
        binding.tvGender.setOnClickListener(this)

        // Starts the profile load; its result arrives through flowView, which initData collects.
        viewModel.view()
    }

    private fun initData() {

        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.flowWrite.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        finish()
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyProfileActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // Assumes every SUCCESS carries result.data; any null in that chain throws
                        // here.
                        val data = it.data!!.result!!.data!!

                        Glide.with(context).load(data.image_1920)
                            .into(binding.imgAvatar)

                        binding.name.setText(data.name)
                        binding.userName.setText(data.user_name)
                        Timber.tag("dd").d(Gson().toJson(getGender(data.user_gender)?.name))
                        // getGender also sets genderIndex, so the wheel later opens on the loaded
                        // gender; an unmatched id leaves the label as it was.
                        getGender(data.user_gender)?.let { binding.tvGender.setText(it.name) }
                        binding.userBirthday.setText(data.user_birthday)

                        binding.height.setText(data.height)
                        binding.weight.setText(data.weight)

                        binding.sbp.setText(data.sbp)
                        binding.dbp.setText(data.dbp)

                        binding.bloodType.setText(data.blood_type.uppercase())
                    }

                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(this@MyProfileActivity, "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.LOADING -> {
                        showLoadingDialog(false)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            finish()
        } else if (v == binding.tvGender) {
            genderHandle()
        } else if (v == binding.submit) {
            // Only name and gender are required; every other field is sent as typed, empty strings
            // included.
            if (binding.name.text.toString().isEmpty()) {
                ToastUtil.ShowToast(this, "请填写昵称")
                return
            }
            // Compares against the label's placeholder text, so this passes once either loading or
            // the wheel has put a real gender name there.
            if (binding.tvGender.text.toString() == "请选择性别") {
                ToastUtil.ShowToast(this, "请选择性别")
                return
            }

            var userinfo = UserInfoBean.ResultBean.DataBean()
            userinfo.name = binding.name.text.toString()
            userinfo.user_name = binding.userName.text.toString()
            // Sends the id, not the shown name: genderIndex 1 sends "female".
            userinfo.user_gender = genderList[genderIndex].id
            userinfo.user_birthday = binding.userBirthday.text.toString()

            userinfo.height = binding.height.text.toString()
            userinfo.weight = binding.weight.text.toString()

            userinfo.sbp = binding.sbp.text.toString()
            userinfo.dbp = binding.dbp.text.toString()

            // Blood type is sent lower-case and upper-cased again when the profile is loaded, so
            // "ab" from the server shows as "AB".
            userinfo.blood_type = binding.bloodType.text.toString().lowercase()

            // The avatar field is set only when a photo was picked on this screen and could be
            // read; otherwise it is left unset.
            if (null != avatarUri) {
                val base64Avatar = imageToBase64(avatarUri!!)
                if (base64Avatar != null) {
                    userinfo.avatar = base64Avatar//添加头像base64
                }
            }

            viewModel.write(userinfo)
        } else if (v == binding.imgAvatar) {
            MaterialAlertDialogBuilder(context, R.style.ThemeDialog)
                .setItems(
                    arrayOf("拍摄", "打开相册")
                ) { _, which ->
                    when (which) {
                        // The SPUtil flag "permissionCAMERA" records a past grant; once it is 1,
                        // the explanation dialog and PermissionX request are skipped.
                        0 -> {
                            //判断相机权限
                            if (SPUtil.getInt(baseContext, "permissionCAMERA") == 1) {
                                takePhoto.launch(Unit)
                            } else {
                                MaterialAlertDialogBuilder(context, R.style.ThemeDialog)
                                    .setTitle("权限提醒")
                                    .setMessage("需要相机权限来拍摄头像照片，我们会保护您的隐私")
                                    .setPositiveButton("确定") { dialog, wich ->
                                        PermissionX.init(fragmentActivity)
                                            .permissions(
                                                android.Manifest.permission.CAMERA
                                            )
                                            .request { allGranted, grantedList, deniedList ->
                                                if (allGranted) {
                                                    // Saves the grant so the next tap goes straight to
                                                    // the camera.
                                                    SPUtil.putInt(
                                                        baseContext,
                                                        "permissionCAMERA",
                                                        1
                                                    )
                                                    takePhoto.launch(Unit)
                                                } else {
                                                    ToastUtil.ShowToast(context, "权限被拒绝")
                                                }
                                            }
                                    }
                                    .setNegativeButton("取消", null)
                                    .show()
                            }
                        }

                        1 -> {
                            selectPhoto.launch(Unit)
                        }
                    }
                }
                .setOnDismissListener {
                }
                .show()
        } else if (v == binding.userBirthday) {
            showDatePickerDialog()
        } else if (v == binding.bloodType) {
            // The popup shows these in list order, and position indexes back into the same list.
            val bloods = arrayListOf<String>("A", "B", "O", "AB")
            showListPopupWindow(binding.bloodType, bloods) { parent, view, position, id ->
                binding.bloodType.setText(bloods[position])
            }
        }
    }

    private fun genderHandle() {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_user_gender, null)
        val confirm = view.findViewById<Button>(R.id.confirm)!!
        val cancel = view.findViewById<Button>(R.id.cancel)!!
        val wheelView: WheelView = view.findViewById(R.id.wheelView)!!

        // The wheel reads genderList directly, so a wheel position is also a genderList index.
        wheelView.adapter = ArrayWheelAdapter(genderList)
        wheelView.currentItem = genderIndex
        wheelView.setCyclic(false)

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(view)

        // genderIndex follows the wheel as it scrolls, before confirm is pressed; cancelling the
        // sheet restores the value the label shows.
        val shownIndex = genderIndex
        wheelView.setOnItemSelectedListener { index ->
            genderIndex = index
        }
        // The cancel listener fires for the cancel button and for swiping or tapping outside, but
        // not for the dismiss() in confirm, so confirming keeps the new index.
        dialog.setOnCancelListener { genderIndex = shownIndex }

        confirm.setOnClickListener {
            // Reads currentItem instead of relying on the scroll listener, so the index is right
            // even when the wheel was never moved.
            genderIndex = wheelView.currentItem
            binding.tvGender.setText(genderList[genderIndex].name)
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.cancel()
        }

        dialog.show()
    }

    data class genderBean(
        val id: String,
        val name: String
    ) {
        /**
         * Returns only the display name, so anything that labels items by toString shows "男" or
         * "女".
         */
        override fun toString(): String {
            return name
        }
    }

    /**
     * Besides returning the matching bean, sets genderIndex as a side effect: "female" returns the
     * second bean and sets 1, while an unknown value returns null and indexOfFirst sets -1.
     */
    fun getGender(value: String): genderBean? {
        var gender = genderList.firstOrNull {
            it.id == value
        }
        genderIndex = genderList.indexOfFirst { it.id == gender?.id }
        return gender
    }

    // 将图片转换为Base64
    private fun imageToBase64(uri: Uri): String? {
        // Returns null when the resolver gives no stream; use closes the stream even if reading
        // throws.
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        inputStream.use {
            // The whole image is read into memory at once, with no scaling.
            val bytes = it.readBytes()
            // NO_WRAP keeps the encoded string on one line with no newline characters.
            val base64String = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // 打印 Base64 字符串长度，查看调试信息
            Log.d("Base64", "Base64 string length: ${base64String.length}")
            return base64String
        }
    }

    private fun showDatePickerDialog() {
        val todayStr =
            DateUtils.dateToStr(System.currentTimeMillis(), "yyyy-MM-dd")
        val today = todayStr.split("-")
        val today_year = Integer.parseInt(today[0])
        // DatePickerDialog months are zero-based, so a month field of "03" becomes 2.
        val today_month = Integer.parseInt(today[1]) - 1
        val today_day = Integer.parseInt(today[2])
        // The picker opens on today's date, not on the birthday already in the field.
        DatePickerDialog
            .OnDateSetListener {
                    _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->

                var selectedDate =
                    DateUtils.stringToDate("${year}-${month + 1}-${dayOfMonth}", "yyyy-MM-dd")
                binding.userBirthday.setText(DateUtils.dateToStr(selectedDate.time))
            }.let {
                DatePickerDialog(
                    context,
                    it,
                    today_year,
                    today_month,
                    today_day
                )
            }.show()
    }

    private fun showListPopupWindow(
        view: View,
        array: ArrayList<String>,
        clickListener: AdapterView.OnItemClickListener
    ) {
        val popupWindow = ListPopupWindow(context)
        popupWindow.setAdapter(ArrayAdapter(context, R.layout.item_text, array))
        // 140 dp is converted to pixels for the popup width.
        popupWindow.width = Utils.dpToPx(context, 140f)
        popupWindow.anchorView = view
        popupWindow.isModal = true
        // Dismisses the popup before passing the click on, so callers don't have to close it.
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            popupWindow.dismiss()
            clickListener.onItemClick(parent, view, position, id)
        }
        popupWindow.show()
    }
}
