/*
 * Binds activity_main, a LinearLayout holding a BottomNavigationView and a ViewPager2, to final
 * fields. bind finds bottom_nav and then pager, and returns the binding only when both exist.
 * Otherwise it throws for whichever ID failed. inflate builds the tree unattached and delegates to
 * bind.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.counting.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout root;

    public ActivityMainBinding(@NonNull LinearLayout root, @NonNull BottomNavigationView bottomNav, @NonNull ViewPager2 pager) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.pager = pager;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {

        // The order matters only for the error: bottom_nav is checked first, so if both are
        // missing the message names bottom_nav.
        int id = R.id.bottom_nav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, id);
        if (bottomNav != null) {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                // The cast throws ClassCastException if the root of view is not a LinearLayout.
                return new ActivityMainBinding((LinearLayout) view, bottomNav, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {

        // false keeps the tree detached while root supplies layout params; root must be non-null
        // whenever attachToParent is true.
        View view= inflater.inflate(R.layout.activity_main, root, false);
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
