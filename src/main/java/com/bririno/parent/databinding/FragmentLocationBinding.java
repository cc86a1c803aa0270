/*
 * Binds the location screen's view tree to typed final fields; the tree is rooted in a
 * SwipeRefreshLayout and contains a StateLayout. Either inflate overload creates the
 * fragment_location layout and passes its root to bind. bind checks each required child by id in
 * order and builds the instance only when none is missing; otherwise it throws with the missing
 * id's name.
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

import org.osmdroid.views.MapView;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView coordinates;

  @NonNull
  public final LinearLayout historyList;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mapNote;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView place;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLocationBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView address,
      @NonNull TextView coordinates, @NonNull LinearLayout historyList, @NonNull MapView map,
      @NonNull TextView mapNote, @NonNull TextView meta, @NonNull TextView place,
      @NonNull MaterialButton refresh, @NonNull StateLayout stateLayout,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.address = address;
    this.coordinates = coordinates;
    this.historyList = historyList;
    this.map = map;
    this.mapNote = mapNote;
    this.meta = meta;
    this.place = place;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and addView attaches the root if
    // asked, before any id is checked.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup so that a break leaves the failing id for
    // the message below; lookups after the first missing view are skipped.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.coordinates;
      TextView coordinates = ViewBindings.findChildViewById(rootView, id);
      if (coordinates == null) {
        break missingId;
      }

      id = R.id.historyList;
      LinearLayout historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapNote;
      TextView mapNote = ViewBindings.findChildViewById(rootView, id);
      if (mapNote == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so it is cast here instead; a root that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentLocationBinding((SwipeRefreshLayout) rootView, address, coordinates,
          historyList, map, mapNote, meta, place, refresh, stateLayout, swipeRefresh);
    }
    // For example, a layout without the map view ends here with id equal to R.id.map, and the
    // exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
