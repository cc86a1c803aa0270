/*
 * Gives typed access to one item_device row: avatar, model, name, parents, status and trailing
 * icon. Each inflate overload creates the row and calls bind. bind checks six ids in order and
 * constructs the binding only when every view exists; the first missing id stops it with a
 * NullPointerException naming that id. The binding holds only final references to the row's views
 * and adds no behaviour of its own.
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
import com.bririno.parent.ui.common.MonogramView;

/**
 * Binds one device row: avatar, name, model, status, parent count and trailing icon. The root must
 * be a LinearLayout.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.avatar must be a MonogramView; a view of another class with this id fails
   * the generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final MonogramView avatar;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parents;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView trailing;

  private ItemDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MonogramView avatar,
      @NonNull TextView model,
      @NonNull TextView name,
      @NonNull TextView parents,
      @NonNull TextView status,
      @NonNull ImageView trailing) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.model = model;
    this.name = name;
    this.parents = parents;
    this.status = status;
    this.trailing = trailing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the root's children are searched. A root that is not a ViewGroup makes this first
      // lookup return null, so avatar is named as missing.
      id = R.id.avatar;
      MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parents;
      TextView parents = ViewBindings.findChildViewById(rootView, id);
      if (parents == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trailing;
      ImageView trailing = ViewBindings.findChildViewById(rootView, id);
      if (trailing == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all six views are found, so a root of another
      // ViewGroup type holding every id ends in ClassCastException here.
      return new ItemDeviceBinding((LinearLayout) rootView, avatar, model, name, parents, status,
          trailing);
    }
    // Example: if avatar, model and name are found but parents is not, id is R.id.parents, and the
    // message ends with a name of the form package:id/parents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
