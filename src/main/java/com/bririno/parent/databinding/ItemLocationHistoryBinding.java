/*
 * Gives typed access to one item_location_history row: address, place, stay and time texts, plus a
 * dot and two line views. The inflate overloads create the row and hand it to bind. bind checks
 * seven ids one after another and builds the binding only if all are present; otherwise the first
 * missing id is named in a NullPointerException. Apart from these final view references the
 * binding holds no state, and it does not set any content itself.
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

/**
 * Typed view references for R.layout.item_location_history, one stop on the location timeline. The
 * root must be a LinearLayout.
 */
public final class ItemLocationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Typed as plain View, like lineBottom and lineTop, so any view class with this id passes the
   * lookup; only its presence is required.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView stay;

  @NonNull
  public final TextView time;

  private ItemLocationHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull View dot, @NonNull View lineBottom, @NonNull View lineTop, @NonNull TextView place,
      @NonNull TextView stay, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.dot = dot;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.place = place;
    this.stay = stay;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_history, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the root's children. A root that is not a ViewGroup returns null
      // here, so address is reported.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.stay;
      TextView stay = ViewBindings.findChildViewById(rootView, id);
      if (stay == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type that holds all seven ids
      // fails with ClassCastException instead of the missing-view message.
      return new ItemLocationHistoryBinding((LinearLayout) rootView, address, dot, lineBottom,
          lineTop, place, stay, time);
    }
    // Example: if address and dot are present but lineBottom is not, id holds R.id.lineBottom, and
    // the message ends with a name of the form package:id/lineBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
