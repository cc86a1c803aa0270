/*
 * Binds the snapshots layout, whose root is a StateLayout, to a banner binding for the notice and
 * to a button. bind casts the root first, then resolves notice and take in that order, throwing
 * with the missing id's resource name if either is absent. The lockLayout field and getRoot both
 * refer to that same root object.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentSnapshotsBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  /**
   * Same object as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final StateLayout lockLayout;

  @NonNull
  public final ViewBannerBinding notice;

  @NonNull
  public final MaterialButton take;

  private FragmentSnapshotsBinding(@NonNull StateLayout rootView,
      @NonNull StateLayout lockLayout, @NonNull ViewBannerBinding notice,
      @NonNull MaterialButton take) {
    this.rootView = rootView;
    this.lockLayout = lockLayout;
    this.notice = notice;
    this.take = take;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_snapshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapshotsBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type fails with ClassCastException before any
    // id is checked.
    StateLayout lockLayout = (StateLayout) rootView;
    int id;
    missingId: {
      id = R.id.notice;
      View notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }
      // The notice view is kept only through its ViewBannerBinding; the raw view is not stored.
      ViewBannerBinding binding_notice = ViewBannerBinding.bind(notice);

      id = R.id.take;
      MaterialButton take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      return new FragmentSnapshotsBinding((StateLayout) rootView, lockLayout, binding_notice, take);
    }
    // id still holds the lookup that failed, either R.id.notice or R.id.take.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
