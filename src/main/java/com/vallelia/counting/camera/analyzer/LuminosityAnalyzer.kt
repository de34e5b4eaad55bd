package com.vallelia.counting.camera.analyzer

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/** Computes the mean luminance (0..255) of each camera frame from its Y plane. */
class LuminosityAnalyzer : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val plane = image.planes[0]
        val buffer = plane.buffer.duplicate()
        var sum = 0L
        // Rows may be padded, so only the first width bytes of each row are pixels.
        for (row in 0 until image.height) {
            for (col in 0 until image.width) {
                sum += buffer.get(row * plane.rowStride + col * plane.pixelStride).toInt() and 0xFF
            }
        }
        Log.d("LuminosityAnalyzer", "Average luminosity: ${sum / (image.width.toLong() * image.height)}")
        image.close()
    }
}
