/*
 * Gives typed access to one item_app_usage row: logo, badge, progress bar, meta, name, value text
 * and a switch. The two inflate overloads create the row and pass it to bind. bind checks seven
 * ids in a fixed order and builds the binding only if every view is present; the first missing id
 * ends the checks with an exception that names it. The binding itself holds no state beyond these
 * final view references.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Typed view references for R.layout.item_app_usage, one app row shared by the usage, blocker and
 * tracking lists. The root must be a LinearLayout.
 */
public final class ItemAppUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView badge;

  /**
   * The lookup's generic type makes a view with this id of any class other than
   * LinearProgressIndicator fail with ClassCastException at assignment, before the null check.
   */
  @NonNull
  public final LinearProgressIndicator bar;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView name;

  /**
   * Required like every other field, so a layout used with this binding must define the switch
   * even where a list does not use it.
   */
  @NonNull
  public final MaterialSwitch toggle;

  @NonNull
  public final TextView value;

  private ItemAppUsageBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView badge, @NonNull LinearProgressIndicator bar, @NonNull TextView meta,
      @NonNull TextView name, @NonNull MaterialSwitch toggle, @NonNull TextView value) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.badge = badge;
    this.bar = bar;
    this.meta = meta;
    this.name = name;
    this.toggle = toggle;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_usage, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUsageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the root's children. A root that is not a ViewGroup returns null
      // here, so appLogo is the id reported.
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bar;
      LinearProgressIndicator bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // After all seven lookups succeed, the root is cast to LinearLayout; a root of another
      // ViewGroup type that holds every id fails here with ClassCastException.
      return new ItemAppUsageBinding((LinearLayout) rootView, appLogo, badge, bar, meta, name,
          toggle, value);
    }
    // Example: if appLogo, badge and bar are found but meta is not, id is R.id.meta and the
    // message ends with a name of the form package:id/meta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
