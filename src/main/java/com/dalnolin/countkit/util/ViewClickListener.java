package com.dalnolin.countkit.util;

import android.view.View;

/**
 * A click listener whose clicks arrive at {@link #onViewClick(View)}.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
