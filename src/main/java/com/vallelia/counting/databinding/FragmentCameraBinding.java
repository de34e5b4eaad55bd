/*
 * Holds the views of the fragment_camera layout: a ConstraintLayout root with an ImageButton, a
 * CardView, a Toolbar and a CameraX PreviewView. Views come from inflate, which builds the layout
 * and calls bind, or from bind on an existing root. bind checks the four IDs in order and throws a
 * NullPointerException naming the first absent one, so the constructed binding has all fields set.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PreviewView previewView;

  public FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull CardView cardView, @NonNull Toolbar toolbar,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens through addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The container ID constant is shared with the splash layout, where it is bound as a
      // FrameLayout. In this layout the view with that ID must be a CardView, or the assignment
      // throws ClassCastException.
      id = R.id.container;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentCameraBinding((ConstraintLayout) rootView, imageButton, cardView, toolbar,
          previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
