package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Single hook that receives the context and the builder; deprecated.
 */
@Deprecated
public interface GlideModule {
    void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder);
}
