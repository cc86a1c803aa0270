/*
 * Wraps the three views of a permission row: an icon, a label and a state text. inflate creates
 * the layout and routes its root through bind. Callers may also call bind on a view they inflated
 * themselves. bind checks the children in order and builds the binding only when all three are
 * present. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;

/**
 * One feature permission with its on/off state. The root view must be a LinearLayout.
 */
public final class ItemPermissionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView state;

  private ItemPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView state) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so no layout params come from a container and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if icon is found but label is not, id stays R.id.label and the state lookup is
      // skipped.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemPermissionBinding((LinearLayout) rootView, icon, label, state);
    }
    // The message carries the resource name of the missing view, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
