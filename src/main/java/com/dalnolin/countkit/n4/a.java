package com.dalnolin.countkit.n4;

import android.view.View;

/**
 * A click listener whose clicks arrive at {@link #a(View)}.
 */
public abstract class a implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        a(view);
    }

    public abstract void a(View view);
}
