/*
 * Gives typed access to the pairing success sheet's avatar, title, body and done button. inflate
 * creates the layout unattached, adds it to the parent only when the flag is set, and then calls
 * bind. bind finds the four children in order and returns a binding only if all are present. The
 * first one missing causes a NullPointerException that names it, so callers never see a binding
 * with a null field.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of the pairing success sheet. The root view must be a LinearLayout.
 */
public final class SheetPairingSuccessBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as the LinearLayout that bind cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonogramView avatar;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextView title;

  private SheetPairingSuccessBinding(@NonNull LinearLayout rootView, @NonNull MonogramView avatar,
      @NonNull TextView body, @NonNull MaterialButton done, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.done = done;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPairingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPairingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.sheet_pairing_success, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPairingSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is avatar, body, done, title. For example, if avatar and body are found but done is
      // not, id ends as R.id.done and title is never searched for.
      id = R.id.avatar;
      MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.done;
      // Typed as MaterialButton, so a view of another type under this id fails at this assignment.
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SheetPairingSuccessBinding((LinearLayout) rootView, avatar, body, done, title);
    }
    // The message uses the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
