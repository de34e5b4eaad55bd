/*
 * Maps the activity_count layout, a ConstraintLayout root and ten descendant views, onto final
 * fields. bind looks up each ID in a fixed order inside nested null checks and returns a binding
 * only when every view is found. Otherwise it throws, naming the first missing ID. Both inflate
 * overloads create the tree unattached and then delegate to bind. Several field names differ from
 * the layout IDs they are read from, so the ID alone decides which view a field holds.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.counting.R;

public final class ActivityCountBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView feedbackButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field declaration order, and callers must pass views in this
     * order, which bind follows.
     */
    public ActivityCountBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull ImageFilterView image, @NonNull LinearLayout infoLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView countText, @NonNull TextView saveButton, @NonNull TextView totalText, @NonNull TextView feedbackButton, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.countText = countText;
        this.saveButton = saveButton;
        this.totalText = totalText;
        this.feedbackButton = feedbackButton;
        this.divider = divider;
    }

    @NonNull
    public static ActivityCountBinding bind(@NonNull View view) {

        // id is reassigned before every lookup so that, when a check fails, it still holds the ID
        // that was not found. For example, if container and image exist but info_layout does not,
        // the throw below names info_layout.
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.image;
            ImageFilterView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.info_layout;
                LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.count_text;
                            TextView countText = ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = R.id.unit_text;
                                // saveButton holds the TextView whose ID is unit_text.
                                TextView saveButton = ViewBindings.findChildViewById(view, id);
                                if (saveButton != null) {
                                    id = R.id.date_text;
                                    // totalText is read from date_text, and feedbackButton below
                                    // from hint_text.
                                    TextView totalText = ViewBindings.findChildViewById(view, id);
                                    if (totalText != null) {
                                        id = R.id.hint_text;
                                        TextView feedbackButton = ViewBindings.findChildViewById(view, id);
                                        if (feedbackButton != null) {
                                            id = R.id.divider;
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                // Casting view to ConstraintLayout throws
                                                // ClassCastException if bind is given a view whose
                                                // root has another type.
                                                return new ActivityCountBinding((ConstraintLayout) view, container, image, infoLayout, titleText, toolbar, countText, saveButton, totalText, feedbackButton, divider);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then names that view's resource in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attachment.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // false lets root supply layout params without attaching; the manual addView below
        // requires root to be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_count, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received.
        return root;
    }
}
