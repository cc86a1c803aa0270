/*
 * Holds typed references to the main window's views and can be built two ways: inflate creates
 * activity_main and passes it to bind, or bind is called directly on an existing root. bind looks
 * up each required child and wraps the included top bar in its own binding. It throws if any child
 * is absent, so an instance always has every field set.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.FloatingNavBar;

/**
 * Binds the main window: the top bar, the navigation host and the floating nav bar. The root
 * must be a LinearLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingNavBar bottomNav;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingNavBar bottomNav,
      @NonNull FragmentContainerView navHost,
      @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.navHost = navHost;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout params. Attaching
    // happens in the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if bottomNav is found but navHost is absent, the break happens at the second check
    // while id still holds the navHost id, and topBar is never looked up.
    missingId: {
      id = R.id.bottomNav;
      FloatingNavBar bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is found as a plain View and then bound through ViewTopBarBinding, so the field
      // holds that binding rather than the view.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new ActivityMainBinding((LinearLayout) rootView, bottomNav, navHost, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
