/*
 * Gives typed access to one snapshot row's photo, source, state and time views. inflate creates
 * the layout detached, adds it to a parent only when asked, and hands the root to bind. bind
 * checks each child in turn and returns a binding only when all four exist. The first missing one
 * produces a NullPointerException naming its id, so fields of a returned binding are never null.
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
 * Typed view references for R.layout.item_snapshot, one row of the snapshots list. The root is a
 * LinearLayout.
 */
public final class ItemSnapshotBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  private ItemSnapshotBinding(@NonNull LinearLayout rootView, @NonNull ImageView photo,
      @NonNull TextView source, @NonNull TextView state, @NonNull TextView time) {
    this.rootView = rootView;
    this.photo = photo;
    this.source = source;
    this.state = state;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. A true attachToParent calls addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnapshotBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first missing view. For
    // example, if photo and source are found but state is not, id holds R.id.state and time is
    // never looked up.
    missingId: {
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four views are found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemSnapshotBinding((LinearLayout) rootView, photo, source, state, time);
    }
    // The exception text uses the resource name of the id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
