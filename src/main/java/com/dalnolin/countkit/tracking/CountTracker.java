package com.dalnolin.countkit.tracking;

import android.content.Context;
import android.graphics.RectF;

import com.dalnolin.countkit.detection.Detector;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the objects of the latest frame. A photo is a single frame, so each call to trackResults
 * replaces the previous objects instead of matching them across frames.
 */
public class CountTracker {
    private List<TrackedItem> trackedObjects = new ArrayList<>();

    public CountTracker(Context context) {
    }

    /**
     * Nothing is kept: results already arrive in source-frame coordinates, upright, and no
     * tracking across frames needs the frame's geometry.
     */
    public void configure(int width, int height, Integer sensorOrientation) {
    }

    /**
     * The timestamp only tells frames apart, which a single kept frame does not need.
     */
    public void trackResults(List<Detector.Detection> results, long timestamp) {
        final List<TrackedItem> items = new ArrayList<>();
        for (Detector.Detection result : results) {
            items.add(new TrackedItem(result.getLocation(), result.getConfidence()));
        }
        trackedObjects = items;
    }

    public List<TrackedItem> getTrackedObjects() {
        return trackedObjects;
    }

    public static class TrackedItem {
        private final RectF location;
        private final float confidence;

        TrackedItem(RectF location, float confidence) {
            this.location = location;
            this.confidence = confidence;
        }

        public RectF getLocation() {
            return location;
        }

        public float getConfidence() {
            return confidence;
        }
    }
}
