/*
 * Shows the signed-in user's profile summary and routes each menu row to its own screen. The view
 * binding is created in onCreateView, cleared in onDestroyView, and reached only through a getter
 * that assumes it is present. onCreateView makes this fragment the click listener for eight rows,
 * and onClick turns the clicked view's id into the matching activity start. onResume re-reads the
 * cached user on every return to the foreground, and sends the user to the login screen when no
 * token is cached.
 */
package com.selderex.health.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.selderex.health.databinding.FragmentMineBinding
import com.selderex.health.ui.act.LoginActivity
import com.selderex.health.ui.act.MyAddressActivity
import com.selderex.health.ui.act.MyBalanceActivity
import com.selderex.health.ui.act.MyMemberActivity
import com.selderex.health.ui.act.MyOrderActivity
import com.selderex.health.ui.act.MyProfileActivity
import com.selderex.health.ui.act.MySettingActivity
import com.selderex.health.ui.act.MyTargetActivity
import com.selderex.health.ui.act.MyTongueActivity
import com.selderex.health.ui.viewmodel.MainViewModel
import com.privevio.fragment.BaseFragment
import com.mileza.qpg.cache.UserCache

class MineFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentMineBinding? = null
    /**
     * The double-bang throws if the binding is read before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val binding: FragmentMineBinding
        get() = _binding!!
    lateinit var viewModel: MainViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        viewModel = MainViewModel()
        // All eight rows share this fragment as listener, so a new row needs both a line here and
        // a branch in onClick.
        binding.profile.setOnClickListener(this)
        binding.balance.setOnClickListener(this)
        binding.member.setOnClickListener(this)
        binding.tongue.setOnClickListener(this)
        binding.target.setOnClickListener(this)
        binding.order.setOnClickListener(this)
        binding.address.setOnClickListener(this)
        binding.setting.setOnClickListener(this)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the header is refilled from the cache each time rather
        // than once at view creation.
        if (UserCache.haveToken()) {
            binding.imgAvatar.let {
                Glide.with(requireContext()).load(UserCache.getUser()?.result?.data?.image_1920).into(it)
            }
            binding.textName.text = UserCache.getUser()?.result?.data?.name
            binding.textDes.text = UserCache.getUser()?.result?.data?.login
            // The value is placed straight into the template, so a balance of 12.5 shows as "余额:
            // ¥12.5". When the user or any nested part is absent, the text shows the word null.
            binding.textBalance.text = "余额: ¥${UserCache.getUser()?.result?.data?.balance}"
        }else{
            // Returning from login resumes this fragment again, which repeats the token check.
            startActivity(Intent(requireContext(),LoginActivity::class.java))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the view references held by the binding.
        _binding = null
    }

    override fun onClick(v: View?) {
        // The clicked view's id is compared with each row's id in turn. A null view or an unlisted
        // id falls through and nothing is started.
        when (v?.id) {
            binding.profile.id -> {
                startActivity(Intent(requireContext(), MyProfileActivity::class.java))
            }
            binding.balance.id -> {
                startActivity(Intent(requireContext(), MyBalanceActivity::class.java))
            }
            binding.member.id -> {
                startActivity(Intent(requireContext(), MyMemberActivity::class.java))
            }
            binding.tongue.id -> {
                startActivity(Intent(requireContext(), MyTongueActivity::class.java))
            }
            binding.target.id -> {
                startActivity(Intent(requireContext(), MyTargetActivity::class.java))
            }
            binding.order.id -> {
                startActivity(Intent(requireContext(), MyOrderActivity::class.java))
            }
            binding.address.id -> {
                startActivity(Intent(requireContext(), MyAddressActivity::class.java))
            }
            binding.setting.id -> {
                startActivity(Intent(requireContext(), MySettingActivity::class.java))
            }
        }
    }
}
