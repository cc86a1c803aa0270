/*
 * Gives typed access to the icon, icon box, meta text and title of one item_activity row. Both
 * inflate overloads end in bind. bind checks four ids in order and returns a binding only when all
 * four views exist; otherwise it throws NullPointerException naming the first missing id. The
 * binding keeps only final references to the row's views.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;

/**
 * Typed view references for R.layout.item_activity, one row of the activity feed. The root must be
 * a LinearLayout.
 */
public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconBox;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView title;

  private ItemActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout iconBox, @NonNull TextView meta, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBox = iconBox;
    this.meta = meta;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only the root's children. A root that is not a ViewGroup gives null at
      // once, so R.id.icon is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Looked up separately from icon, so the binding does not check that the icon sits inside
      // this box.
      id = R.id.iconBox;
      FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type that holds all four ids fails
      // with ClassCastException rather than with the missing-view message.
      return new ItemActivityBinding((LinearLayout) rootView, icon, iconBox, meta, title);
    }
    // Example: with icon and iconBox found but meta missing, id holds R.id.meta, and its resource
    // name, of the form package:id/meta, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
