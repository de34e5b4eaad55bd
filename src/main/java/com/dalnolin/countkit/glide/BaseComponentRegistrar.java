/*
 * Abstract base whose registerComponents does nothing, so subclasses inherit a no-op and override
 * it only to add Registry entries.
 */
package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseComponentRegistrar implements ComponentRegistrar {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
