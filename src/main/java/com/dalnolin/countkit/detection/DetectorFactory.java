package com.dalnolin.countkit.detection;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class DetectorFactory {
    // Label paths may be given as asset URLs; the asset name is what follows this prefix.
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private DetectorFactory() {
    }

    /**
     * Loads the model and labels from assets; a missing asset throws IOException. The model is
     * read through a stream rather than openFd, so it works for compressed assets too.
     */
    public static Detector create(AssetManager assets, String modelFilename, String labelFilename,
            boolean isQuantized, int inputSize, float objThresh, float nmsThresh) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = assets.open(modelFilename)) {
            final byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                bytes.write(chunk, 0, n);
            }
        }
        // The interpreter needs a direct buffer in native order.
        final ByteBuffer model = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
        model.put(bytes.toByteArray());

        final List<String> labels = new ArrayList<>();
        final String labelAsset = labelFilename.startsWith(ASSET_PREFIX)
                ? labelFilename.substring(ASSET_PREFIX.length()) : labelFilename;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(labelAsset)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    labels.add(line.trim());
                }
            }
        }

        final Detector detector = new YoloDetector(model, labels, isQuantized, inputSize);
        detector.setObjThreshold(objThresh);
        detector.setNmsThreshold(nmsThresh);
        return detector;
    }
}
