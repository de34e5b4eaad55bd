/*
 * Abstract Glide module base whose option and component hooks do nothing and whose manifest
 * parsing flag is true unless a subclass overrides it.
 */
package com.dalnolin.countkit.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class BaseGlideModule extends BaseComponentRegistrar implements GlideModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }
}
