/*
 * Binds the bottom-navigation layout into a caller-supplied parent and exposes its navTabs row.
 * inflate adds the layout's views straight into parent and then binds parent itself, so getRoot
 * returns that parent rather than a view of the layout.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;

public final class ViewBottomNavBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout navTabs;

  private ViewBottomNavBinding(@NonNull View rootView, @NonNull LinearLayout navTabs) {
    this.rootView = rootView;
    this.navTabs = navTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookup below must
    // search parent and not a separate root.
    inflater.inflate(R.layout.view_bottom_nav, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.navTabs;
      LinearLayout navTabs = ViewBindings.findChildViewById(rootView, id);
      if (navTabs == null) {
        break missingId;
      }

      return new ViewBottomNavBinding(rootView, navTabs);
    }
    // Turns the failing id into its resource name, such as com.bririno.parent:id/navTabs, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
