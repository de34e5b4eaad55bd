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

/**
 * All eleven child views are required. bind returns an instance only when every one is found.
 */
public final class ActivitySaveBinding implements ViewBinding {

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView saveIcon;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Assigns the views without checks. bind is the place that guarantees each one exists.
     */
    public ActivitySaveBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView saveIcon, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView sizeText, @NonNull TextView timeText, @NonNull TextView nameText, @NonNull TextView pathText, @NonNull CardView firstCard, @NonNull CardView secondCard) {
        this.root = root;
        this.shareIcon = shareIcon;
        this.saveIcon = saveIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.pathText = pathText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @NonNull
    public static ActivitySaveBinding bind(@NonNull View view) {

        // id always holds the ID being looked up, so the exception names the first absent view.
        // Later views are never searched once one is missing.
        int id = R.id.bottom_image;
        AppCompatImageView shareIcon = ViewBindings.findChildViewById(view, id);
        if (shareIcon != null) {
            id = R.id.top_image;
            AppCompatImageView saveIcon = ViewBindings.findChildViewById(view, id);
            if (saveIcon != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = R.id.save_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.top_count;
                            TextView sizeText = ViewBindings.findChildViewById(view, id);
                            if (sizeText != null) {
                                id = R.id.bottom_count;
                                TextView timeText = ViewBindings.findChildViewById(view, id);
                                if (timeText != null) {
                                    id = R.id.top_option;
                                    TextView nameText = ViewBindings.findChildViewById(view, id);
                                    if (nameText != null) {
                                        id = R.id.bottom_option;
                                        TextView pathText = ViewBindings.findChildViewById(view, id);
                                        if (pathText != null) {
                                            id = R.id.top_preview;
                                            CardView firstCard = ViewBindings.findChildViewById(view, id);
                                            if (firstCard != null) {
                                                id = R.id.bottom_preview;
                                                CardView secondCard = ViewBindings.findChildViewById(view, id);
                                                if (secondCard != null) {
                                                    // The cast requires the layout root to be a
                                                    // LinearLayout.
                                                    return new ActivitySaveBinding((LinearLayout) view, shareIcon, saveIcon, contentLayout, titleText, toolbar, sizeText, timeText, nameText, pathText, firstCard, secondCard);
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
        // Only reached when one of the eleven lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Inflated unattached. Attaching happens below only on request, and bind always runs on
        // the inflated root.
        View view = inflater.inflate(R.layout.activity_save, root, false);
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
