package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * Implementations receive the context, the glide argument and the registry.
 */
@Deprecated
public interface ComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry);
}
