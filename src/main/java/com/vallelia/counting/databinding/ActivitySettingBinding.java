/*
 * Binds activity_setting, a LinearLayout root with a back icon, a frame and two text views, to
 * final fields. bind resolves the four IDs in order and returns a binding only if all exist.
 * Otherwise it throws, naming the first missing ID. inflate creates the tree unattached,
 * optionally attaches it, then calls bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class ActivitySettingBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView agreement;

    public ActivitySettingBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView backIcon, @NonNull FrameLayout container, @NonNull TextView agreement, @NonNull TextView privacyPolicy) {
        this.root = root;
        this.backIcon = backIcon;
        this.container = container;
        this.agreement = agreement;
        this.privacyPolicy = privacyPolicy;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {

        int id = R.id.back_icon;
        AppCompatImageView backIcon = ViewBindings.findChildViewById(view, id);
        if (backIcon != null) {
            id = R.id.frame_layout;
            // container is read from frame_layout; agreement and privacyPolicy below come from
            // agreement_text and privacy_text.
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.agreement_text;
                TextView agreement = ViewBindings.findChildViewById(view, id);
                if (agreement != null) {
                    id = R.id.privacy_text;
                    TextView privacyPolicy = ViewBindings.findChildViewById(view, id);
                    if (privacyPolicy != null) {
                        // The constructor takes agreement before privacyPolicy, the reverse of the
                        // field declaration order.
                        return new ActivitySettingBinding((LinearLayout) view, backIcon, container, agreement, privacyPolicy);
                    }
                }
            }
        }
        // id still holds the failed ID, so if back_icon and frame_layout resolve but
        // agreement_text does not, the message names agreement_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {

        // false means root only supplies layout params; the addView below requires root to be
        // non-null whenever attachToParent is true.
        View view= inflater.inflate(R.layout.activity_setting, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return root;
    }
}
