/*
 * Binds the state panel, a LinearLayout with a title, message, icon, icon box and action button,
 * exposing each as a final field. inflate creates the panel from R.layout.view_state_panel and
 * delegates to bind, which resolves five children by id one after another. The first null lookup
 * stops the search and becomes a NullPointerException carrying that view's resource name, so a
 * constructed binding always holds five non-null views.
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
import com.google.android.material.button.MaterialButton;

public final class ViewStatePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton stateAction;

  @NonNull
  public final ImageView stateIcon;

  /**
   * Found by its own id; bind does not check how it relates to stateIcon.
   */
  @NonNull
  public final FrameLayout stateIconBox;

  @NonNull
  public final TextView stateMessage;

  @NonNull
  public final TextView stateTitle;

  private ViewStatePanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton stateAction, @NonNull ImageView stateIcon,
      @NonNull FrameLayout stateIconBox, @NonNull TextView stateMessage,
      @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.stateAction = stateAction;
    this.stateIcon = stateIcon;
    this.stateIconBox = stateIconBox;
    this.stateMessage = stateMessage;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the panel gets parent's layout params
    // and is attached by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_state_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatePanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, so with stateIcon and stateTitle
      // both absent the exception names stateIcon, the earlier of the two.
      id = R.id.stateAction;
      MaterialButton stateAction = ViewBindings.findChildViewById(rootView, id);
      if (stateAction == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.stateIconBox;
      FrameLayout stateIconBox = ViewBindings.findChildViewById(rootView, id);
      if (stateIconBox == null) {
        break missingId;
      }

      id = R.id.stateMessage;
      TextView stateMessage = ViewBindings.findChildViewById(rootView, id);
      if (stateMessage == null) {
        break missingId;
      }

      id = R.id.stateTitle;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ViewStatePanelBinding((LinearLayout) rootView, stateAction, stateIcon,
          stateIconBox, stateMessage, stateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
