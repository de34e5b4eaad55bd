/*
 * Launch screen that decides when to open MainActivity. On the googleplay channel, or once the
 * privacy dialog has been accepted, it waits two seconds and then opens MainActivity. Otherwise it
 * shows the privacy dialog and continues only when the user agrees. goToMain finishes this
 * activity each time, so back does not return here.
 */
package com.vallelia.counting.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.dalnolin.countkit.util.ChannelUtil
import com.dalnolin.countkit.util.StatusBarUtil
import com.dalnolin.countkit.privacy.PrivacyDialog
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.App
import com.vallelia.counting.R
import com.vallelia.counting.databinding.ActivitySpalshBinding
import com.vallelia.mvvmlibrary.base.activity.BaseVmVbActivity
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseVmVbActivity<BaseViewModel, ActivitySpalshBinding>() {

    override fun initObserver() {

    }

    override fun initListener() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar is made transparent first and then given the bg_color colour.
        StatusBarUtil.let {
            it.setTransparent(this)
            it.setColor(this, resources.getColor(R.color.bg_color))
        }


        if (ChannelUtil.getChannel(this).equals("googleplay")) {
            // The delay runs in lifecycleScope, so if the activity is destroyed within the two
            // seconds, goToMain is not called.
            lifecycleScope.launch {
                delay(2000)
                goToMain()
            }
        } else {
            // 首次启动先弹出隐私政策对话框
            if (SPUtils.getInstance().getBoolean("is_first", true)) {
                val privacyDialog =
                    PrivacyDialog(this, getString(R.string.app_name))
                privacyDialog.setListener(object : PrivacyDialog.Listener {
                    override fun onDisagree() {

                    }

                    override fun onAgree() {
                        // The flag is saved and consent is reported before initAfterAgree runs and
                        // the main screen opens.
                        SPUtils.getInstance().put("is_first", false)
                        UMPostUtils.submitPolicyGrant(this@SplashActivity, true)
                        (application as App).initAfterAgree()
                        goToMain()
                    }
                })
                privacyDialog.show()
            } else {
                lifecycleScope.launch {
                    delay(2000)
                    goToMain()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun showMessage(message: String) {
    }


    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {

    }

}
