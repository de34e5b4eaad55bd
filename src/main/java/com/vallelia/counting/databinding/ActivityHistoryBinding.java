/*
 * Binds activity_history, a LinearLayout root holding a back icon, a frame and a RecyclerView, to
 * final fields. bind resolves those three IDs in order and throws, naming the first one missing.
 * inflate creates the tree unattached, optionally adds it to the parent, then calls bind.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class ActivityHistoryBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityHistoryBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView backIcon, @NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.backIcon = backIcon;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {

        int id = R.id.back_icon;
        AppCompatImageView backIcon = ViewBindings.findChildViewById(view, id);
        if (backIcon != null) {
            id = R.id.frame_layout;
            // The container field is filled from the view with ID frame_layout, and recyclerView
            // below from recycler.
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // The cast throws ClassCastException if the root of view is not a
                    // LinearLayout.
                    return new ActivityHistoryBinding((LinearLayout) view, backIcon, container, recyclerView);
                }
            }
        }
        // id holds the ID of the lookup that failed, so if back_icon is found but frame_layout is
        // not, the message names frame_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {

        // false means root only supplies layout params here; the addView below requires a non-null
        // root whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_history, root, false);
        if (attachToParent) {
            root.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
