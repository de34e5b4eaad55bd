package com.vallelia.counting

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.viewmodel.HistoryViewModel
import org.litepal.LitePal

/**
 * app层级
 */
val appHistoryViewModel: HistoryViewModel by lazy { App.getHistoryViewModel() }

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        LitePal.initialize(this)
        // Consent given on an earlier launch lets the analytics start at once.
        if (!SPUtils.getInstance().getBoolean("is_first", true)) {
            initAfterAgree()
        }
    }

    /** Starts what may run only after the user has agreed to the privacy policy. */
    fun initAfterAgree() {
        UMPostUtils.init(this)
    }

    companion object {
        private val shared by lazy { HistoryViewModel() }

        /** The one history view model that the whole app shares. */
        fun getHistoryViewModel(): HistoryViewModel = shared
    }
}
