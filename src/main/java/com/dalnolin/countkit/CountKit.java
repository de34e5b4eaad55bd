/*
 * Counts objects in still images with a detection model on a background thread and reports tracked
 * boxes to a listener. detect draws the frame through a transform matrix onto a 640×640 input
 * bitmap, then queues runInference on a dedicated handler thread. Inference stores the raw
 * detections, filters them by score and then by non-maximum suppression, maps the boxes back to
 * frame coordinates with the inverse matrix, updates the tracker and hands the tracked items to
 * the listener. The threshold setters re-run that last step on the stored raw detections instead
 * of running the model again.
 */
package com.dalnolin.countkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.FloatRange;

import com.dalnolin.countkit.imaging.MatrixUtils;
import com.dalnolin.countkit.detection.Detector;
import com.dalnolin.countkit.detection.DetectorFactory;
import com.dalnolin.countkit.tracking.CountTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CountKit {
    public static final String TAG = CountKit.class.getSimpleName();
    public CountListener listener;

    public Matrix transform;
    public Matrix inverseTransform;
    public Bitmap inputBitmap;
    public CountTracker tracker;
    public static final Integer ZERO = 0;

    public final Context context;

    public Detector detector;
    public Handler inferenceHandler;
    public HandlerThread inferenceThread;
    /**
     * Raw model output of the last inference, still in 640×640 input coordinates; null until the
     * first inference finishes.
     */
    public List<Detector.Detection> detections;

    /**
     * Shared object returned by instance(context); release sets it back to null.
     */
    public static CountKit instance;


    /**
     * Starts a handler thread named after the app package plus ".inference"; every inference that
     * detect posts runs on it.
     */
    public CountKit(Context context) {
        logLibraryInfo();
        this.context = context;
        inferenceThread = new HandlerThread(context.getPackageName() + ".inference");
        inferenceThread.start();
        inferenceHandler = new Handler(inferenceThread.getLooper());
    }

    /**
     * Log library build info
     */
    public static void logLibraryInfo() {
        Log.i(TAG, "Library info >>> \n==========================================\n" +
                "Package name: com.dalnolin.countkit" + "\n" +
                "Build type: release" + "\n" +
                "Version code: 1000" + "\n" +
                "Version name: 1.0.0.0" + "\n" +
                "==========================================\n");
    }

    /**
     * Runs on the inference thread. The raw results are kept so the threshold setters can
     * re-filter them without running the model again. Synchronized with detect and the setters,
     * so neither replaces or reprocesses the state that a running inference uses.
     */
    private synchronized void runInference() {
        final List<Detector.Detection> results = detector.recognizeImage(inputBitmap);
        detections = results;
        processDetections(results);
    }

    /**
     * Creates the shared object on the first call only; later calls ignore their context and
     * return the same object until release clears it.
     */
    public static CountKit instance(Context context) {
        if (instance == null) {
            instance = new CountKit(context);
        }

        return instance;
    }

    /**
     * Rebuilds the tracker, detector, input bitmap and both matrices for a frame of the given
     * size; detect calls it for every non-null bitmap. When the detector cannot be created, the
     * listener, if one is set, receives the IOException and the detector field is not reassigned.
     */
    public final void prepare(int width, int height, float obj_thresh, float nms_thresh) {
        tracker = new CountTracker(context);
        tracker.configure(width, height, ZERO);

        try {
            detector = DetectorFactory.create(
                    context.getAssets(),
                    "model.tflite",
                    "file:///android_asset/classes.txt",
                    false,
                    640,
                    obj_thresh,
                    nms_thresh
            );
        } catch (final IOException e1) {
            if (null != listener) listener.onCountError(e1);
        }

        inputBitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);

        transform = MatrixUtils.getTransformationMatrix(
                width, height, 640, 640, ZERO,
                true, true);

        inverseTransform = new Matrix();
        transform.invert(inverseTransform);
    }

    public final void processDetections(List<Detector.Detection> results) {
        final List<Detector.Detection> mappedRecognitions = new LinkedList<>();

        // Score filtering runs before suppression, so overlapping boxes are compared only among
        // those above the object threshold.
        for (final Detector.Detection result : detector.nonMaxSuppression(detector.filterByScore(results))) {
            final RectF location = result.getLocation();
            if (location != null) {
                RectF move = new RectF();
                // Mapping into a new RectF leaves the stored raw boxes in input coordinates, so
                // the setters can map them again later.
                inverseTransform.mapRect(move, location);

                mappedRecognitions.add(new Detector.Detection(result.getId(), result.getTitle(), result.getConfidence(), move));
            }
        }

        // The tracker is updated even when no listener is set.
        tracker.trackResults(mappedRecognitions, new Random().nextInt());

        if (null != listener) {
            List<CountItem> detectItems = new ArrayList<>();

            List<CountTracker.TrackedItem> trackedItems = tracker.getTrackedObjects();

            for (CountTracker.TrackedItem trackedItem: trackedItems) {
                detectItems.add(new CountItem(trackedItem.getLocation(), trackedItem.getConfidence()));
            }

            listener.onCountResult(detectItems);
        }
    }

    // Run image detection model
    public void detect(Bitmap bitmap) {
        // Uses 0.3 for both the object threshold and the suppression threshold.
        detect(bitmap, 0.3f, 0.3f);
    }

    public synchronized void detect(Bitmap bitmap, @FloatRange(from = 0.0, to = 1.0) float obj_thresh, @FloatRange(from = 0.0, to = 1.0) float nms_thresh) {
        if (null != bitmap) {
            // Each call builds a fresh detector with the given thresholds, so values set through
            // the setters last only until the next detect.
            prepare(bitmap.getWidth(), bitmap.getHeight(), obj_thresh, nms_thresh);

            // Drawing happens on the calling thread. Inference is queued only after the input
            // bitmap is filled, and only when a detector could be created.
            new Canvas(inputBitmap).drawBitmap(bitmap, transform, null);

            if (null != detector) inferenceHandler.post(
                    this::runInference
            );
        }
    }

    public void setCountListener(CountListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing, and does not store the threshold, until an inference has produced a non-empty
     * list; otherwise it re-filters on the calling thread and calls the listener there.
     */
    public synchronized void setObjThresh(@FloatRange(from = 0.0, to = 1.0) float thresh) {
        if (null != detections && detections.size() > 0) {
            detector.setObjThreshold(thresh);
            processDetections(detections);
        }
    }

    /**
     * Same as setObjThresh, but for the suppression overlap threshold.
     */
    public synchronized void setNmsThresh(@FloatRange(from = 0.0, to = 1.0) float thresh) {
        if (null != detections && detections.size() > 0) {
            detector.setNmsThreshold(thresh);
            processDetections(detections);
        }
    }

    public void release() {
        // quitSafely lets messages that are already due run, and join waits for the thread to end;
        // if join is interrupted, the thread fields stay set.
        inferenceThread.quitSafely();
        try {
            inferenceThread.join();
            inferenceThread = null;
            inferenceHandler = null;
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

        // Cleared even when join was interrupted, so the next instance call builds a new object
        // and a new thread.
        instance = null;
    }

    public interface CountListener {

        void onCountResult(List<CountItem> detects);

        void onCountError(Exception e);
    }

    /**
     * One tracked object as given to the listener, holding the tracker's location and confidence.
     */
    public static class CountItem {

        public float detectionConfidence;
        // Location of the detected object within the image.
        public RectF location;

        public CountItem(final RectF location, final float detectionConfidence){
            this.location = location;
            this.detectionConfidence = detectionConfidence;
        }

        public float getDetectionConfidence() {
            return detectionConfidence;
        }

        public RectF getLocation() {
            return location;
        }

    }
}
