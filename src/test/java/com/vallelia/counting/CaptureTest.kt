/*
 * Drives the home screen's capture entries and the camera screen under Robolectric, checking the
 * permission panel, the hand-off to the gallery picker and how CameraX binds its use cases.
 * Home-screen tests reach MainActivity through the lazy `activity` delegate, tap views on the home
 * fragment's binding and read starts back from the shadow activity's queue of started intents.
 * Permission requests are answered by hand through answerPanel, which sends back the result intent
 * the platform would deliver. Camera tests register fake cameras with the shadow CameraManager
 * before the activity starts and pump the paused clock until CameraX is ready. tearDown shuts down
 * the process-wide provider so the next test starts from none.
 */
package com.vallelia.counting

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.content.pm.*
import android.hardware.camera2.CameraCharacteristics.*
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.animation.Transformation
import android.widget.TextView
import androidx.camera.core.*
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import com.dalnolin.countkit.util.ImageEngineProvider
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.*
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.vallelia.counting.camera.*
import com.vallelia.counting.camera.analyzer.LuminosityAnalyzer
import com.vallelia.counting.ui.activity.*
import com.vallelia.counting.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, so a test can grant permissions before the screen exists; the extra idle
     * lets posted main-thread work finish before the home binding is read.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() } }
    /**
     * ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, so "f0" is the
     * first page.
     */
    private val home by lazy { (activity.supportFragmentManager.findFragmentByTag("f0") as HomeFragment).binding }
    private val panel get() = home.contentLayout

    @Before
    fun setUp() {
        // PictureSelector drops an opening within 600 ms of the last (a static time).
        DoubleUtils::class.java.field("lastClickTime").setLong(null, -1000)
    }

    @After
    fun tearDown() {
        // CameraX is one per process; each camera test starts its own.
        ProcessCameraProvider.shutdown().get()
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Finds a field declared on this exact class (superclasses are not searched) and opens it for
     * reflective reads and writes.
     */
    private fun Class<*>.field(name: String) = getDeclaredField(name).apply { isAccessible = true }

    /**
     * Pops the next started intent and returns its target class name, or null if none is queued;
     * each call consumes one intent, so a later check sees only newer starts.
     */
    private fun started() = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Null when no toast was shown or the toast has no message view of its own.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text

    // Where the panel's animation starts, in % of its height below its place.
    private fun animationStart(): Float {
        // The animation is set up for a 100x100 view in a 100x100 parent and sampled at time 0, so
        // a translate given in percent of its own height gives 100 for a start one full height
        // below.
        val t = Transformation()
        panel.animation.run { initialize(100, 100, 100, 100); startTime = 0; getTransformation(0, t) }
        // Maps the origin through the transform; element 1 is the resulting y offset.
        return FloatArray(2).also { t.matrix.mapPoints(it) }[1]
    }

    // Taps the panel; answers its request as the platform does, via the activity.
    private fun answerPanel(grant: Boolean): List<String> {
        home.rootLayout.performClick()
        // The panel is hidden as soon as its root is tapped, before any answer arrives.
        assertEquals(View.GONE, panel.visibility)
        // The answer covers exactly the permissions the activity asked for last.
        val perms = shadowOf(activity).lastRequestedPermission.requestedPermissions
        // Granting on the shadow application first makes later permission checks agree with the
        // codes sent below.
        if (grant) shadowOf(app).grantPermissions(*perms)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The request was queued as a started intent; sending its result back with the names and
        // one code per name, e.g. two names with GRANTED twice, plays the platform's permission
        // dialog.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(perms.size) { result }))
        // Lets the result callback, and any toast or start it posts, run.
        idle()
        return perms.toList()
    }

    @Test
    fun cameraEntryAsksForCameraAndImagesThenOpensCamera() {
        // With nothing granted, the camera entry shows the panel instead of starting anything.
        home.firstView.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // 100 means the panel slides in from a full height below its place.
        assertEquals(100f, animationStart())
        assertEquals(app.getString(R.string.photograph), home.permissionTitleTextView.text)
        assertNull(started())

        // The camera entry asks for both permissions, in this order, and the grant starts the
        // camera.
        assertEquals(listOf(CAMERA, READ_MEDIA_IMAGES), answerPanel(grant = true))
        assertEquals(CameraActivity::class.java.name, started())
        // Granted now: the entry opens the camera at once.
        home.firstTextView.performClick()
        assertEquals(CameraActivity::class.java.name, started())
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun galleryPanelClosesByBackOrCloseViewAndADenialToasts() {
        // The gallery entry shows the same panel, titled for the gallery.
        home.thirdTextView.performClick()
        assertEquals(app.getString(R.string.gallery), home.permissionTitleTextView.text)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        // 0 means the closing animation starts from the panel's own place.
        assertEquals(0f, animationStart())
        // The panel took the press, not the home screen's exit prompt.
        idle()
        assertNull(toast())

        home.secondTextView.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // thirdView closes an open panel without sending a request.
        home.thirdView.performClick()
        assertEquals(View.GONE, panel.visibility)

        home.secondTextView.performClick()
        // The gallery asks only for the images permission; a denial shows a toast and starts
        // nothing.
        assertEquals(listOf(READ_MEDIA_IMAGES), answerPanel(grant = false))
        assertEquals("获取权限失败", toast())
        assertNull(started())

        // A retry after the denial asks again and, once granted, opens the picker.
        home.secondTextView.performClick()
        answerPanel(grant = true)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started())
    }

    @Test
    fun galleryWithPermissionPicksOneImageAndOpensCounting() {
        // Granted up front, so the gallery entry skips the panel and opens the picker at once.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        home.thirdTextView.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started())
        // The picker's settings sit on the library's singleton provider, filled in by the app
        // before the start.
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(SelectModeConfig.SINGLE, config.selectionMode)
        assertEquals(ImageEngineProvider.create().javaClass, config.imageEngine.javaClass)

        val picked = LocalMedia.create().apply { path = "/sdcard/DCIM/beans.jpg" }
        // Calling the result listener directly plays the user picking one image.
        config.onResultCallListener.onResult(arrayListOf(picked))
        val count = shadowOf(activity).nextStartedActivity
        assertEquals(CountActivity::class.java.name, count.component?.className)
        assertEquals(Uri.parse(picked.path), count.getParcelableExtra(CountActivity.KEY_IMAGE_URI))
        // The default of true makes the check fail if the extra was never put; the gallery path
        // sets it false.
        assertFalse(count.getBooleanExtra(CountActivity.KEY_RECOGNITION_TYPE, true))
    }

    /**
     * Registers a fake camera with just enough characteristics for CameraX to pick it by lens
     * facing: a LIMITED hardware level, a 90 degree sensor and a stream configuration map.
     */
    private fun addCamera(id: String, facing: Int) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(chars).run {
            set(LENS_FACING, facing)
            set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(SENSOR_ORIENTATION, 90)
            val sizes = StreamConfigurationMapBuilder.newBuilder()
            // HAL formats JPEG, private and YUV, in sizes fitting the screen.
            for (format in 0x21..0x23) for (size in listOf(Size(320, 240), Size(640, 360))) sizes.addOutputSize(format, size)
            set(SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        }
        // Added to the shadow CameraManager, where CameraX's enumeration finds it.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, chars)
    }

    // CameraX starts on its threads, retries by the paused clock, reports on the main one.
    private fun awaitCameraX() {
        // The future completes once CameraX's initialization finishes.
        val future = ProcessCameraProvider.getInstance(app)
        // At most 500 rounds of 200 ms clock time and 20 ms real sleep, i.e. 100 s of virtual time
        // and about 10 s of wall time; retries scheduled on the clock run only as it advances.
        for (i in 0 until 500) {
            if (future.isDone) break
            ShadowSystemClock.advanceBy(Duration.ofMillis(200))
            Thread.sleep(20)
            idle()
        }
        // One more pass runs callbacks posted when the future completed.
        idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun cameraBindsTheBackCameraWithPreviewCaptureAndLuminosityAnalysis() {
        // Two cameras, so the test shows the back one is chosen over the front.
        addCamera("0", LENS_FACING_BACK)
        addCamera("1", LENS_FACING_FRONT)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
            .supportFragmentManager.fragments.single() as CameraFragment
        val button = camera.binding.imageButton
        awaitCameraX()
        assertTrue(camera.binding.previewView.isShown && button.isShown)

        // The three use cases are read from the fragment's private fields, in this order, and each
        // must be bound and on the back camera.
        val (preview, capture, analysis) = listOf("preview", "imageCapture", "imageAnalysis").map {
            CameraFragment::class.java.field(it).get(camera) as UseCase
        }.onEach {
            assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(it))
            assertEquals(CameraSelector.LENS_FACING_BACK, it.camera!!.cameraInfo.lensFacing)
        }
        // mSubscribedAnalyzer is a private ImageAnalysis field; reading it shows the fragment set
        // a LuminosityAnalyzer.
        assertTrue(ImageAnalysis::class.java.field("mSubscribedAnalyzer").get(analysis) is LuminosityAnalyzer)
        // 780x360 is nearer 16:9 than 4:3.
        assertEquals(AspectRatio.RATIO_16_9, (preview.currentConfig as ImageOutputConfig).targetAspectRatio)

        // Turning the display turns capture and analysis with it.
        shadowOf(camera.binding.previewView.display).setRotation(Surface.ROTATION_90)
        // Lets the display listener react to the new rotation.
        idle()
        assertEquals(listOf(Surface.ROTATION_90, Surface.ROTATION_90),
            listOf((capture as ImageCapture).targetRotation, (analysis as ImageAnalysis).targetRotation))

        // Robolectric's camera sends no frames: the capture stays pending.
        button.performClick()
        idle()
        // The button stays disabled while a capture is in flight.
        assertFalse(button.isEnabled)
        // Closing the camera fails the pending capture, and the button can be used again.
        ProcessCameraProvider.getInstance(app).get().unbindAll()
        idle()
        assertTrue(button.isEnabled)
    }

    @Test
    fun cameraThatFailsToStartShowsToast() {
        // The device says it has a camera, but none can be found.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
            .supportFragmentManager.fragments.single() as CameraFragment
        awaitCameraX()
        // Once CameraX gives up, the start failure is reported by toast.
        assertEquals("Error starting camera", toast())
        // A capture without a camera says so and leaves the button usable.
        camera.binding.imageButton.performClick()
        idle()
        assertEquals("Camera initialization failed.", toast())
        assertTrue(camera.binding.imageButton.isEnabled)
    }
}
