/*
 * Binds the pairing-steps card, a MaterialCardView whose steps LinearLayout is exposed as a field.
 * inflate builds the view tree from R.layout.view_pairing_steps, optionally adds it to a parent,
 * and hands the root to bind, which finds steps by id and throws with its resource name if it is
 * absent.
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
import com.google.android.material.card.MaterialCardView;

public final class ViewPairingStepsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout steps;

  private ViewPairingStepsBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout steps) {
    this.rootView = rootView;
    this.steps = steps;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPairingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPairingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pairing_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPairingStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.steps;
      LinearLayout steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      // rootView must be the card itself; a root of another class throws ClassCastException here
      // even after steps was found.
      return new ViewPairingStepsBinding((MaterialCardView) rootView, steps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
