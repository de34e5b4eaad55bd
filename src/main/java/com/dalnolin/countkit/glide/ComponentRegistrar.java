/*
 * Deprecated interface with one callback that receives the context, the Glide instance and its
 * Registry to register components.
 */
package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
