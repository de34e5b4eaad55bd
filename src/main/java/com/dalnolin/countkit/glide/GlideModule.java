/*
 * Deprecated interface with one callback that receives a GlideBuilder so options can be set.
 */
package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface GlideModule {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
