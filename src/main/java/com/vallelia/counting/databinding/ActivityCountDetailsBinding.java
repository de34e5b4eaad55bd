/*
 * Exposes the activity_count_details layout as typed final fields: a ConstraintLayout root and
 * seven descendants. bind resolves the IDs one after another in nested null checks and builds the
 * binding only if every view exists. Otherwise it throws for the first absent ID. The inflate
 * overloads create an unattached view tree and pass it to bind.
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

public final class ActivityCountDetailsBinding implements ViewBinding {

    @NonNull
    public final TextView amountText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments must come in this order, which is not the field declaration order, and bind passes
     * them this way.
     */
    public ActivityCountDetailsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull ImageFilterView image, @NonNull TextView nameText, @NonNull Toolbar toolbar, @NonNull TextView amountText, @NonNull TextView dateText, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.amountText = amountText;
        this.dateText = dateText;
        this.divider = divider;
    }

    @NonNull
    public static ActivityCountDetailsBinding bind(@NonNull View view) {

        // id is updated before each lookup, so if container, image and title_text resolve but
        // toolbar does not, the exception names toolbar.
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.image;
            ImageFilterView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.title_text;
                // nameText is the view with ID title_text.
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.count_text;
                        // amountText is taken from the view with ID count_text.
                        TextView amountText = ViewBindings.findChildViewById(view, id);
                        if (amountText != null) {
                            id = R.id.date_text;
                            TextView dateText = ViewBindings.findChildViewById(view, id);
                            if (dateText != null) {
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    // The cast throws ClassCastException if the root of view is
                                    // not a ConstraintLayout.
                                    return new ActivityCountDetailsBinding((ConstraintLayout) view, container, image, nameText, toolbar, amountText, dateText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and getResourceName turns the remaining int ID into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityCountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // false keeps the new tree detached while root supplies layout params; root must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_count_details, root, false);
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
