/*
 * Gives typed access to a banner whose root is a MaterialCardView holding an icon, title, body and
 * chevron. inflate creates the layout detached, adds it to a parent only when asked, and passes
 * the root to bind. bind finds the four children in order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the shared banner: icon, title, body and chevron in a MaterialCardView root.
 */
public final class ViewBannerBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView rather than LinearLayout; getRoot returns that type, so callers can
   * use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bannerBody;

  @NonNull
  public final ImageView bannerChevron;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTitle;

  private ViewBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bannerBody,
      @NonNull ImageView bannerChevron,
      @NonNull ImageView bannerIcon,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerBody = bannerBody;
    this.bannerChevron = bannerChevron;
    this.bannerIcon = bannerIcon;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the banner gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the flag below. A true attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is bannerBody, bannerChevron, bannerIcon, bannerTitle. For example, if the body is
      // found but the chevron is not, id ends as R.id.bannerChevron and the icon and title lookups
      // are skipped.
      id = R.id.bannerBody;
      TextView bannerBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

      id = R.id.bannerChevron;
      ImageView bannerChevron = ViewBindings.findChildViewById(rootView, id);
      if (bannerChevron == null) {
        break missingId;
      }

      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Runs only when all four views are found. The cast throws ClassCastException if the root is
      // not a MaterialCardView.
      return new ViewBannerBinding((MaterialCardView) rootView, bannerBody, bannerChevron,
          bannerIcon, bannerTitle);
    }
    // Converts the id to its resource name for the exception text, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
