/*
 * Wraps the dialog_loading layout, whose CardView root contains a TextView and a ProgressBar.
 * inflate builds the layout and forwards the root to bind. bind finds loading_tip, then
 * progress_bar, and constructs the binding only when both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the missing ID.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  public DialogLoadingBinding(@NonNull CardView rootView, @NonNull TextView textView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the inflated view is added
    // only by the addView call below, and only when that is requested.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_tip;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView, matching the layout's root type; any
      // other root fails here even after both children were found.
      return new DialogLoadingBinding((CardView) rootView, textView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
