/*
 * Builds the health home screen. It inflates a view binding, sends each metric card's click to its
 * detail activity, and collects four MainViewModel flows (carousel images, member change, member
 * list, dashboard data) in the view lifecycle scope. onResume asks for the dashboard and member
 * list again. A successful member change stores the member token and id in UserCache and then
 * requests the dashboard again, so tapping a member leads to a reload. A main-looper Handler
 * rotates the carousel every three seconds until onDestroyView clears its callbacks and drops the
 * binding, after which binding must not be read.
 */
package com.selderex.health.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selderex.health.R
import com.selderex.health.databinding.FragmentHomeBinding
import com.selderex.health.ui.act.HomeBloodOxygenActivity
import com.selderex.health.ui.act.HomeBloodPressureActivity
import com.selderex.health.ui.act.HomeBloodSugarActivity
import com.selderex.health.ui.act.HomeHeartRateActivity
import com.selderex.health.ui.act.HomeSleepActivity
import com.selderex.health.ui.act.HomeStepActivity
import com.selderex.health.ui.act.HomeStressActivity
import com.selderex.health.ui.act.MyMemberFormActivity
import com.selderex.health.ui.act.MyTargetActivity
import com.selderex.health.ui.act.MyTongueActivity
import com.selderex.health.ui.model.HomeViewBean
import com.selderex.health.ui.model.MemberListBean
import com.selderex.health.ui.model.SwitcherBean
import com.selderex.health.ui.viewmodel.MainViewModel
import com.privevio.fragment.BaseFragment
import com.privevio.model.bean.HttpResultBean
import com.privevio.util.ToastUtil
import com.mileza.qpg.cache.UserCache

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * Acts as the single OnClickListener for all nine dashboard cards; onClick tells them apart by
 * view id.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding's !! throws if read outside
     * that window, for example by a late callback.
     */
    private var _binding: FragmentHomeBinding? = null
    val binding get() = _binding!!
    lateinit var viewModel: MainViewModel

    /**
     * Holds the latest successful response of each flow; each is replaced on every new success and
     * read back with !! by the render methods.
     */
    var homeBean: HomeViewBean.ResultBean.DataBean? = null
    var membersBean: MemberListBean? = null
    var switcherBean: SwitcherBean? = null

    /**
     * Runs on the main looper, so its runnables can touch views. A single instance lets
     * onDestroyView cancel every pending carousel step at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        // A new MainViewModel is built on every onCreateView, so the carousel request below runs
        // again each time the view is recreated.
        viewModel = MainViewModel()
        // The carousel result arrives through flowSwitcher, which initData collects before the
        // view is returned.
        viewModel.swiper()
        binding.progressBar.setProgress(85, true)
        binding.tongue.setOnClickListener(this)
        binding.target.setOnClickListener(this)
        binding.heartRate.setOnClickListener(this)
        binding.bloodOxygen.setOnClickListener(this)
        binding.bloodPressure.setOnClickListener(this)
        binding.stress.setOnClickListener(this)
        binding.sleep.setOnClickListener(this)
        binding.step.setOnClickListener(this)
        binding.bloodSugar.setOnClickListener(this)
        // Collectors start here rather than in onResume, so each view gets one set of them; they
        // are cancelled with the view lifecycle.
        initData()
        return binding.root
    }

    /**
     * Runs on every resume, so returning from an activity such as the member form shows fresh
     * members and scores.
     */
    override fun onResume() {
        super.onResume()
        viewModel.view()
        viewModel.member()
    }


    private fun initData() {
        // LOADING opens the shared loading dialog, ERROR and SUCCESS both close it, and any other
        // status is ignored; flowChange and flowView follow the same pattern.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowSwitcher.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> showLoadingDialog(false)
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(requireContext(), "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        switcherBean = it.data
                        showSwitcher()
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowChange.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> showLoadingDialog(false)
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(requireContext(), "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // The !! throws if a SUCCESS arrives without data. The token and id are
                        // written to UserCache before the dashboard is requested again.
                        val info = it.data!!.result.data
                        UserCache.saveMemberToken(info.token)
                        UserCache.saveMemberId(info.id)
                        viewModel.view()
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowMember.collect {
                // Loading and error states are ignored here. The old labels must be removed first,
                // because reviewMember only adds views.
                if (it.status == HttpResultBean.Status.SUCCESS) {
                    membersBean = it.data
                    binding.members.removeAllViews()
                    reviewMember()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowView.collect {
                when (it.status) {
                    HttpResultBean.Status.LOADING -> showLoadingDialog(false)
                    HttpResultBean.Status.ERROR -> {
                        dismissLoadingDialog()
                        ToastUtil.ShowToast(requireContext(), "网络异常:" + it.message)
                    }

                    HttpResultBean.Status.SUCCESS -> {
                        dismissLoadingDialog()
                        // The whole dashboard payload is cached once; every field below must be
                        // non-null, or the !! and nested access throw.
                        homeBean = it.data!!.result.data

                        binding.score.text = homeBean!!.score
                        binding.abnormal.text = homeBean!!.abnormal
                        binding.risk.text = homeBean!!.risk
                        binding.normal.text = homeBean!!.normal
                        binding.tongueName.text = homeBean!!.tongue.name
                        binding.tongueFeature.text = homeBean!!.tongue.tongueFeature
                        binding.tongueCheckTime.text = homeBean!!.tongue.checkTime
                        binding.heartRateValue.text = homeBean!!.target.heart_rate.value
                        binding.heartRateSyncTime.text = homeBean!!.target.heart_rate.sync_time
                        binding.bloodOxygenValue.text = homeBean!!.target.blood_oxygen.value
                        binding.bloodOxygenSyncTime.text = homeBean!!.target.blood_oxygen.sync_time
                        binding.bloodPressureValue.text = homeBean!!.target.blood_pressure.value
                        binding.bloodPressureSyncTime.text = homeBean!!.target.blood_pressure.sync_time
                        binding.stressValue.text = homeBean!!.target.stress.value
                        binding.stressSyncTime.text = homeBean!!.target.stress.sync_time
                        binding.sleepValue.text = homeBean!!.target.sleep.value
                        binding.sleepSyncTime.text = homeBean!!.target.sleep.sync_time
                        binding.stepValue.text = homeBean!!.target.step.value
                        binding.stepSyncTime.text = homeBean!!.target.step.sync_time


                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Turns the switcher response into a URL list; a null pic in any item throws through the !!.
     * One IntRef index is shared by the click handler and the timer loop, so both advance the same
     * position.
     */
    fun showSwitcher() {
        val imageUrls = mutableListOf<String>()
        for (item in switcherBean!!.result.data) {
            imageUrls.add(item.pic!!)
        }
        // No pictures: nothing to show or switch.
        if (imageUrls.isEmpty()) return
        val imageSwitcher = binding.imageSwitcher
        // Shared between the click listener and the auto-switch loop
        val currentIndex = Ref.IntRef()

        // The factory supplies the two child views that ImageSwitcher alternates between; it has
        // to be set before loadCurrentImage reads nextView.
        imageSwitcher.setFactory {
            ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        // 添加动画
        imageSwitcher.setInAnimation(requireContext(), R.anim.fade_in)
        // Fade animations play on each showNext call; Glide also adds a crossfade inside the
        // incoming ImageView.
        imageSwitcher.setOutAnimation(requireContext(), R.anim.fade_out)
        // 加载第一张图片
        loadCurrentImage(imageSwitcher, this, imageUrls, currentIndex)

        // 点击事件切换下一张
        imageSwitcher.setOnClickListener {
            // A tap advances to the next image but does not reset the timer, so the next automatic
            // step can follow sooner than three seconds.
            showNextImage(currentIndex, imageUrls, imageSwitcher, this)
        }
        // 自动轮播
        startAutoSwitching(currentIndex, imageUrls, imageSwitcher, this)
    }

    /**
     * Loads the URL at the shared index into the hidden child view, then showNext brings that view
     * into sight. Glide.with(fragment) binds the request to the fragment lifecycle.
     */
    private fun loadCurrentImage(
        imageSwitcher: ImageSwitcher, fragment: HomeFragment, imageUrls: MutableList<String>,
        currentIndex: Ref.IntRef
    ) {
        val imageView = imageSwitcher.nextView as ImageView
        Glide.with(fragment)
            .load(imageUrls[currentIndex.element])
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        imageSwitcher.showNext()

    }

    private fun showNextImage(
        currentIndex: Ref.IntRef,
        imageUrls: MutableList<String>,
        imageSwitcher: ImageSwitcher,
        fragment: HomeFragment
    ) {
        // Wraps past the end. With 3 URLs, index 2 becomes (2 + 1) % 3 = 0, the first image.
        currentIndex.element = (currentIndex.element + 1) % imageUrls.size
        loadCurrentImage(imageSwitcher, fragment, imageUrls, currentIndex)
    }

    private fun showPreviousImage(
        currentIndex: Ref.IntRef,
        imageUrls: MutableList<String>,
        imageSwitcher: ImageSwitcher,
        fragment: HomeFragment
    ) {
        // Wraps before the start. With 3 URLs, index 0 becomes 3 - 1 = 2, and index 2 becomes 1.
        currentIndex.element = if (currentIndex.element == 0) imageUrls.size - 1 else currentIndex.element - 1
        loadCurrentImage(imageSwitcher, fragment, imageUrls, currentIndex)
    }

    private fun startAutoSwitching(
        currentIndex: Ref.IntRef,
        imageUrls: MutableList<String>,
        imageSwitcher: ImageSwitcher,
        fragment: HomeFragment
    ) {
        // Delay before the first switch and between all later ones, in milliseconds.
        val switchInterval = 3000L // 每 3 秒切换一次

        // The runnable posts itself again after each switch, so the loop only stops when
        // onDestroyView removes the handler's callbacks.
        val autoSwitchRunnable = object : Runnable {
            override fun run() {
                showNextImage(currentIndex, imageUrls, imageSwitcher, fragment)
                handler.postDelayed(this, switchInterval)
            }
        }
        handler.postDelayed(autoSwitchRunnable, switchInterval)
    }

    /**
     * Builds the member row in a fixed order. "我" has id 0, "+" has id -1, and then come the
     * fetched members with their own ids. On click, a positive id switches to that member, -1
     * opens the member form, and 0 clears the cached member. For example, a fetched member with id
     * "7" at index 2 calls change("7").
     */
    private fun reviewMember() {
        val memberList = ArrayList<MemberListBean.ResultBean.DataBean>()
        val me = MemberListBean.ResultBean.DataBean()
        me.id = "0"
        me.name = "我"
        memberList.add(me)
        val add = MemberListBean.ResultBean.DataBean()
        add.id = "-1"
        add.name = "+"
        memberList.add(add)
        for (item in membersBean!!.result.data) {
            val bean = MemberListBean.ResultBean.DataBean()
            bean.id = item.id
            bean.name = item.name
            memberList.add(bean)
        }
        // The stock colour of a fresh TextView is read once and used later to reset every label
        // that is not selected.
        val defaultColor = TextView(context).textColors
        val checkedColor = Color.parseColor("#41a863")
        val textViews = ArrayList<TextView>()
        for (item in memberList) {
            val textView = TextView(requireActivity())
            // Padding values are raw pixels, not dp.
            textView.setPadding(4, 12, 4, 4)

            textView.text = item.name
            textViews.add(textView)
            binding.members.addView(textView)
        }
        // The member whose data shows is highlighted, or "我" when no member is chosen.
        textViews[maxOf(memberList.indexOfFirst { it.id == UserCache.readMemberId() }, 0)].setTextColor(checkedColor)
        // The child index matches textViews and memberList because the container was emptied
        // before this call and the labels were added in list order.
        binding.members.children.forEachIndexed { index, view ->
            view.setOnClickListener {
                textViews.forEach { it.setTextColor(defaultColor) }
                textViews[index].setTextColor(checkedColor)
                // toInt throws NumberFormatException if a member id is not numeric.
                if (memberList[index].id.toInt() > 0) {
                    viewModel.change(memberList[index].id)
                } else if (memberList[index].id.toInt() < 0) {
                    startActivity(Intent(requireContext(), MyMemberFormActivity::class.java))
                } else {
                    UserCache.clearMember()
                }
                // The dashboard is requested after every tap, including "+". For a positive id,
                // the change response requests it once more after saving the new member.
                viewModel.view()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending carousel steps are cancelled before the binding is dropped; a step that still
        // ran would read the null binding through the captured ImageSwitcher's fragment calls.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * A null view or an unknown id matches no branch and does nothing. Each card opens its own
     * activity with no extras.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.target.id -> {
                startActivity(Intent(requireActivity(), MyTargetActivity::class.java))
            }

            binding.tongue.id -> {
                startActivity(Intent(requireActivity(), MyTongueActivity::class.java))
            }

            binding.heartRate.id -> {
                startActivity(Intent(requireActivity(), HomeHeartRateActivity::class.java))
            }

            binding.bloodOxygen.id -> {
                startActivity(Intent(requireActivity(), HomeBloodOxygenActivity::class.java))
            }

            binding.bloodPressure.id -> {
                startActivity(Intent(requireActivity(), HomeBloodPressureActivity::class.java))
            }

            binding.stress.id -> {
                startActivity(Intent(requireActivity(), HomeStressActivity::class.java))
            }

            binding.sleep.id -> {
                startActivity(Intent(requireActivity(), HomeSleepActivity::class.java))
            }

            binding.step.id -> {
                startActivity(Intent(requireActivity(), HomeStepActivity::class.java))
            }

            binding.bloodSugar.id -> {
                startActivity(Intent(requireActivity(), HomeBloodSugarActivity::class.java))
            }
        }
    }
}
