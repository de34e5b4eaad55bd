/*
 * Hosts the home screen: a pager with two pages switched from a bottom navigation bar. initView
 * wires the pager and bar, and onCreate registers a back callback that exits only on a second
 * press within two seconds, tracked in lastBackPressTime.
 */
package com.vallelia.counting.ui.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import com.vallelia.counting.R
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.databinding.ActivityMainBinding
import com.vallelia.counting.ext.disableLongClickOnTabs
import com.vallelia.counting.ext.setBottomNavigationListener
import com.vallelia.counting.ext.setupPager
import com.vallelia.counting.viewmodel.MainViewModel

/**
 * 描述　: 主页
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Time in milliseconds of the last press that showed the exit hint; starting at 0 makes the
     * first press always show it.
     */
    var lastBackPressTime: Long = 0

    //设置layout布局
    override val layoutId: Int = R.layout.activity_main


    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.pager.setupPager(this)

        // The permanent item opens page 0 and the timing item page 1, without the scroll
        // animation; other ids are ignored.
        binding.bottomNav.setBottomNavigationListener { itemId ->
            when (itemId) {
                R.id.navigation_permanent -> {
                    binding.pager.setCurrentItem(0, false)
                }
                R.id.navigation_timing -> {
                    binding.pager.setCurrentItem(1, false)
                }
            }
        }

        binding.bottomNav.itemIconTintList = null
        binding.bottomNav.disableLongClickOnTabs(R.id.navigation_permanent, R.id.navigation_timing)
    }

    override fun initData() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 两秒内连按两次返回键才退出
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: presses at 10000 and 11500 ms differ by 1500, so the second one
                    // finishes; a 2500 gap shows the hint again and resets the time.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序")
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }
            })
    }
}
