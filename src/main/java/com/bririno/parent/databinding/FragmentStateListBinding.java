/*
 * Binds a layout with a FrameLayout root that holds a RecyclerView, a linear progress bar, a
 * StateLayout and a SwipeRefreshLayout, all found below the root. inflate creates the tree and
 * passes it to bind. bind resolves the four ids in order and either returns a fully filled binding
 * or throws, naming the first id it could not find. Unlike in the screen-time binding,
 * swipeRefresh here is a child found by id rather than the root.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentStateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearProgressIndicator refreshing;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentStateListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearProgressIndicator refreshing, @NonNull StateLayout stateLayout,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.refreshing = refreshing;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that failed.
    int id;
    // Breaking out lands on the throw below; completing the block returns the binding.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshing;
      LinearProgressIndicator refreshing = ViewBindings.findChildViewById(rootView, id);
      if (refreshing == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentStateListBinding((FrameLayout) rootView, list, refreshing, stateLayout,
          swipeRefresh);
    }
    // Example: if list is present but refreshing is not, the break leaves id at R.id.refreshing
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
