/*
 * Gives typed access to the add and settings buttons and the steps card of the
 * fragment_pairing_empty layout. Both inflate overloads end in bind. bind looks up every required
 * view by id and builds the binding only when all of them are found, so no field is ever null. The
 * binding holds only final references into the inflated hierarchy.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of the empty pairing screen. The steps card is bound as its own ViewPairingStepsBinding.
 */
public final class FragmentPairingEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final MaterialButton settings;

  /**
   * Holds a nested binding, not a view; the card's own views are reached through it, and its root
   * is the view found under R.id.stepsCard.
   */
  @NonNull
  public final ViewPairingStepsBinding stepsCard;

  private FragmentPairingEmptyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton add,
      @NonNull MaterialButton settings, @NonNull ViewPairingStepsBinding stepsCard) {
    this.rootView = rootView;
    this.add = add;
    this.settings = settings;
    this.stepsCard = stepsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_pairing_empty, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add;
      // findChildViewById searches only the root's children, not the root itself, and returns null
      // when the root is not a ViewGroup; such a root always fails here on R.id.add.
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.stepsCard;
      View stepsCard = ViewBindings.findChildViewById(rootView, id);
      if (stepsCard == null) {
        break missingId;
      }
      // The card is bound by its own binding class before this one is built; only the presence of
      // the stepsCard id is checked here.
      ViewPairingStepsBinding binding_stepsCard = ViewPairingStepsBinding.bind(stepsCard);

      // The cast runs only after every lookup has succeeded, so a root holding all three ids that
      // is not a LinearLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new FragmentPairingEmptyBinding((LinearLayout) rootView, add, settings,
          binding_stepsCard);
    }
    // Example: if add is found but settings is not, id still holds R.id.settings, and the message
    // ends with a name of the form package:id/settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
