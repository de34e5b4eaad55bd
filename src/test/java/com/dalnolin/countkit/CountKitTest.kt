package com.dalnolin.countkit

import android.app.Application
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.dalnolin.countkit.detection.Detector
import com.dalnolin.countkit.detection.DetectorFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A plain Application: the library needs none of the app's startup.
@Config(application = Application::class)
class CountKitTest {
    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<List<CountKit.CountItem>>()
    private val errors = mutableListOf<Exception>()
    private val listener = object : CountKit.CountListener {
        override fun onCountResult(detects: List<CountKit.CountItem>) { results += detects }
        override fun onCountError(e: Exception) { errors += e }
    }

    @After
    fun tearDown() {
        CountKit.instance?.release()
    }

    // Two white circles and a grey one on a dark 800x600 photo: (centre x, centre y, grey level).
    // The first nearly touches the left edge, which only a letterboxed (fit-inside) input keeps.
    private val circles = listOf(Triple(70f, 180f, 255), Triple(600f, 200f, 255), Triple(400f, 430f, 140))

    private fun photo() = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        canvas.drawColor(Color.rgb(20, 20, 20))
        val paint = Paint()
        for ((x, y, grey) in circles) {
            paint.color = Color.rgb(grey, grey, grey)
            canvas.drawCircle(x, y, 60f, paint)
        }
    }

    @Test
    fun countsObjectsInSourceCoordinatesAndRefiltersWithoutInference() {
        val kit = CountKit.instance(app)
        kit.setCountListener(listener)
        kit.detect(photo(), 0.3f, 0.3f)
        shadowOf(kit.inferenceThread.looper).idle()

        val items = results.single()
        assertEquals(3, items.size)
        for ((x, y, _) in circles) {
            val box = items.single { it.location.contains(x, y) }.location
            assertEquals(120f, box.width(), 4f)
            assertEquals(120f, box.height(), 4f)
            assertTrue(abs(box.centerX() - x) < 2 && abs(box.centerY() - y) < 2)
        }

        // Synchronous re-filter of the kept raw detections: the grey circle scores about 0.55.
        kit.setObjThresh(0.8f)
        assertEquals(2, results.size)
        assertEquals(2, results.last().size)
    }

    @Test
    fun nonMaxSuppressionDropsOverlappingLowerScore() {
        val detector = DetectorFactory.create(app.assets, "model.tflite",
            "file:///android_asset/classes.txt", false, 640, 0.3f, 0.3f)
        val kept = detector.nonMaxSuppression(listOf(
            Detector.Detection("low", "object", 0.6f, RectF(10f, 10f, 110f, 110f)),
            Detector.Detection("high", "object", 0.9f, RectF(0f, 0f, 100f, 100f)),
            Detector.Detection("apart", "object", 0.5f, RectF(300f, 300f, 400f, 400f))))
        assertEquals(listOf("high", "apart"), kept.map { it.id })
    }

    @Test
    fun releaseEndsInferenceThread() {
        val kit = CountKit.instance(app)
        val thread = kit.inferenceThread
        kit.release()
        assertFalse(thread.isAlive)
    }

    // The system AssetManager holds only framework assets, not the app's model.
    private val noAssets = object : ContextWrapper(app) {
        override fun getAssets(): AssetManager = Resources.getSystem().assets
    }

    @Test
    fun missingModelReachesOnCountError() {
        val kit = CountKit(noAssets)
        kit.setCountListener(listener)
        kit.prepare(800, 600, 0.3f, 0.3f)
        assertTrue(errors.single() is java.io.IOException)
        // Through detect() the error is reported and no inference runs without a detector.
        kit.detect(photo())
        shadowOf(kit.inferenceThread.looper).idle()
        assertEquals(2, errors.size)
        assertTrue(results.isEmpty() && kit.inferenceThread.isAlive)
        kit.release()
    }

    @Test
    fun detectWaitsForTheRunningInferenceBeforeReplacingItsState() {
        val entered = CountDownLatch(1)
        val proceed = CountDownLatch(1)
        // Without a model the kit keeps this detector; it finds the whole 640x480 letterboxed frame.
        val kit = CountKit(noAssets)
        kit.detector = object : Detector() {
            override fun recognizeImage(bitmap: Bitmap): List<Detector.Detection> {
                entered.countDown()
                proceed.await(5, TimeUnit.SECONDS)
                return listOf(Detector.Detection("0", "object", 0.9f, RectF(0f, 80f, 640f, 560f)))
            }
        }
        kit.setCountListener(listener)
        kit.detect(photo())
        assertTrue(entered.await(5, TimeUnit.SECONDS))
        // A smaller frame arrives while the first one is still being inferred.
        val second = thread { kit.detect(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) }
        Thread.sleep(300)
        proceed.countDown()
        second.join()
        shadowOf(kit.inferenceThread.looper).idle()
        // Each frame's box is mapped back with that frame's own matrix.
        assertEquals(listOf(listOf(0, 0, 800, 600), listOf(0, 0, 400, 300)),
            results.map { it.single().location.run { listOf(left, top, right, bottom).map(Math::round) } })
        kit.release()
    }
}
