/*
 * Wraps the or-divider layout, whose root is a LinearLayout with no children bound by id. bind
 * only checks for null and casts, so it never looks up children.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bririno.parent.R;

public final class ViewOrDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewOrDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_or_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrDividerBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast below and be stored, since casting
    // null never fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when rootView is not a LinearLayout, for example when
    // bind is handed a view from another layout.
    return new ViewOrDividerBinding((LinearLayout) rootView);
  }
}
