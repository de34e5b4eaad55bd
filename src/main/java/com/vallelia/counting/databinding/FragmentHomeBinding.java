/*
 * Holds the views of the fragment_home layout: a ConstraintLayout root with text views, frames,
 * plain views, a Guideline, a RecyclerView, an inner ConstraintLayout and an included layout
 * wrapped by ViewEmptyBinding. inflate builds the layout and hands the root to bind. bind resolves
 * sixteen IDs in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. The included layout is bound by passing its root to ViewEmptyBinding.bind partway
 * through that sequence, so the nested binding exists whenever this one does.
 */
package com.vallelia.counting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View firstView;

  @NonNull
  public final FrameLayout firstFrame;

  /**
   * Bound to second_frame. Despite its name this is a child FrameLayout, not the binding's root,
   * which is rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding for the layout included under include_empty. The included views are reached
   * through it rather than through fields of this class.
   */
  @NonNull
  public final ViewEmptyBinding emptyBinding;

  /**
   * Bound to fourth_text, which is looked up right after the nested empty-view binding is created.
   */
  @NonNull
  public final TextView permissionTitleTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Bound to permission_layout, an inner ConstraintLayout within the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sixthTextView;

  /**
   * Bound to the divider ID, while firstView and thirdView use first_view and third_view. All
   * three are typed as plain View, so a view of any class passes.
   */
  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull View firstView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout thirdFrame,
      @NonNull TextView thirdTextView, @NonNull Guideline guideline,
      @NonNull ViewEmptyBinding emptyBinding, @NonNull TextView permissionTitleTextView,
      @NonNull TextView fifthTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView sixthTextView,
      @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstView = firstView;
    this.firstFrame = firstFrame;
    this.rootLayout = rootLayout;
    this.thirdFrame = thirdFrame;
    this.thirdTextView = thirdTextView;
    this.guideline = guideline;
    this.emptyBinding = emptyBinding;
    this.permissionTitleTextView = permissionTitleTextView;
    this.fifthTextView = fifthTextView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.sixthTextView = sixthTextView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID whose lookup
    // returned null. For example, if guideline is missing, the message names guideline even though
    // the seven earlier lookups succeeded.
    int id;
    missingId: {
      // This ID is also bound in DialogPermissionBinding, and frame_layout (thirdFrame) is also
      // FragmentMineBinding's frameLayout. Layouts share ID constants.
      id = R.id.first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only once the include root is found and before fourth_text and the later IDs are
      // checked, so any failure inside the nested bind surfaces ahead of those lookups.
      ViewEmptyBinding emptyBinding = ViewEmptyBinding.bind(emptyView);

      id = R.id.fourth_text;
      TextView permissionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleTextView == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // parameters share a type, so a swapped pair of TextViews or FrameLayouts would still
      // compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          firstView, firstFrame, rootLayout, thirdFrame, thirdTextView, guideline, emptyBinding,
          permissionTitleTextView, fifthTextView, contentLayout, recyclerView, sixthTextView, secondView,
          thirdView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
