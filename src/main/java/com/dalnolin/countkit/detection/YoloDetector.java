package com.dalnolin.countkit.detection;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A YOLOv5 TensorFlow Lite model on a square RGB input. Each output row is
 * [cx, cy, w, h, objectness, one score per label], with the box normalized to 0..1 of the input
 * side, as YOLOv5's TFLite export writes it.
 */
final class YoloDetector extends Detector {
    // Rows under this confidence are dropped while decoding only to keep the list short; it is far
    // below any useful object threshold, which the caller applies later.
    private static final float MIN_CONFIDENCE = 0.01f;

    private final Interpreter interpreter;
    private final List<String> labels;
    private final boolean isQuantized;
    private final int inputSize;
    private final int[] pixels;
    private final ByteBuffer input;
    private final float[][][] output;

    YoloDetector(ByteBuffer model, List<String> labels, boolean isQuantized, int inputSize) {
        this.interpreter = new Interpreter(model);
        this.labels = labels;
        this.isQuantized = isQuantized;
        this.inputSize = inputSize;
        pixels = new int[inputSize * inputSize];
        // Quantized models take one uint8 per channel, float models a 0..1 float.
        input = ByteBuffer.allocateDirect(pixels.length * 3 * (isQuantized ? 1 : 4))
                .order(ByteOrder.nativeOrder());
        // YOLOv5 predicts 3 anchors per cell on grids of stride 8, 16 and 32.
        final int cells = (inputSize / 8) * (inputSize / 8) + (inputSize / 16) * (inputSize / 16)
                + (inputSize / 32) * (inputSize / 32);
        output = new float[1][3 * cells][5 + labels.size()];
    }

    /**
     * The bitmap must be inputSize x inputSize. Confidence is objectness times the best class
     * score, and the title is that class's label.
     */
    @Override
    public List<Detection> recognizeImage(Bitmap bitmap) {
        bitmap.getPixels(pixels, 0, inputSize, 0, 0, inputSize, inputSize);
        input.rewind();
        for (int pixel : pixels) {
            for (int shift = 16; shift >= 0; shift -= 8) {
                final int channel = (pixel >> shift) & 0xFF;
                if (isQuantized) {
                    input.put((byte) channel);
                } else {
                    input.putFloat(channel / 255f);
                }
            }
        }
        interpreter.run(input, output);

        final List<Detection> detections = new ArrayList<>();
        for (int i = 0; i < output[0].length; i++) {
            final float[] row = output[0][i];
            int best = 5;
            for (int c = 6; c < row.length; c++) {
                if (row[c] > row[best]) {
                    best = c;
                }
            }
            final float confidence = row[4] * row[best];
            if (confidence < MIN_CONFIDENCE) {
                continue;
            }
            final float cx = row[0] * inputSize;
            final float cy = row[1] * inputSize;
            final float halfWidth = row[2] * inputSize / 2;
            final float halfHeight = row[3] * inputSize / 2;
            detections.add(new Detection(String.valueOf(i), labels.get(best - 5), confidence,
                    new RectF(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight)));
        }
        return detections;
    }
}
