/*
 * Counts objects in one image. It takes an image URI from the launching intent or saved state,
 * compresses the file, decodes it, rotates it upright, shows it and passes it to the count
 * detector. The detector's listener draws a translucent box for each item found, shows the count
 * and timestamp, and saves a history entry with the image path. imagePath, bitmap and count are
 * shared between these steps and the save button, which passes path and count on to SaveActivity.
 * The loading view is shown when compression starts and is dismissed by the listener or by a
 * failure path in reloadAndDetect.
 */
package com.vallelia.counting.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dalnolin.countkit.CountKit
import com.dalnolin.countkit.util.ViewClickListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.appHistoryViewModel
import com.vallelia.counting.databinding.ActivityCountBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.IOException

class CountActivity : BaseActivity<BaseViewModel, ActivityCountBinding>() {

    companion object {
        /**
         * Also used as the key in the saved-instance bundle, so a recreated activity reloads the
         * same image.
         */
        const val KEY_IMAGE_URI = "com.vallelia.counting.ui.activity.CountActivity.KEY_IMAGE_URI"
        const val KEY_RECOGNITION_TYPE = "com.vallelia.counting.ui.activity.KEY_RECOGNITION_TYPE"
    }



    private var imageUri:Uri? = null

    /**
     * Holds the upright decoded image. The result listener copies it to draw boxes, so it must be
     * set before detect is called.
     */
    private var bitmap: Bitmap? = null

    /**
     * Holds the item count from the latest result and is passed to the save screen. It stays 0
     * until a non-null result arrives.
     */
    private var count = 0

    private val countKit: CountKit by lazy { CountKit.instance(this) }

    /**
     * Holds the compressed file's path, or the original path if compression failed. The path is
     * stored in history and passed to the save screen.
     */
    private var imagePath = ""

    /**
     * 输出阈值
     */
    private val scoreThreshold = 0.3f

    /**
     * 最小置信度
     */
    private val iouThreshold = 0.3f

    /**
     * 是否是拍摄照片
     */
    private var isShotRecognition = true

    override fun initListener() {
        countKit.setCountListener(object : CountKit.CountListener {
            override fun onCountResult(result: MutableList<CountKit.CountItem>?) {

                hide()

                UMPostUtils.onEvent(
                    this@CountActivity,
                    if (isShotRecognition) "number_of_successful_shot_recognition" else "select_the_number_of_successful_image_recognition"
                )

                // View updates run on the main thread, whichever thread delivers the result.
                runOnUiThread {

                    try {

                        bitmap?.let {
                            // Canvas needs a mutable bitmap, so the image is copied. The copy also
                            // keeps the stored bitmap free of boxes.
                            val bitmapMutable = it.copy(Bitmap.Config.ARGB_8888, true)
                            val canvas = Canvas(bitmapMutable)
                            val paint = Paint()
                            paint.color = Color.GREEN
                            // With alpha 60 out of 255, each green box is about 24% opaque, so the
                            // counted objects stay visible underneath.
                            paint.alpha = 60
                            // One timestamp is used for both the saved history entry and the
                            // displayed date, so they always match.
                            val currentTimeMillis = TimeUtils.getNowMills()
                            result?.let {

                                for (item in result) {
                                    canvas.drawRect(item.location, paint)
                                }

                                // A null result leaves the count, its text and the history
                                // unchanged, but the image is still shown without boxes and the
                                // date is still set.
                                binding.countText.text = result.size.toString()
                                count = result.size

                                appHistoryViewModel.saveHistory(result, imagePath, currentTimeMillis)

                            }

                            // The image is loaded into a bitmap target first, and that bitmap is
                            // then loaded into the image view.
                            Glide.with(this@CountActivity).asBitmap().load(bitmapMutable).into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    Glide.with(this@CountActivity).load(resource).into(binding.image)
                                }
                            })
                            binding.totalText.text = TimeUtils.millis2String(currentTimeMillis, "yyyy-MM-dd HH:mm")

                        }

                    }catch (e:Exception){
                        // Any failure while drawing or showing the result is only logged, and the
                        // loading view is dismissed.
                        LogUtils.e("Image Error")
                        hide()
                    }

                }

            }

            // On error only the loading view is dismissed, and the plain image shown by
            // reloadAndDetect stays on screen.
            override fun onCountError(e: Exception?) {
                hide()
            }
        })
        binding.feedbackButton.setOnClickListener(::onFeedbackClick)
        binding.saveButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                UMPostUtils.onEvent(this@CountActivity, "save_the_result_click")
                Intent(this@CountActivity, SaveActivity::class.java).apply {
                    // The extra keys are written as literal strings here, so SaveActivity must
                    // read the same literals.
                    putExtra("com.vallelia.counting.ui.activity.SaveActivity.KEY_IMAGE_URI", imagePath)
                    putExtra("com.vallelia.counting.ui.activity.SaveActivity.KEY_COUNT", count)
                    startActivity(this)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.toolbar.setNavigationOnClickListener(::onNavigationBackClick)

        intent.extras?.let {
            // The extra is cast directly, so the launching intent must carry a Uri under this key.
            imageUri = it[KEY_IMAGE_URI] as Uri
            isShotRecognition = it.getBoolean(KEY_RECOGNITION_TYPE, true)
        }

        // A URI saved before recreation replaces the one read from the intent.
        savedInstanceState?.run {
            imageUri = getParcelable<Uri>(KEY_IMAGE_URI)!!
        }

        // This runs on every creation, including recreation, so compression and detection run
        // again, for example after a rotation.
        compressImage()

    }

    private fun compressImage() {

        showLoading()

        LogUtils.d("Luban:origin:$imageUri")

        imageUri?.let { uri ->

            var realPath = ""
            // The path is resolved in this order: uri.path when a file exists there, then the file
            // the URI resolves to, and finally the URI string itself.
            if (FileUtils.isFileExists(uri.path)) {
                realPath = uri.path.toString()
            } else {
                realPath = UriUtils.uri2File(uri)?.path ?: ""
                if (TextUtils.isEmpty(realPath)) {
                    realPath = uri.toString()
                }
            }

            if (TextUtils.isEmpty(realPath)) return

            LogUtils.d("Luban:real:$realPath")

            val originPathSize = FileUtils.getSize(File(realPath))

            LogUtils.d("Luban:originPathSize$originPathSize")

            // ignoreBy(100) makes Luban skip files below that size. The success and error
            // callbacks both end in reloadAndDetect and differ only in which path they store.
            Luban.with(this)
                .load(realPath)
                .ignoreBy(100).setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, file: File?) {

                    file?.apply {
                        imagePath = path
                        reloadAndDetect()
                        LogUtils.d("Luban:Compress:${file.path}")
                        LogUtils.d("Luban:Compress:${FileUtils.getSize(file)}")
                    }

                }

                override fun onError(index: Int, e: Throwable?) {
                    LogUtils.d("压缩出错：使用原图")
                    // When compression fails, the original uncompressed path is used instead.
                    imagePath = realPath
                    reloadAndDetect()
                }

            }).launch()

        }

    }

    private fun reloadAndDetect() {
        try {
            LogUtils.i("Try reload and detect image")

            val file = File(imagePath)

            // If the file is missing, the loading view is dismissed and no detection runs.
            if (!FileUtils.isFileExists(file)) {
                LogUtils.i("File does not exist")
                hide()
                return
            }

            // The angle comes from the image file's orientation data. For example, a photo tagged
            // 90 is rotated 90 degrees about its center before display and detection.
            val orientation = ImageUtils.getRotateDegree(file.path)

            val bitmapTemp = ImageUtils.getBitmap(file)

            bitmap = ImageUtils.rotate(
                bitmapTemp,
                orientation,
                bitmapTemp.width / 2f,
                bitmapTemp.height / 2f
            )

            Glide.with(this).load(bitmap)
                .into(binding.image)

            // detect gets the upright bitmap and both thresholds, each 0.3. Its outcome arrives
            // through the listener set in initListener.
            countKit.detect(bitmap, scoreThreshold, iouThreshold)

            // the count listener dismisses the loading view
            return

        } catch (e: IOException) {
            LogUtils.i("Error retrieving saved image")

        } catch (e: Exception) {
            LogUtils.i("Error")

        }

        // Reached only after an exception was caught, because the success path returns early.
        hide()

    }

    override fun createObserver() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(KEY_IMAGE_URI, imageUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hide()
        countKit.release()
    }

    override fun onPause() {
        // The loading view is dismissed whenever the activity leaves the foreground, even if
        // detection is still running.
        hide()
        super.onPause()
    }

    private fun onFeedbackClick(view: View){
        UMPostUtils.onEvent(this@CountActivity, "no_feedback_number")
        // Feedback only logs an event and shows a toast.
        ToastUtils.showLong("反馈已收到")
    }

    private fun onNavigationBackClick(view: View) {
        onBackPressed()
    }

}
