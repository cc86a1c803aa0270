/*
 * Holds typed references to one parent row: avatar, name, linked text and a badge. inflate builds
 * the layout detached, attaches it to the parent only when asked, and always ends in bind. bind
 * finds the four children in a fixed order and returns a binding only if all of them exist.
 * Otherwise it throws a NullPointerException that names the first absent id, so callers can rely
 * on every public field being non-null.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.MonogramView;

/**
 * One parent linked to a device. The root view must be a LinearLayout.
 */
public final class ItemParentBinding implements ViewBinding {
  /**
   * Stored as the LinearLayout that bind cast it to, and handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonogramView avatar;

  @NonNull
  public final TextView linked;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView youBadge;

  private ItemParentBinding(@NonNull LinearLayout rootView, @NonNull MonogramView avatar,
      @NonNull TextView linked, @NonNull TextView name, @NonNull TextView youBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.linked = linked;
    this.name = name;
    this.youBadge = youBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.item_parent, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is avatar, linked, name, youBadge. If, say, avatar and linked exist but name
      // does not, id ends as R.id.name and youBadge is never searched for.
      id = R.id.avatar;
      MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.linked;
      TextView linked = ViewBindings.findChildViewById(rootView, id);
      if (linked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.youBadge;
      TextView youBadge = ViewBindings.findChildViewById(rootView, id);
      if (youBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemParentBinding((LinearLayout) rootView, avatar, linked, name, youBadge);
    }
    // Maps the integer id to a readable resource name of the form "<package>:id/name" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
