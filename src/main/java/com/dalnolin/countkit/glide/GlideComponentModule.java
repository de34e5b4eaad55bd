/*
 * Deprecated interface that joins ComponentRegistrar and GlideModule into one type, adding
 * nothing.
 */
package com.dalnolin.countkit.glide;

@Deprecated
public interface GlideComponentModule extends ComponentRegistrar, GlideModule {
}
