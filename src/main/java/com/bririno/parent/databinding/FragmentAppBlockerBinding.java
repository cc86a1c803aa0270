/*
 * Collects the app-blocker screen's views into one object. inflate builds fragment_app_blocker and
 * hands its root to bind, which looks up seven children by id and then takes the root itself as
 * swipeRefresh. The first child that is not found stops the lookups and raises
 * NullPointerException with that view's resource name, so any instance that is returned has every
 * field set.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed view references for R.layout.fragment_app_blocker, rooted at a SwipeRefreshLayout that
 * swipeRefresh also points to. A root of another type throws ClassCastException in bind.
 */
public final class FragmentAppBlockerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ChipGroup categories;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView summary;

  /**
   * Refers to the same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentAppBlockerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ChipGroup categories, @NonNull RecyclerView list, @NonNull TextView noResults,
      @NonNull TextInputEditText search, @NonNull TextInputLayout searchLayout,
      @NonNull StateLayout stateLayout, @NonNull TextView summary,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.categories = categories;
    this.list = list;
    this.noResults = noResults;
    this.search = search;
    this.searchLayout = searchLayout;
    this.stateLayout = stateLayout;
    this.summary = summary;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent only as a source of layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_app_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBlockerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first one that is
    // missing.
    int id;
    missingId: {
      // Lookups follow field order. If list and summary were both absent, the break at list means
      // the message names list, and summary is never searched for.
      id = R.id.categories;
      ChipGroup categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Cast, not looked up, because this ID belongs to the root and the child search does not
      // examine the root.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefresh receive the same SwipeRefreshLayout, so both fields point at one
      // view.
      return new FragmentAppBlockerBinding((SwipeRefreshLayout) rootView, categories, list,
          noResults, search, searchLayout, stateLayout, summary, swipeRefresh);
    }
    // Reached only through a break. getResourceName converts the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
