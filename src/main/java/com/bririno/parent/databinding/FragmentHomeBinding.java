/*
 * Binds the home screen's inflated view tree to typed, final fields so callers reach each widget
 * without their own lookups. A caller either inflates the fragment_home layout through one of the
 * two inflate overloads, or passes an already inflated root to bind. Both paths end in bind, which
 * finds every required child by id, wraps the included sub-layouts in their own binding objects,
 * and only then builds the instance through the private constructor. The root must be a
 * SwipeRefreshLayout, and a single absent id stops binding with an exception naming that id, so a
 * finished instance never has a null field.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.osmdroid.views.MapView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Refers to the same object as swipeRefresh and is what getRoot returns; the cast in bind makes
   * any other root type fail with a ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds the binding object for an included quick-action sub-layout, not a raw View; the other
   * three action fields work the same way, each wrapping its own instance of that sub-layout.
   */
  @NonNull
  public final ViewQuickActionBinding actionAudio;

  @NonNull
  public final ViewQuickActionBinding actionCamera;

  @NonNull
  public final ViewQuickActionBinding actionScreen;

  @NonNull
  public final ViewQuickActionBinding actionSnapshot;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final MaterialCardView locationCard;

  @NonNull
  public final TextView locationMeta;

  @NonNull
  public final TextView locationPlace;

  @NonNull
  public final MapView miniMap;

  @NonNull
  public final FrameLayout miniMapFrame;

  @NonNull
  public final View miniMapTap;

  /**
   * Each of the three banner fields wraps a separate instance of the same banner sub-layout, so
   * the inner views of each banner are reached through its nested binding.
   */
  @NonNull
  public final ViewBannerBinding permissionBanner;

  @NonNull
  public final MaterialCardView quickActionsCard;

  @NonNull
  public final TextView recentEmpty;

  /**
   * Like topAppsHeader, this is a nested card-header binding, so the two cards' headers are set up
   * independently through their own objects.
   */
  @NonNull
  public final ViewCardHeaderBinding recentHeader;

  @NonNull
  public final LinearLayout recentList;

  @NonNull
  public final MaterialCardView screenTimeCard;

  @NonNull
  public final TextView screenTimeLimit;

  @NonNull
  public final LinearProgressIndicator screenTimeMeter;

  @NonNull
  public final TextView screenTimeStatus;

  @NonNull
  public final TextView screenTimeValue;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewBannerBinding subscriptionBanner;

  @NonNull
  public final TextView subtitle;

  /**
   * This is not a child view: bind casts the root itself into this field, so it and getRoot refer
   * to the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewBannerBinding timeRequestBanner;

  @NonNull
  public final TextView topAppsEmpty;

  @NonNull
  public final ViewCardHeaderBinding topAppsHeader;

  @NonNull
  public final LinearLayout topAppsList;

  /**
   * The constructor is private so that bind, which checks every view first, is the only way to
   * create an instance with all fields filled.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewQuickActionBinding actionAudio, @NonNull ViewQuickActionBinding actionCamera,
      @NonNull ViewQuickActionBinding actionScreen, @NonNull ViewQuickActionBinding actionSnapshot,
      @NonNull TextView greeting, @NonNull MaterialCardView locationCard,
      @NonNull TextView locationMeta, @NonNull TextView locationPlace, @NonNull MapView miniMap,
      @NonNull FrameLayout miniMapFrame, @NonNull View miniMapTap,
      @NonNull ViewBannerBinding permissionBanner, @NonNull MaterialCardView quickActionsCard,
      @NonNull TextView recentEmpty, @NonNull ViewCardHeaderBinding recentHeader,
      @NonNull LinearLayout recentList, @NonNull MaterialCardView screenTimeCard,
      @NonNull TextView screenTimeLimit, @NonNull LinearProgressIndicator screenTimeMeter,
      @NonNull TextView screenTimeStatus, @NonNull TextView screenTimeValue,
      @NonNull NestedScrollView scroll, @NonNull StateLayout stateLayout,
      @NonNull ViewBannerBinding subscriptionBanner, @NonNull TextView subtitle,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewBannerBinding timeRequestBanner,
      @NonNull TextView topAppsEmpty, @NonNull ViewCardHeaderBinding topAppsHeader,
      @NonNull LinearLayout topAppsList) {
    this.rootView = rootView;
    this.actionAudio = actionAudio;
    this.actionCamera = actionCamera;
    this.actionScreen = actionScreen;
    this.actionSnapshot = actionSnapshot;
    this.greeting = greeting;
    this.locationCard = locationCard;
    this.locationMeta = locationMeta;
    this.locationPlace = locationPlace;
    this.miniMap = miniMap;
    this.miniMapFrame = miniMapFrame;
    this.miniMapTap = miniMapTap;
    this.permissionBanner = permissionBanner;
    this.quickActionsCard = quickActionsCard;
    this.recentEmpty = recentEmpty;
    this.recentHeader = recentHeader;
    this.recentList = recentList;
    this.screenTimeCard = screenTimeCard;
    this.screenTimeLimit = screenTimeLimit;
    this.screenTimeMeter = screenTimeMeter;
    this.screenTimeStatus = screenTimeStatus;
    this.screenTimeValue = screenTimeValue;
    this.scroll = scroll;
    this.stateLayout = stateLayout;
    this.subscriptionBanner = subscriptionBanner;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.timeRequestBanner = timeRequestBanner;
    this.topAppsEmpty = topAppsEmpty;
    this.topAppsHeader = topAppsHeader;
    this.topAppsList = topAppsList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is created detached, and the inflater builds
    // no layout params for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing the
    // parent still lets it build matching layout params, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // This runs before bind, so when an id is missing the exception is thrown only after the
      // root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // This variable is updated before each lookup so that, when the labeled block is left early,
    // it holds the id of the first view that was not found.
    int id;
    // Every lookup runs inside this block in a fixed order; a break jumps past the return to the
    // exception at the end, so later views are never looked up once one is missing.
    missingId: {
      id = R.id.actionAudio;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // which is why swipeRefresh below is taken by cast instead of by id.
      View actionAudio = ViewBindings.findChildViewById(rootView, id);
      if (actionAudio == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root view is found, and the nested binding,
      // not the View, is what the constructor receives.
      ViewQuickActionBinding binding_actionAudio = ViewQuickActionBinding.bind(actionAudio);

      id = R.id.actionCamera;
      View actionCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionCamera == null) {
        break missingId;
      }
      ViewQuickActionBinding binding_actionCamera = ViewQuickActionBinding.bind(actionCamera);

      id = R.id.actionScreen;
      View actionScreen = ViewBindings.findChildViewById(rootView, id);
      if (actionScreen == null) {
        break missingId;
      }
      ViewQuickActionBinding binding_actionScreen = ViewQuickActionBinding.bind(actionScreen);

      id = R.id.actionSnapshot;
      View actionSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (actionSnapshot == null) {
        break missingId;
      }
      ViewQuickActionBinding binding_actionSnapshot = ViewQuickActionBinding.bind(actionSnapshot);

      id = R.id.greeting;
      // The lookup result is assigned to a typed variable, so a view with this id but of another
      // class throws ClassCastException here instead of being reported as missing.
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.locationCard;
      MaterialCardView locationCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = R.id.locationMeta;
      TextView locationMeta = ViewBindings.findChildViewById(rootView, id);
      if (locationMeta == null) {
        break missingId;
      }

      id = R.id.locationPlace;
      TextView locationPlace = ViewBindings.findChildViewById(rootView, id);
      if (locationPlace == null) {
        break missingId;
      }

      id = R.id.miniMap;
      MapView miniMap = ViewBindings.findChildViewById(rootView, id);
      if (miniMap == null) {
        break missingId;
      }

      id = R.id.miniMapFrame;
      FrameLayout miniMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (miniMapFrame == null) {
        break missingId;
      }

      id = R.id.miniMapTap;
      View miniMapTap = ViewBindings.findChildViewById(rootView, id);
      if (miniMapTap == null) {
        break missingId;
      }

      id = R.id.permissionBanner;
      View permissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (permissionBanner == null) {
        break missingId;
      }
      ViewBannerBinding binding_permissionBanner = ViewBannerBinding.bind(permissionBanner);

      id = R.id.quickActionsCard;
      MaterialCardView quickActionsCard = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsCard == null) {
        break missingId;
      }

      id = R.id.recentEmpty;
      TextView recentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentEmpty == null) {
        break missingId;
      }

      id = R.id.recentHeader;
      View recentHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentHeader == null) {
        break missingId;
      }
      ViewCardHeaderBinding binding_recentHeader = ViewCardHeaderBinding.bind(recentHeader);

      id = R.id.recentList;
      LinearLayout recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.screenTimeCard;
      MaterialCardView screenTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeCard == null) {
        break missingId;
      }

      id = R.id.screenTimeLimit;
      TextView screenTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeLimit == null) {
        break missingId;
      }

      id = R.id.screenTimeMeter;
      LinearProgressIndicator screenTimeMeter = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeMeter == null) {
        break missingId;
      }

      id = R.id.screenTimeStatus;
      TextView screenTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeStatus == null) {
        break missingId;
      }

      id = R.id.screenTimeValue;
      TextView screenTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeValue == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionBanner;
      View subscriptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBanner == null) {
        break missingId;
      }
      ViewBannerBinding binding_subscriptionBanner = ViewBannerBinding.bind(subscriptionBanner);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root itself fills swipeRefresh with no id check; the cast throws ClassCastException if
      // the layout's root is some other type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.timeRequestBanner;
      View timeRequestBanner = ViewBindings.findChildViewById(rootView, id);
      if (timeRequestBanner == null) {
        break missingId;
      }
      ViewBannerBinding binding_timeRequestBanner = ViewBannerBinding.bind(timeRequestBanner);

      id = R.id.topAppsEmpty;
      TextView topAppsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topAppsEmpty == null) {
        break missingId;
      }

      id = R.id.topAppsHeader;
      View topAppsHeader = ViewBindings.findChildViewById(rootView, id);
      if (topAppsHeader == null) {
        break missingId;
      }
      ViewCardHeaderBinding binding_topAppsHeader = ViewCardHeaderBinding.bind(topAppsHeader);

      id = R.id.topAppsList;
      LinearLayout topAppsList = ViewBindings.findChildViewById(rootView, id);
      if (topAppsList == null) {
        break missingId;
      }

      // This is reached only when every lookup above has succeeded; the root is cast again for
      // rootView, so rootView and swipeRefresh hold the same object.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, binding_actionAudio,
          binding_actionCamera, binding_actionScreen, binding_actionSnapshot, greeting,
          locationCard, locationMeta, locationPlace, miniMap, miniMapFrame, miniMapTap,
          binding_permissionBanner, quickActionsCard, recentEmpty, binding_recentHeader, recentList,
          screenTimeCard, screenTimeLimit, screenTimeMeter, screenTimeStatus, screenTimeValue,
          scroll, stateLayout, binding_subscriptionBanner, subtitle, swipeRefresh,
          binding_timeRequestBanner, topAppsEmpty, binding_topAppsHeader, topAppsList);
    }
    // getResourceName returns the package-qualified resource name, so if greeting were absent the
    // message would end in id/greeting and point to the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, which keeps every
    // @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
