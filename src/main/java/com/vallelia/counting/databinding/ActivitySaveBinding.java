/*
 * Maps the activity_save layout, a LinearLayout root with eleven descendants, onto final fields.
 * The top and bottom halves come in parallel sets of image, count text, option text and card, plus
 * a toolbar, a content layout and a save text. bind resolves every ID in a fixed order inside
 * nested null checks and throws for the first that is missing. Both inflate overloads build the
 * tree unattached and delegate to bind.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class ActivitySaveBinding implements ViewBinding {

    @NonNull
    public final CardView topPreview;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final CardView bottomPreview;

    @NonNull
    public final AppCompatImageView bottomImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView topOption;

    @NonNull
    public final TextView bottomOption;

    @NonNull
    public final TextView topCount;

    @NonNull
    public final TextView bottomCount;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameters start with the bottom image, not the field declaration order; bind passes
     * views in exactly this order.
     */
    public ActivitySaveBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView bottomImage, @NonNull AppCompatImageView topImage, @NonNull LinearLayout contentLayout, @NonNull TextView saveButton, @NonNull Toolbar toolbar, @NonNull TextView topCount, @NonNull TextView bottomCount, @NonNull TextView topOption, @NonNull TextView bottomOption, @NonNull CardView topPreview, @NonNull CardView bottomPreview) {
        this.root = root;
        this.bottomImage = bottomImage;
        this.topImage = topImage;
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.topCount = topCount;
        this.bottomCount = bottomCount;
        this.topOption = topOption;
        this.bottomOption = bottomOption;
        this.topPreview = topPreview;
        this.bottomPreview = bottomPreview;
    }

    @NonNull
    public static ActivitySaveBinding bind(@NonNull View view) {

        // The first lookup is bottom_image, and id is reassigned before each step. For example, if
        // the first five views resolve but top_count does not, the thrown message names top_count.
        int id = R.id.bottom_image;
        AppCompatImageView bottomImage = ViewBindings.findChildViewById(view, id);
        if (bottomImage != null) {
            id = R.id.top_image;
            AppCompatImageView topImage = ViewBindings.findChildViewById(view, id);
            if (topImage != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = R.id.save_text;
                    // saveButton holds the view whose ID is save_text.
                    TextView saveButton = ViewBindings.findChildViewById(view, id);
                    if (saveButton != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.top_count;
                            TextView topCount = ViewBindings.findChildViewById(view, id);
                            if (topCount != null) {
                                id = R.id.bottom_count;
                                TextView bottomCount = ViewBindings.findChildViewById(view, id);
                                if (bottomCount != null) {
                                    id = R.id.top_option;
                                    TextView topOption = ViewBindings.findChildViewById(view, id);
                                    if (topOption != null) {
                                        id = R.id.bottom_option;
                                        TextView bottomOption = ViewBindings.findChildViewById(view, id);
                                        if (bottomOption != null) {
                                            id = R.id.top_preview;
                                            // findChildViewById is generic, so a view with this ID
                                            // but a type other than CardView would fail with
                                            // ClassCastException at this assignment rather than
                                            // returning null.
                                            CardView topPreview = ViewBindings.findChildViewById(view, id);
                                            if (topPreview != null) {
                                                id = R.id.bottom_preview;
                                                CardView bottomPreview = ViewBindings.findChildViewById(view, id);
                                                if (bottomPreview != null) {
                                                    // The cast throws ClassCastException if the root of
                                                    // view is not a LinearLayout.
                                                    return new ActivitySaveBinding((LinearLayout) view, bottomImage, topImage, contentLayout, saveButton, toolbar, topCount, bottomCount, topOption, bottomOption, topPreview, bottomPreview);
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
        }
        // Reached only when some lookup returned null, and id then names that view's resource in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // false keeps the tree detached while root supplies layout params; root must be non-null
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_save, root, false);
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
