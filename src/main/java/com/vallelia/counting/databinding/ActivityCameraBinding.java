/*
 * Binds the activity_camera layout, a LinearLayout root, to typed final fields. inflate builds the
 * view tree without attaching it and optionally adds it to a parent. It then hands the tree to
 * bind, which finds the container child and throws at once if it is absent.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.counting.R;

public final class ActivityCameraBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout root;

    public ActivityCameraBinding(@NonNull LinearLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view) {

        int id = R.id.container;
        // The lookup searches below view, and a null result means the layout has no view with this
        // ID.
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            return new ActivityCameraBinding((LinearLayout) view, container);
        } else {
            // The message turns the int ID back into its resource name, so a layout that does not
            // match can be traced.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Passing false lets root supply layout params without attaching; attaching is done by
        // hand below, so root must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_camera, root, false);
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
