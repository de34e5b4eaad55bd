/*
 * Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter, whose native engine loads only
 * on Android devices. It accepts only the placeholder model asset and, instead of a trained
 * network, finds bright objects in the input: pixels whose luminance exceeds the background (the
 * median luminance) by a margin form 8-connected regions, and each region becomes one YOLOv5 row.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Interpreter {
    private static final String PLACEHOLDER = "Placeholder for the trained detection model";
    // How far above the background a pixel's luminance must be to count as object.
    private static final float MARGIN = 0.2f;

    public Interpreter(ByteBuffer model) {
        final byte[] head = new byte[Math.min(PLACEHOLDER.length(), model.capacity())];
        for (int i = 0; i < head.length; i++) {
            head[i] = model.get(i);
        }
        if (!PLACEHOLDER.equals(new String(head, StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("Not the placeholder model");
        }
    }

    /**
     * input: float32 RGB buffer of a square image, read from index 0. output:
     * float[1][rows][5 + classes]; each region writes [cx, cy, w, h] normalized to the side,
     * objectness = the region's mean luminance, and score 1 for class 0. Unused rows are zero.
     */
    public void run(Object input, Object output) {
        final ByteBuffer pixels = (ByteBuffer) input;
        final float[][] rows = ((float[][][]) output)[0];
        final int side = (int) Math.round(Math.sqrt(pixels.capacity() / 12.0));
        final int n = side * side;
        final float[] luma = new float[n];
        for (int i = 0; i < n; i++) {
            luma[i] = 0.299f * pixels.getFloat(12 * i) + 0.587f * pixels.getFloat(12 * i + 4)
                    + 0.114f * pixels.getFloat(12 * i + 8);
        }
        final float[] sorted = luma.clone();
        Arrays.sort(sorted);
        final float threshold = sorted[n / 2] + MARGIN;

        for (float[] row : rows) {
            Arrays.fill(row, 0f);
        }
        final boolean[] seen = new boolean[n];
        final int[] stack = new int[n];
        int count = 0;
        for (int start = 0; start < n && count < rows.length; start++) {
            if (seen[start] || luma[start] <= threshold) {
                continue;
            }
            seen[start] = true;
            stack[0] = start;
            int top = 1;
            int minX = side, minY = side, maxX = -1, maxY = -1, size = 0;
            float sum = 0;
            while (top > 0) {
                final int p = stack[--top];
                final int x = p % side, y = p / side;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                sum += luma[p];
                size++;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(side - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(side - 1, x + 1); nx++) {
                        final int q = ny * side + nx;
                        if (!seen[q] && luma[q] > threshold) {
                            seen[q] = true;
                            stack[top++] = q;
                        }
                    }
                }
            }
            final float[] row = rows[count++];
            row[0] = (minX + maxX + 1) / 2f / side;
            row[1] = (minY + maxY + 1) / 2f / side;
            row[2] = (maxX + 1 - minX) / (float) side;
            row[3] = (maxY + 1 - minY) / (float) side;
            row[4] = sum / size;
            row[5] = 1f;
        }
    }
}
