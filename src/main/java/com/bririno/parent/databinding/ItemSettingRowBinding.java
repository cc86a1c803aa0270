/*
 * Gives typed access to a settings row's chevron, icon, iconBox, title and value. inflate creates
 * the layout without attaching it, adds it to the parent only when requested, and passes the root
 * to bind. bind searches the children under the root in a fixed order. It builds a binding only if
 * all five are found, and otherwise throws a NullPointerException that names the first missing id.
 * As a result, every field of a returned binding refers to a real view.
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
 * One settings row: icon in its box, title, value and chevron. The row itself is the root, so
 * an include's id names the row.
 */
public final class ItemSettingRowBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView icon;

  /**
   * Held as a FrameLayout; the lookup in bind assigns it to that type, so a view of another type
   * under this id would fail there.
   */
  @NonNull
  public final FrameLayout iconBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemSettingRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron,
      @NonNull ImageView icon, @NonNull FrameLayout iconBox, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.icon = icon;
    this.iconBox = iconBox;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.item_setting_row, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is chevron, icon, iconBox, title, value. For example, with chevron and icon present
      // but iconBox absent, id ends as R.id.iconBox and the title and value lookups are skipped.
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBox;
      FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Built only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemSettingRowBinding((LinearLayout) rootView, chevron, icon, iconBox, title,
          value);
    }
    // Converts the integer id to its resource name, "<package>:id/<entry>", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
