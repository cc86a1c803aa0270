/*
 * Wraps the inflated screen-time layout and keeps direct references to its sixteen named views, so
 * callers need no repeated id lookups. Callers get an instance through inflate, which inflates the
 * layout and passes it to bind, or they call bind on a view that is already inflated. bind
 * resolves each id in a fixed order and either builds the object or throws, naming the first view
 * it could not find. The root is a SwipeRefreshLayout, and the swipeRefresh field refers to that
 * same root object. Every field is final and is set once in the private constructor.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;

public final class FragmentScreenTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton bedtimeEnd;

  @NonNull
  public final LinearLayout bedtimeGroup;

  @NonNull
  public final MaterialButton bedtimeStart;

  @NonNull
  public final MaterialSwitch bedtimeSwitch;

  @NonNull
  public final LinearLayout limitGroup;

  @NonNull
  public final Slider limitSlider;

  @NonNull
  public final MaterialSwitch limitSwitch;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final LinearProgressIndicator meter;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Not a separate child: bind assigns it the root view itself, so this field and getRoot() return
   * the same instance.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView usedStatus;

  @NonNull
  public final TextView usedValue;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private FragmentScreenTimeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton bedtimeEnd, @NonNull LinearLayout bedtimeGroup,
      @NonNull MaterialButton bedtimeStart, @NonNull MaterialSwitch bedtimeSwitch,
      @NonNull LinearLayout limitGroup, @NonNull Slider limitSlider,
      @NonNull MaterialSwitch limitSwitch, @NonNull TextView limitValue,
      @NonNull LinearProgressIndicator meter, @NonNull TextView remaining,
      @NonNull MaterialButton save, @NonNull androidx.core.widget.NestedScrollView scroll,
      @NonNull StateLayout stateLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView usedStatus, @NonNull TextView usedValue) {
    this.rootView = rootView;
    this.bedtimeEnd = bedtimeEnd;
    this.bedtimeGroup = bedtimeGroup;
    this.bedtimeStart = bedtimeStart;
    this.bedtimeSwitch = bedtimeSwitch;
    this.limitGroup = limitGroup;
    this.limitSlider = limitSlider;
    this.limitSwitch = limitSwitch;
    this.limitValue = limitValue;
    this.meter = meter;
    this.remaining = remaining;
    this.save = save;
    this.scroll = scroll;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
    this.usedStatus = usedStatus;
    this.usedValue = usedValue;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent rather than the layout's own root. The root is added by hand instead, so bind always
    // receives the layout root, while a non-null parent still supplies layout params. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_screen_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out of the block the id still
    // names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.bedtimeEnd;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when no match exists.
      MaterialButton bedtimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeEnd == null) {
        break missingId;
      }

      id = R.id.bedtimeGroup;
      LinearLayout bedtimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeGroup == null) {
        break missingId;
      }

      id = R.id.bedtimeStart;
      MaterialButton bedtimeStart = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeStart == null) {
        break missingId;
      }

      id = R.id.bedtimeSwitch;
      MaterialSwitch bedtimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeSwitch == null) {
        break missingId;
      }

      id = R.id.limitGroup;
      LinearLayout limitGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitGroup == null) {
        break missingId;
      }

      id = R.id.limitSlider;
      Slider limitSlider = ViewBindings.findChildViewById(rootView, id);
      if (limitSlider == null) {
        break missingId;
      }

      id = R.id.limitSwitch;
      MaterialSwitch limitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitSwitch == null) {
        break missingId;
      }

      id = R.id.limitValue;
      TextView limitValue = ViewBindings.findChildViewById(rootView, id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.meter;
      LinearProgressIndicator meter = ViewBindings.findChildViewById(rootView, id);
      if (meter == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll;
      androidx.core.widget.NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is the SwipeRefreshLayout itself, and a search of its children would not match
      // it, so it is taken by cast with no null check. A root of any other type fails here with
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.usedStatus;
      TextView usedStatus = ViewBindings.findChildViewById(rootView, id);
      if (usedStatus == null) {
        break missingId;
      }

      id = R.id.usedValue;
      TextView usedValue = ViewBindings.findChildViewById(rootView, id);
      if (usedValue == null) {
        break missingId;
      }

      // Every reference is non-null here; the root is cast again for the private rootView field.
      return new FragmentScreenTimeBinding((SwipeRefreshLayout) rootView, bedtimeEnd, bedtimeGroup,
          bedtimeStart, bedtimeSwitch, limitGroup, limitSlider, limitSwitch, limitValue, meter,
          remaining, save, scroll, stateLayout, swipeRefresh, usedStatus, usedValue);
    }
    // Example: if no view has id save, id still holds R.id.save and the message ends with the full
    // resource name, such as one ending in id/save. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
