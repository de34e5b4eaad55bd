package com.dalnolin.countkit.detection;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a model on an input bitmap. The score and overlap thresholds are applied by the callers
 * through filterByScore and nonMaxSuppression, so raw results can be re-filtered after a
 * threshold changes without running the model again.
 */
public abstract class Detector {
    private float objThreshold;
    private float nmsThreshold;

    /**
     * Returns the decoded candidates with locations in the input frame, before any threshold.
     */
    public abstract List<Detection> recognizeImage(Bitmap bitmap);

    public List<Detection> filterByScore(List<Detection> detections) {
        final List<Detection> kept = new ArrayList<>();
        for (Detection detection : detections) {
            if (detection.getConfidence() >= objThreshold) {
                kept.add(detection);
            }
        }
        return kept;
    }

    /**
     * Greedy suppression per class: boxes are visited from the highest confidence down, and a box
     * is dropped when its IoU with an already kept box of the same title exceeds the threshold.
     */
    public List<Detection> nonMaxSuppression(List<Detection> detections) {
        final List<Detection> sorted = new ArrayList<>(detections);
        sorted.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        final List<Detection> kept = new ArrayList<>();
        for (Detection candidate : sorted) {
            boolean suppressed = false;
            for (Detection winner : kept) {
                if (winner.getTitle().equals(candidate.getTitle())
                        && iou(winner.getLocation(), candidate.getLocation()) > nmsThreshold) {
                    suppressed = true;
                    break;
                }
            }
            if (!suppressed) {
                kept.add(candidate);
            }
        }
        return kept;
    }

    private static float iou(RectF a, RectF b) {
        final float width = Math.min(a.right, b.right) - Math.max(a.left, b.left);
        final float height = Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top);
        if (width <= 0 || height <= 0) {
            return 0;
        }
        final float intersection = width * height;
        return intersection / (a.width() * a.height() + b.width() * b.height() - intersection);
    }

    public void setObjThreshold(float objThreshold) {
        this.objThreshold = objThreshold;
    }

    public void setNmsThreshold(float nmsThreshold) {
        this.nmsThreshold = nmsThreshold;
    }

    public static class Detection {
        private final String id;
        private final String title;
        private final Float confidence;
        private final RectF location;

        public Detection(String id, String title, Float confidence, RectF location) {
            this.id = id;
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Float getConfidence() {
            return confidence;
        }

        public RectF getLocation() {
            return location;
        }
    }
}
