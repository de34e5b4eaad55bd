/*
 * Binds the activity_preview layout, a ConstraintLayout root and five descendant views, to final
 * fields. bind looks the IDs up one at a time in nested null checks and builds the binding only
 * when all five exist. Otherwise it throws an exception naming the first ID it could not find. The
 * inflate overloads build the view tree without attaching it, optionally add it to the given
 * parent, and then pass it to bind.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.counting.R;

public final class ActivityPreviewBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView startText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow this order rather than field declaration order, and bind supplies them this
     * way.
     */
    public ActivityPreviewBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull ImageFilterView image, @NonNull TextView startText, @NonNull Toolbar toolbar, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.startText = startText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View view) {

        // id is overwritten before each lookup, so if container, image and start resolve but
        // toolbar does not, the exception names toolbar.
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.image;
            ImageFilterView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.start;
                // startText is the TextView whose ID is start.
                TextView startText = ViewBindings.findChildViewById(view, id);
                if (startText != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            // The cast throws ClassCastException if the root of view is not a
                            // ConstraintLayout.
                            return new ActivityPreviewBinding((ConstraintLayout) view, container, image, startText, toolbar, divider);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and getResourceName turns the remaining int ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {

        // false lets root supply layout params without attaching; the addView below needs root to
        // be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_preview, root, false);
        if (attachToParent) {
            root.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
