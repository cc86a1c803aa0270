/*
 * Binds the top bar, a LinearLayout holding a device switcher, an avatar, name and status views,
 * and a settings button. Both inflate overloads build the bar from R.layout.view_top_bar and pass
 * the root to bind, which fetches five children by id in a fixed order. A missing child ends the
 * search at once and is reported by resource name, so the private constructor only ever receives
 * non-null views.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.MonogramView;

public final class ViewTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceSwitcher;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * Its class comes from com.bririno.parent.ui.common; bind expects the view under switcherAvatar
   * to be of that type or a subclass.
   */
  @NonNull
  public final MonogramView switcherAvatar;

  @NonNull
  public final TextView switcherName;

  @NonNull
  public final TextView switcherStatus;

  private ViewTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceSwitcher, @NonNull ImageButton settingsButton,
      @NonNull MonogramView switcherAvatar, @NonNull TextView switcherName,
      @NonNull TextView switcherStatus) {
    this.rootView = rootView;
    this.deviceSwitcher = deviceSwitcher;
    this.settingsButton = settingsButton;
    this.switcherAvatar = switcherAvatar;
    this.switcherName = switcherName;
    this.switcherStatus = switcherStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; the bar joins parent through addView
    // when attachToParent is set, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each branch sets id first; on a break, getResourceName below turns it into text such as
    // com.bririno.parent:id/settingsButton when that was the first id not found.
    missingId: {
      id = R.id.deviceSwitcher;
      LinearLayout deviceSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitcher == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.switcherAvatar;
      MonogramView switcherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (switcherAvatar == null) {
        break missingId;
      }

      id = R.id.switcherName;
      TextView switcherName = ViewBindings.findChildViewById(rootView, id);
      if (switcherName == null) {
        break missingId;
      }

      id = R.id.switcherStatus;
      TextView switcherStatus = ViewBindings.findChildViewById(rootView, id);
      if (switcherStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ViewTopBarBinding((LinearLayout) rootView, deviceSwitcher, settingsButton,
          switcherAvatar, switcherName, switcherStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
