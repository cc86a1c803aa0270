/*
 * Bundles the pairing-code screen's fifteen views as typed fields, one of them a nested binding
 * for the steps card. inflate creates fragment_pairing_code and hands the root to bind. bind
 * searches the root's children by id in field order, wraps stepsCard with ViewPairingStepsBinding,
 * and throws NullPointerException naming the first view not found. Every lookup is mandatory, so
 * the demo and waiting views must be present in the inflated layout whether or not they are shown.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the pairing code screen: the QR, the digits, the countdown, the code actions, the
 * waiting row and the demo buttons.
 */
public final class FragmentPairingCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final TextView countdown;

  /**
   * demoFull and demoSuccess are required like the rest, and bind fails if either one is absent.
   */
  @NonNull
  public final MaterialButton demoFull;

  @NonNull
  public final MaterialButton demoSuccess;

  @NonNull
  public final TextView demoTitle;

  @NonNull
  public final ImageView qr;

  /**
   * qrLoading and waitingProgress share a type but are looked up under different ids, so each one
   * must exist on its own.
   */
  @NonNull
  public final CircularProgressIndicator qrLoading;

  @NonNull
  public final MaterialButton regenerate;

  @NonNull
  public final MaterialButton share;

  /**
   * Holds the steps card's binding rather than the card view.
   */
  @NonNull
  public final ViewPairingStepsBinding stepsCard;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView waitingBody;

  @NonNull
  public final CircularProgressIndicator waitingProgress;

  /**
   * waitingRow is a LinearLayout. waitingBody and waitingProgress are separate fields, and bind
   * does not check whether they sit inside it.
   */
  @NonNull
  public final LinearLayout waitingRow;

  private FragmentPairingCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull MaterialButton copy, @NonNull TextView countdown, @NonNull MaterialButton demoFull,
      @NonNull MaterialButton demoSuccess, @NonNull TextView demoTitle, @NonNull ImageView qr,
      @NonNull CircularProgressIndicator qrLoading, @NonNull MaterialButton regenerate,
      @NonNull MaterialButton share, @NonNull ViewPairingStepsBinding stepsCard,
      @NonNull MaterialToolbar toolbar, @NonNull TextView waitingBody,
      @NonNull CircularProgressIndicator waitingProgress, @NonNull LinearLayout waitingRow) {
    this.rootView = rootView;
    this.code = code;
    this.copy = copy;
    this.countdown = countdown;
    this.demoFull = demoFull;
    this.demoSuccess = demoSuccess;
    this.demoTitle = demoTitle;
    this.qr = qr;
    this.qrLoading = qrLoading;
    this.regenerate = regenerate;
    this.share = share;
    this.stepsCard = stepsCard;
    this.toolbar = toolbar;
    this.waitingBody = waitingBody;
    this.waitingProgress = waitingProgress;
    this.waitingRow = waitingRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back unattached and
    // its layout_ attributes produce no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_pairing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // code is checked first, so a layout missing both code and waitingRow reports code and stops
      // there.
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.demoFull;
      MaterialButton demoFull = ViewBindings.findChildViewById(rootView, id);
      if (demoFull == null) {
        break missingId;
      }

      id = R.id.demoSuccess;
      MaterialButton demoSuccess = ViewBindings.findChildViewById(rootView, id);
      if (demoSuccess == null) {
        break missingId;
      }

      id = R.id.demoTitle;
      TextView demoTitle = ViewBindings.findChildViewById(rootView, id);
      if (demoTitle == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrLoading;
      CircularProgressIndicator qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.regenerate;
      MaterialButton regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.stepsCard;
      // Looked up as a plain View, since ViewPairingStepsBinding.bind supplies the typed wrapper.
      View stepsCard = ViewBindings.findChildViewById(rootView, id);
      if (stepsCard == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after share and before toolbar, so
      // anything it throws comes before the last four lookups.
      ViewPairingStepsBinding binding_stepsCard = ViewPairingStepsBinding.bind(stepsCard);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitingBody;
      TextView waitingBody = ViewBindings.findChildViewById(rootView, id);
      if (waitingBody == null) {
        break missingId;
      }

      id = R.id.waitingProgress;
      CircularProgressIndicator waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      id = R.id.waitingRow;
      LinearLayout waitingRow = ViewBindings.findChildViewById(rootView, id);
      if (waitingRow == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded. Casting the root is the last step, and it throws
      // ClassCastException for a root that is not a LinearLayout.
      return new FragmentPairingCodeBinding((LinearLayout) rootView, code, copy, countdown,
          demoFull, demoSuccess, demoTitle, qr, qrLoading, regenerate, share, binding_stepsCard,
          toolbar, waitingBody, waitingProgress, waitingRow);
    }
    // getResourceName converts the id left by the break into the resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name, giving the same message text as the other bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
