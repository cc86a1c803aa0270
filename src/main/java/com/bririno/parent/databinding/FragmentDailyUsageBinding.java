/*
 * Holds typed references to the daily-usage screen, whose root is a FrameLayout, and its twelve
 * child views: the bar chart, the total and average texts, the today/week range toggle, the app
 * list, the refresh views and the state layout. Both inflate overloads build the tree from
 * R.layout.fragment_daily_usage and pass its root to bind. bind finds each child by id and creates
 * the instance. bind can also wrap a view inflated elsewhere. After construction every field is
 * final and non-null, so a binding always points at the same views it was built with.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.designsystem.BarChartView;
import com.bririno.parent.ui.common.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentDailyUsageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout appList;
    @NonNull
    public final TextView average;
    @NonNull
    public final BarChartView chart;
    @NonNull
    public final MaterialButton rangeToday;
    @NonNull
    public final MaterialButtonToggleGroup rangeToggle;
    @NonNull
    public final MaterialButton rangeWeek;
    @NonNull
    public final LinearProgressIndicator refreshing;
    @NonNull
    public final TextView selected;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final TextView totalValue;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null in the same order as these parameters.
     */
    private FragmentDailyUsageBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout appList,
            @NonNull TextView average,
            @NonNull BarChartView chart,
            @NonNull MaterialButton rangeToday,
            @NonNull MaterialButtonToggleGroup rangeToggle,
            @NonNull MaterialButton rangeWeek,
            @NonNull LinearProgressIndicator refreshing,
            @NonNull TextView selected,
            @NonNull StateLayout stateLayout,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView totalLabel,
            @NonNull TextView totalValue) {
        this.rootView = rootView;
        this.appList = appList;
        this.average = average;
        this.chart = chart;
        this.rangeToday = rangeToday;
        this.rangeToggle = rangeToggle;
        this.rangeWeek = rangeWeek;
        this.refreshing = refreshing;
        this.selected = selected;
        this.stateLayout = stateLayout;
        this.swipeRefresh = swipeRefresh;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. Layout_* attributes on the layout's root
        // element are then not turned into layout params, so the caller decides sizing when it
        // adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so the inflater returns the
        // layout's own root rather than parent. A non-null parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_daily_usage, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child id is missing the exception is thrown with
        // the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDailyUsageBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed, for the exception message.
        int id;
        // Lookups run in a fixed order and stop at the first missing view. For example, if chart
        // is absent the block exits with id equal to R.id.chart, and rangeToday through totalValue
        // are never looked up.
        missingId: {
            id = R.id.appList;
            LinearLayout appList = ViewBindings.findChildViewById(rootView, id);
            if (appList == null) {
                break missingId;
            }
            id = R.id.average;
            TextView average = ViewBindings.findChildViewById(rootView, id);
            if (average == null) {
                break missingId;
            }
            id = R.id.chart;
            BarChartView chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.rangeToday;
            MaterialButton rangeToday = ViewBindings.findChildViewById(rootView, id);
            if (rangeToday == null) {
                break missingId;
            }
            id = R.id.rangeToggle;
            // The toggle group and its two buttons are looked up separately, so each must carry
            // its own id in the layout.
            MaterialButtonToggleGroup rangeToggle = ViewBindings.findChildViewById(rootView, id);
            if (rangeToggle == null) {
                break missingId;
            }
            id = R.id.rangeWeek;
            MaterialButton rangeWeek = ViewBindings.findChildViewById(rootView, id);
            if (rangeWeek == null) {
                break missingId;
            }
            id = R.id.refreshing;
            LinearProgressIndicator refreshing = ViewBindings.findChildViewById(rootView, id);
            if (refreshing == null) {
                break missingId;
            }
            id = R.id.selected;
            TextView selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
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
            id = R.id.totalLabel;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }
            id = R.id.totalValue;
            TextView totalValue = ViewBindings.findChildViewById(rootView, id);
            if (totalValue == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned a view. The cast throws
            // ClassCastException if the root passed in is not a FrameLayout.
            return new FragmentDailyUsageBinding((FrameLayout) rootView, appList, average, chart,
                    rangeToday, rangeToggle, rangeWeek, refreshing, selected, stateLayout,
                    swipeRefresh, totalLabel, totalValue);
        }
        // A missing child is reported as NullPointerException naming the failed id in
        // package:id/name form, not as a null field.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
