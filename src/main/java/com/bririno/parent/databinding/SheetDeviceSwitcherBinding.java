/*
 * Gives typed access to the device switcher sheet: a RecyclerView list and an addDevice
 * MaterialButton. inflate creates the layout without attaching it, adds it to the parent only when
 * requested, and passes the root to bind. bind requires both children. If either is missing it
 * throws a NullPointerException naming it, so a returned binding always holds both views.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the device switcher sheet: the device list and the add-device button. The root must be a
 * LinearLayout.
 */
public final class SheetDeviceSwitcherBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, after bind has cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDevice;

  @NonNull
  public final RecyclerView list;

  private SheetDeviceSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addDevice,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDeviceSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the sheet is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDeviceSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the flag below. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.sheet_device_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDeviceSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // addDevice is checked first. If it is absent, id stays R.id.addDevice and the list lookup
      // is skipped; if only list is absent, id ends as R.id.list.
      id = R.id.addDevice;
      MaterialButton addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Built only once both views are found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SheetDeviceSwitcherBinding((LinearLayout) rootView, addDevice, list);
    }
    // Gives the resource name of the missing id, in the form "<package>:id/<entry>", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
