package com.dalnolin.countkit.imaging;

import android.graphics.Matrix;

public final class MatrixUtils {
    private MatrixUtils() {
    }

    /**
     * Maps a source frame into a destination frame, rotating it about its centre by applyRotation
     * degrees (a multiple of 90) and centring it in the destination. Without maintainAspectRatio
     * each axis is stretched to fill. With it the scale is uniform: fitInside picks the smaller
     * factor so the whole source is visible with empty bars (letterbox), otherwise the larger one
     * fills the destination and crops the overflow.
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
            int applyRotation, boolean maintainAspectRatio, boolean fitInside) {
        final Matrix matrix = new Matrix();
        matrix.postTranslate(-srcWidth / 2f, -srcHeight / 2f);
        matrix.postRotate(applyRotation);

        // A quarter turn swaps the source's width and height.
        final boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        float scaleX = dstWidth / (float) (transpose ? srcHeight : srcWidth);
        float scaleY = dstHeight / (float) (transpose ? srcWidth : srcHeight);
        if (maintainAspectRatio) {
            scaleX = fitInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            scaleY = scaleX;
        }
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(dstWidth / 2f, dstHeight / 2f);
        return matrix;
    }
}
