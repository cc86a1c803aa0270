/*
 * Gives typed access to the read-full button and the toolbar of the fragment_privacy_policy
 * layout. Every inflate path ends in bind. bind checks both ids in turn and builds the binding
 * only when both views exist; otherwise it throws with the name of the first missing id. The
 * binding keeps no state other than these final view references.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the privacy policy screen. The root view must be a LinearLayout.
 */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton readFull;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton readFull, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.readFull = readFull;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.readFull;
      // The search covers the root's children only. A root that is not a ViewGroup yields null, so
      // the first id, readFull, is reported.
      MaterialButton readFull = ViewBindings.findChildViewById(rootView, id);
      if (readFull == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup is generic, so a view with this id that is not a MaterialToolbar fails the
      // assignment with ClassCastException instead of reaching the null check.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes last: a root of another ViewGroup type that holds both ids
      // passes every lookup and then fails here.
      return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, readFull, toolbar);
    }
    // Example: if readFull is present and toolbar is absent, id is R.id.toolbar when the block
    // exits, and its resource name, of the form package:id/toolbar, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
