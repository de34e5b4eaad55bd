/*
 * Passes the index of each page that ViewPager2 selects on to a Kotlin function held in a public
 * field.
 */
package com.vallelia.counting.camera.utils;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the selected page index to the listener.
 */
public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {

    public Function1<Integer, Unit> listener;

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // listener must be assigned before any page is selected, since invoking it while null
        // throws.
        this.listener.invoke(position);
    }
}
