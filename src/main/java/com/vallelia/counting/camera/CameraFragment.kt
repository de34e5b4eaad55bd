package com.vallelia.counting.camera

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.app.base.BaseFragment
import com.vallelia.counting.camera.analyzer.LuminosityAnalyzer
import com.vallelia.counting.databinding.FragmentCameraBinding
import com.vallelia.counting.ui.activity.CountActivity
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CameraFragment : BaseFragment<BaseViewModel, FragmentCameraBinding>() {

    private var preview: Preview?=null
    private var cameraProvider: ProcessCameraProvider? = null

    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var analysisThread: HandlerThread? = null

    /**
     * Lazy, so requireContext is called only once the fragment is attached.
     */
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    /** Id of the display the view finder is attached to */
    private var displayId: Int = -1

    /** Selector showing which camera is selected (front or back) */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Updates the target rotation of the capture and analysis use cases when the display changes.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@CameraFragment.displayId) {
                // Only changes on the viewfinder's own display count; until setupViewFinder runs,
                // displayId stays -1 and every change is ignored.
                imageCapture?.targetRotation = view.display.rotation
                imageAnalysis?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    companion object {
        fun newInstance() = CameraFragment()

        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    private val outputDirectory: String by lazy {
        // From API 29 this is a MediaStore relative path (DCIM/AiCounter/); below it is an
        // absolute path in the app's external files dir, used with File.
        if (Build.VERSION.SDK_INT >= 29) "${Environment.DIRECTORY_DCIM}/AiCounter/" else "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)}/AiCounter/"
    }

    /**
     * 宽高比策略
     * @param width Int 宽
     * @param height Int 高
     * @return Int  宽高比类型
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // Long side over short side, so orientation does not matter: 1080x2340 gives 2340/1080 ≈
        // 2.17, nearer 16:9 (≈1.78) than 4:3 (≈1.33).
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // A tie between the two distances takes this branch.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /** Declare and bind preview, capture and analysis use cases */
    private fun bindUseCases(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        // A bind failure is only logged; the preview then gets no surface provider.
        try {
            // camera provides access to CameraControl & CameraInfo
            val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture, imageAnalysis)
            camera.cameraInfo.exposureState

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            Log.e("CameraXDemo", "Failed to bind use cases", exc)
        }
    }

    private fun setupViewFinder() {
        val vf = binding.previewView
        // Posting waits until the view is attached, so display is non-null when its id is read and
        // the camera starts.
        vf.post {
            // Keep track of the display in which this view is attached
            displayId = vf.display.displayId
            startCamera()
        }
    }

    private fun openCountActivity(uri: Uri){
        val intent = Intent(requireContext(), CountActivity::class.java)
        intent.putExtra(CountActivity.KEY_IMAGE_URI, uri)
        startActivity(intent)
        // Finishing the host activity means Back from CountActivity does not land on the camera
        // again.
        requireActivity().finish()
    }

    /** Runs the luminosity analyzer on a dedicated background thread */
    @SuppressLint("UnsafeExperimentalUsageError")
    private fun setupAnalyzer(imageAnalysis: ImageAnalysis) {
        // A dedicated looper thread keeps frame analysis off the main thread.
        val handlerThread = HandlerThread("LuminosityAnalysis").also { analysisThread = it }
        handlerThread.start()
        imageAnalysis.setAnalyzer(ExecutorCompat.create(Handler(handlerThread.looper)), LuminosityAnalyzer())
    }

    /** Method used to capture a new image, invoke image capture, and save the resulting file */
    private fun capturePhoto() {
        // Throws if a capture is requested before startCamera has built imageCapture.
        val imageCapture = imageCapture ?: throw IllegalStateException("Camera initialization failed.")
        val metadata = ImageCapture.Metadata().apply {
            // Mirror the image when the front camera is used
            isReversedHorizontal = (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
        }
        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // From Q the photo is inserted through MediaStore with RELATIVE_PATH; older versions write
        // a plain file into outputDirectory.
        val captureLocation: ImageCapture.OutputFileOptions.Builder = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                // The millisecond timestamp is the display name, so captures made in different
                // milliseconds get different names.
                put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, outputDirectory)
            }
            val cResolver: ContentResolver = requireContext().contentResolver
            ImageCapture.OutputFileOptions.Builder(cResolver,
                    MediaStore.Images.Media.getContentUri("external_primary"),
                    contentValues
            )
        }else {
            // The mkdirs result is ignored; an existing directory is fine.
            File(outputDirectory).mkdirs()
            val photoFile = File(outputDirectory, System.currentTimeMillis().toString() + ".jpg")
            ImageCapture.OutputFileOptions.Builder(photoFile)
        }
        val outputFileOptions = captureLocation
                .setMetadata(metadata)
                .build()

        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onError(e: ImageCaptureException) {
                val msg = "Photo capture failed: ${e.message}"
                ToastUtils.showShort(msg)
                Log.e("CameraXDemo", msg)
                e.printStackTrace()
                // Lets the user try again.
                binding.imageButton.isEnabled = true
            }

            // Only a non-null savedUri opens the count screen; the event below is posted on every
            // successful save.
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // 打开计数页面
                outputFileResults.savedUri?.let { uri ->
                    Log.d("CameraXDemo", "Photo saved in $uri")
                    openCountActivity(uri)
                }
                UMPostUtils.onEvent(requireContext(), "number_of_successful_shots")
            }
        })
    }

    /** Helper function used to start a camera to match the desired lens side */
    private fun startCamera() = binding.previewView.let { viewFinder ->
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so use cases and views are touched only on the
        // main thread.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            try {
                // The future has already completed when the listener runs, so get() returns
                // without blocking.
                cameraProvider = cameraProviderFuture.get()
            }catch (e: InterruptedException){
                ToastUtils.showShort("Error starting camera")
                // On failure nothing is bound and the preview stays empty.
                return@addListener
            }catch (e: ExecutionException){
                ToastUtils.showShort("Error starting camera")
                return@addListener
            }

            // 获取屏幕指标（以像素为单位）
            val metrics = DisplayMetrics().also {
                // Real metrics cover the whole display, including system bars.
                viewFinder.display.getRealMetrics(it)
            }
            // 预览宽高比预览屏幕的宽高比
            val screenAspectRatio = calculateAspectRatio(metrics.widthPixels, metrics.heightPixels)
            // 获取显示表面的旋转
            val rotation: Int = viewFinder.display.rotation
            // CameraProvider
            val cameraProvider = cameraProvider
                    ?: throw  IllegalStateException("Camera initialization failed.")
            // 预览配置
            preview = Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation)
                    .build()
            // 图像捕获配置
            imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    // 我们按照定义请求宽高比，
                    // 但 HAL 可能会选择另一个具有相同宽高比的分辨率,
                    // 但可能尺寸太小，分辨率不正确。
                    // 要允许多个目标预览分辨率，我们需要设定最大值。
                    .setTargetRotation(rotation)
                    .setMaxResolution(Size(3000, 4000))
                    .build()
            // 图像分析配置
            ImageAnalysis.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build().also {
                        // The analyzer is set before the field is assigned, so a bound
                        // imageAnalysis always has one.
                        setupAnalyzer(it)
                        imageAnalysis = it
                    }

            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll()

            // The use cases bound here are the ones just built; their fields are replaced on every
            // startCamera call.
            bindUseCases(cameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * The button is disabled first, so a second tap cannot start a parallel capture. A capture
     * before the camera is ready shows the failure and enables the button again.
     */
    private fun takePicture() = lifecycleScope.launch(Dispatchers.Main) {
        binding.imageButton.isEnabled = false
        try {
            capturePhoto()
        } catch (e: IllegalStateException) {
            ToastUtils.showShort(e.message)
            binding.imageButton.isEnabled = true
        }
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViewFinder()
        // With a null handler, callbacks come on the calling thread's looper, here the main
        // thread.
        displayManager.registerDisplayListener(displayListener, null)

        binding.previewView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = displayManager.registerDisplayListener(displayListener, null)
            override fun onViewDetachedFromWindow(v: View) = displayManager.unregisterDisplayListener(displayListener)
        })

        binding.imageButton.setOnClickListener {
                takePicture()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView so the listener does not outlive the view.
        displayManager.unregisterDisplayListener(displayListener)
        // The analysis use case is unbound with the view's lifecycle, so its thread can end.
        analysisThread?.quitSafely()
    }
}
