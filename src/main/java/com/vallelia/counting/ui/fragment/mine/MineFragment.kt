/*
 * Opens the history list or the settings screen from the Mine tab. The listeners are set in
 * initListener, which BaseFragment calls after onCreateView, so binding is already set.
 */
package com.vallelia.counting.ui.fragment.mine

import android.content.Intent
import com.vallelia.counting.app.base.BaseFragment
import com.vallelia.counting.databinding.FragmentMineBinding
import com.vallelia.counting.ui.activity.HistoryActivity
import com.vallelia.counting.ui.activity.SettingActivity
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

/** The Mine tab: the way to the history list and the settings. */
class MineFragment : BaseFragment<BaseViewModel, FragmentMineBinding>() {

    override fun initListener() {
        // Each tap starts a new activity.
        binding.historyText.setOnClickListener {
            startActivity(Intent(requireContext(), HistoryActivity::class.java))
        }
        binding.settingText.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
    }
}
