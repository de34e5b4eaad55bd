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

import com.luck.picture.lib.R;

/**
 * All eleven views are required. bind returns an instance only when every lookup succeeds.
 */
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
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Does no checks of its own. bind is where missing views are detected.
     */
    public ActivityCountBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull ImageFilterView image, @NonNull LinearLayout infoLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView countText, @NonNull TextView unitText, @NonNull TextView totalText, @NonNull TextView hintText, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.countText = countText;
        this.unitText = unitText;
        this.totalText = totalText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @NonNull
    public static ActivityCountBinding bind(@NonNull View view) {

        // id always holds the ID being looked up, so the exception names the first view that was
        // missing. Lookups stop there, and later views are never searched.
        int id = 2131230846;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.image;
            ImageFilterView image = (ImageFilterView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = 2131231035;
                LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = 2131231326;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = 2131231344;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = 2131231366;
                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = 2131231380;
                                TextView unitText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (unitText != null) {
                                    id = 2131231385;
                                    TextView totalText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (totalText != null) {
                                        id = 2131231387;
                                        TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (hintText != null) {
                                            id = 2131231405;
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new ActivityCountBinding((ConstraintLayout) view, container, image, infoLayout, titleText, toolbar, countText, unitText, totalText, hintText, divider);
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
        // Reached only when some lookup returned null. id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Inflated unattached so that bind runs on the layout's own root. It is added to root
        // afterwards only if attachToParent is true.
        View view = inflater.inflate(2131427358, root, false);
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
