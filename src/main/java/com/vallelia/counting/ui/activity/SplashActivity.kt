package com.vallelia.counting.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalnolin.countkit.f2.p
import com.dalnolin.countkit.o4.c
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
        c.let {
            it.f(this)
            it.d(this, resources.getColor(R.color.bg_color))
        }


        // On this channel the privacy dialog is skipped and main opens after 2 s.
        if (com.dalnolin.countkit.t3.a.a(this).equals("googleplay")) {
            lifecycleScope.launch {
                // The delay runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first and main is not opened.
                delay(2000)
                goToMain()
            }
        } else {
            // 首次启动先弹出隐私政策对话框
            if (p.b().a("is_first", true)) {
                val privacyDialog =
                    PrivacyDialog(this, getString(R.string.app_name))
                privacyDialog.setListener(object : PrivacyDialog.Listener {
                    // Nothing is stored here, so the dialog appears again on the next launch.
                    override fun onDisagree() {

                    }

                    override fun onAgree() {
                        // The flag is cleared first so later launches take the delayed path.
                        p.b().h("is_first", false)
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
        // Finishing here means back from main does not return to the splash screen.
        finish()
    }

    companion object {

    }

}
