/*
 * A Glide Transformation that hands back the input resource unchanged. Because it writes nothing
 * into the disk cache key, applying it does not alter caching.
 */
package com.dalnolin.countkit.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public final class UnitTransformation<T> implements Transformation<T> {

  public static final Transformation<?> EMPTY_INSTANCE = new UnitTransformation<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> UnitTransformation<T> getInstance() {
    // This is an unchecked cast. The shared instance holds no state tied to T, so one object is
    // returned for every type.
    return (UnitTransformation<T>) EMPTY_INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    // The same resource object comes back, so no new resource is created or needs recycling.
    return resource;
  }


}
