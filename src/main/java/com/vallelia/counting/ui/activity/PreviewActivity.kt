/*
 * Shows a picture passed in by Uri and hands it on to the counting screen. The Uri and the
 * recognition-type flag are read lazily from the launching intent's extras. initView loads the
 * picture for display, and tapping the start text sends both values to CountActivity and closes
 * this screen.
 */
package com.vallelia.counting.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.databinding.ActivityPreviewBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import java.io.File

class PreviewActivity : BaseActivity<BaseViewModel, ActivityPreviewBinding>() {
    /**
     * Read under a literal key; the extra must be present as a Uri by the time initView first uses
     * it.
     */
    private val imageUri: Uri by lazy {
        intent.extras?.get("com.vallelia.counting.ui.activity.KEY_IMAGE_URI") as Uri
    }
    /**
     * Defaults to true when the key is absent; null only when the intent has no extras at all.
     */
    private val isCamera: Boolean? by lazy {
        intent.extras?.getBoolean(CountActivity.KEY_RECOGNITION_TYPE, true)
    }

    override fun initListener() {
        binding.startText.setOnClickListener {
            startCount()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { goBack() }
        // 既不是 content:// 也不是 file:// 时按本地文件路径转为 Uri
        val loadUri =  if (imageUri.toString().contains("content://")||imageUri.toString().contains("file://")) {
            imageUri
        } else {
            UriUtils.file2Uri(File(imageUri.toString()))
        }
        // The picture is first decoded to a Bitmap, and once ready a second request loads that
        // Bitmap into the image view.
        Glide.with(this).asBitmap().load(loadUri)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Glide.with(this@PreviewActivity)
                            .load(resource)
                            .into(binding.image)
                }
            })
    }


    private fun startCount() {
        val intent = Intent(this, CountActivity::class.java)
        intent.putExtra(CountActivity.KEY_IMAGE_URI, imageUri)
        intent.putExtra(CountActivity.KEY_RECOGNITION_TYPE, isCamera)
        startActivity(intent)
        // Finishing here means leaving the counting screen does not come back to this preview.
        finish()
    }

    private fun goBack() {
        onBackPressed()
    }

    companion object {

    }

}
