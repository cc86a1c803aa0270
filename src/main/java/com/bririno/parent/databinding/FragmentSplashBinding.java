/*
 * Binds the splash layout, a FrameLayout root with a single Lottie animation view. bind checks
 * that one child and throws if it is absent, so no labeled block is needed.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bririno.parent.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView pulse;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView pulse) {
    this.rootView = rootView;
    this.pulse = pulse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root, not the parent; attaching then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // With only one lookup the id is fixed, so the error path can sit inside the null check.
    int id = R.id.pulse;
    LottieAnimationView pulse = ViewBindings.findChildViewById(rootView, id);
    if (pulse == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the inflated root is a FrameLayout; any other type fails with
    // ClassCastException.
    return new FragmentSplashBinding((FrameLayout) rootView, pulse);
  }
}
