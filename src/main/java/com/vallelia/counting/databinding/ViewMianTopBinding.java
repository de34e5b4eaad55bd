/*
 * Holds a typed reference to the single text view of the view_mian_top layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout, attach it only when asked, and pass the
 * root to bind. bind finds top_text by ID or throws with that ID's resource name.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.counting.R;

public final class ViewMianTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topText;

  public ViewMianTopBinding(@NonNull LinearLayout rootView, @NonNull TextView topText) {
    this.rootView = rootView;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMianTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMianTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when requested, added with addView, so it joins the
    // parent once.
    View root = inflater.inflate(R.layout.view_mian_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMianTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the throw after the block can report which view was
      // missing.
      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ViewMianTopBinding((LinearLayout) rootView, topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
