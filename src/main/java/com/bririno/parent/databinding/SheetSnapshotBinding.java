/*
 * Gives typed access to the sheet that shows one snapshot: its preview image, a placeholder text,
 * source and time labels, and a done button. inflate creates the layout detached, attaches it only
 * when asked, and delegates to bind. bind searches for the five children in a fixed order and
 * builds a binding only if every one is found. Otherwise it throws a NullPointerException naming
 * the first missing id, so all public fields of a returned binding are non-null.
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
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for R.layout.sheet_snapshot, the sheet that shows one snapshot. The root
 * is a LinearLayout.
 */
public final class SheetSnapshotBinding implements ViewBinding {
  /**
   * Private; returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView time;

  private SheetSnapshotBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton done,
      @NonNull TextView placeholder, @NonNull ImageView preview, @NonNull TextView source,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.done = done;
    this.placeholder = placeholder;
    this.preview = preview;
    this.source = source;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the sheet is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A true attachToParent calls addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is recorded before its lookup. For example, if done and placeholder are found but
      // preview is not, the break leaves id as R.id.preview, and the source and time lookups do
      // not run.
      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Built only after all five views are found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SheetSnapshotBinding((LinearLayout) rootView, done, placeholder, preview, source,
          time);
    }
    // Maps the integer id to its resource name, "<package>:id/<entry>", so the exception says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
