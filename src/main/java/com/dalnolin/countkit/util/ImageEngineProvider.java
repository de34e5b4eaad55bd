/*
 * Supplies the picture selector with a Glide-backed ImageEngine. Every load, pause and resume
 * first passes its context through ActivityCompatHelper.assertValidRequest, and only then calls
 * Glide. Grid thumbnails and album covers share one fixed-size path, while the sized loadImage
 * lets the selector choose the decode bounds.
 */
package com.dalnolin.countkit.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * The image loader that the picture selector draws its albums and previews with: Glide.
 */
public final class ImageEngineProvider {
    private ImageEngineProvider() {
    }

    /**
     * Each call builds a new engine. GlideEngine has no fields, so any two instances behave the
     * same.
     */
    public static ImageEngine create() {
        return new GlideEngine();
    }

    /** Every load is skipped once the selector's activity is finishing or destroyed. */
    static final class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // override makes Glide decode to at most these bounds instead of the view's
                // measured size.
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Covers reuse the grid path, so they get the same 200x200 centre-cropped load.
            loadGridImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // centerCrop scales until both sides cover the square, then crops the overflow.
                // For example, a 400x300 image becomes 267x200 and is cut to 200x200.
                Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
            }
        }

        @Override
        public void pauseRequests(Context context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // This pauses every request of the context's Glide request manager, not just one
                // view's load.
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    }
}
