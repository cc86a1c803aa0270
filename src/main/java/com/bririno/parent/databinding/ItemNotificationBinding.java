/*
 * Gives typed access to the five views of a notification row. A binding comes from either path:
 * inflate creates the layout and passes its root to bind, or bind is called directly on a view
 * that was inflated elsewhere. bind looks up each child by id and stops at the first one that is
 * absent, throwing a NullPointerException that names it. So a returned binding always has every
 * field set, and its root has been cast to LinearLayout.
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
 * Typed view references for R.layout.item_notification, one notification captured on the child's
 * phone. The root must be a LinearLayout.
 */
public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MonogramView avatar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull MonogramView avatar, @NonNull TextView text, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appName = appName;
    this.avatar = avatar;
    this.text = text;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so adding it stays under the flag
    // below. If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found.
    // For example, if appName and avatar are found but text is not, id holds R.id.text and the
    // time and title lookups never run.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.avatar;
      MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemNotificationBinding((LinearLayout) rootView, appName, avatar, text, time,
          title);
    }
    // Turns the numeric id into its resource name for the message, which reads like "Missing
    // required view with ID: <package>:id/text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
