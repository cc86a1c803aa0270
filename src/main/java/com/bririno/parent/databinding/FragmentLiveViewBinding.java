/*
 * Binds the live-view screen's inflated view tree to typed final fields, with a StateLayout as the
 * root. The inflate overloads create the fragment_live_view layout and hand its root to bind. bind
 * looks up each required child by id in turn, wraps the included notice banner in its own binding,
 * and builds the instance only when all views are present. The first absent id ends binding with
 * an exception that names it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class FragmentLiveViewBinding implements ViewBinding {
  /**
   * Refers to the same object as stateLayout, since bind fills both fields from the root view.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final LottieAnimationView connecting;

  @NonNull
  public final MaterialButton facingBack;

  @NonNull
  public final MaterialButton facingFront;

  @NonNull
  public final MaterialButtonToggleGroup facingToggle;

  @NonNull
  public final TextView liveChip;

  @NonNull
  public final FrameLayout liveContent;

  /**
   * A nested banner binding rather than a View; the banner's inner views are reached through it.
   */
  @NonNull
  public final ViewBannerBinding notice;

  @NonNull
  public final TextView notifiedChip;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final MaterialCardView playerCard;

  /**
   * Taken from the root by cast, not by id lookup, unlike the home and location bindings, where
   * StateLayout is a descendant of a SwipeRefreshLayout root.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView status;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * for presence.
   */
  private FragmentLiveViewBinding(@NonNull StateLayout rootView, @NonNull MaterialButton action,
      @NonNull LottieAnimationView connecting, @NonNull MaterialButton facingBack,
      @NonNull MaterialButton facingFront, @NonNull MaterialButtonToggleGroup facingToggle,
      @NonNull TextView liveChip, @NonNull FrameLayout liveContent,
      @NonNull ViewBannerBinding notice, @NonNull TextView notifiedChip,
      @NonNull LinearLayout placeholder, @NonNull ImageView placeholderIcon,
      @NonNull TextView placeholderText, @NonNull MaterialCardView playerCard,
      @NonNull StateLayout stateLayout, @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.connecting = connecting;
    this.facingBack = facingBack;
    this.facingFront = facingFront;
    this.facingToggle = facingToggle;
    this.liveChip = liveChip;
    this.liveContent = liveContent;
    this.notice = notice;
    this.notifiedChip = notifiedChip;
    this.placeholder = placeholder;
    this.placeholderIcon = placeholderIcon;
    this.placeholderText = placeholderText;
    this.playerCard = playerCard;
    this.stateLayout = stateLayout;
    this.status = status;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only supplies layout params, and addView below
    // performs any attach before bind runs.
    View root = inflater.inflate(R.layout.fragment_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order; the first one that returns null breaks out with id still
    // holding its value, and all later checks are skipped.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.connecting;
      // A view under this id that is not a LottieAnimationView fails with ClassCastException at
      // this assignment, not with the missing-id message.
      LottieAnimationView connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.facingBack;
      MaterialButton facingBack = ViewBindings.findChildViewById(rootView, id);
      if (facingBack == null) {
        break missingId;
      }

      id = R.id.facingFront;
      MaterialButton facingFront = ViewBindings.findChildViewById(rootView, id);
      if (facingFront == null) {
        break missingId;
      }

      id = R.id.facingToggle;
      MaterialButtonToggleGroup facingToggle = ViewBindings.findChildViewById(rootView, id);
      if (facingToggle == null) {
        break missingId;
      }

      id = R.id.liveChip;
      TextView liveChip = ViewBindings.findChildViewById(rootView, id);
      if (liveChip == null) {
        break missingId;
      }

      id = R.id.liveContent;
      FrameLayout liveContent = ViewBindings.findChildViewById(rootView, id);
      if (liveContent == null) {
        break missingId;
      }

      id = R.id.notice;
      View notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }
      ViewBannerBinding binding_notice = ViewBannerBinding.bind(notice);

      id = R.id.notifiedChip;
      TextView notifiedChip = ViewBindings.findChildViewById(rootView, id);
      if (notifiedChip == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholderIcon;
      ImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.playerCard;
      MaterialCardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast directly; a layout
      // whose root is not a StateLayout throws ClassCastException here.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new FragmentLiveViewBinding((StateLayout) rootView, action, connecting, facingBack,
          facingFront, facingToggle, liveChip, liveContent, binding_notice, notifiedChip,
          placeholder, placeholderIcon, placeholderText, playerCard, stateLayout, status);
    }
    // This line is reached only through a break; the resource name, for example one ending in
    // id/status, identifies the first view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
