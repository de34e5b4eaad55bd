/*
 * Holds the views of the fragment_mine layout: a LinearLayout root with four TextViews and one
 * FrameLayout. inflate builds the layout and passes the root to bind, and bind can also be called
 * on a root inflated elsewhere. bind checks mine_title, frame_layout, history_text, setting_text
 * and version_text in that order and throws a NullPointerException naming the first one that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallelia.counting.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView settingText;

  /**
   * Bound to version_text.
   */
  @NonNull
  public final TextView fourthTextView;

  public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTextView,
      @NonNull FrameLayout frameLayout, @NonNull TextView historyText,
      @NonNull TextView settingText, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.frameLayout = frameLayout;
    this.historyText = historyText;
    this.settingText = settingText;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent. The actual attach is the addView
    // call, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each ID is stored in id before its lookup, so the shared error path after the labeled block
    // reports the view that was not found. For example, if setting_text is absent, id equals
    // setting_text when the break happens.
    int id;
    missingId: {
      id = R.id.mine_title;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The same ID as thirdFrame in FragmentHomeBinding. Here it must resolve to a FrameLayout as
      // well.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.history_text;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded. The cast then requires the root to
      // be a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, firstTextView, frameLayout,
          historyText, settingText, fourthTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
