/*
 * Shows one saved counting record. The history entry passed in the intent supplies the count, the
 * timestamp formatted to the minute and the image path, which is loaded into the image view. The
 * toolbar's back arrow goes back.
 */
package com.vallelia.counting.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.counting.databinding.ActivityCountDetailsBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

class CountDetailsActivity : BaseActivity<BaseViewModel, ActivityCountDetailsBinding>() {

    companion object {
        /**
         * HistoryActivity puts the tapped HistoryBean under this key as a Serializable.
         */
        const val KEY_HISTORY = "com.vallelia.counting.ui.activity.CountActivity.KEY_HISTORY"
    }

    override fun initView(savedInstanceState: Bundle?) {
        UMPostUtils.onEvent(this, "more_page_history_click")
        binding.run {
            mHistoryBean.run {
                amountText.text = count.toString()
                dateText.text = TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm")
                // imageUrl is first loaded into a bitmap target, and that bitmap is then loaded
                // into the view.
                Glide.with(this@CountDetailsActivity).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Glide.with(this@CountDetailsActivity).load(resource).into(binding.image)
                    }
                })
            }
        }
    }

    /**
     * Read on first use in initView. Because of the cast, a missing extra throws an exception
     * instead of giving null.
     */
    private val mHistoryBean: HistoryBean by lazy {
        intent.extras?.getSerializable(KEY_HISTORY) as HistoryBean
    }

    override fun initListener() {
        binding.run {
            toolbar.setNavigationOnClickListener(::onBackClick)
        }
    }

    private fun onBackClick(view: View){
        onBackPressed()
    }
}
