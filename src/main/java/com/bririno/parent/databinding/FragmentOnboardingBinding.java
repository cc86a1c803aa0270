/*
 * Holds the onboarding screen's pager, indicator tabs and two buttons as typed fields. Both
 * inflate overloads produce fragment_onboarding and delegate to bind. bind finds each required
 * child under the root in field order and either returns a complete instance or throws
 * NullPointerException naming the first view not found. The lookups are independent of each other:
 * the dot tabs and the pager are only stored side by side, and no link between them is made here.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bririno.parent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_onboarding: the pager, its dot tabs and the next and skip buttons.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout dots;
    @NonNull
    public final MaterialButton next;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final MaterialButton skip;

    private FragmentOnboardingBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout dots,
            @NonNull MaterialButton next,
            @NonNull ViewPager2 pager,
            @NonNull MaterialButton skip) {
        this.rootView = rootView;
        this.dots = dots;
        this.next = next;
        this.pager = pager;
        this.skip = skip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The branch below does it and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // dots is checked first, so a layout missing both dots and pager reports dots.
            id = R.id.dots;
            TabLayout dots = ViewBindings.findChildViewById(rootView, id);
            if (dots == null) {
                break missingId;
            }
            id = R.id.next;
            MaterialButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.skip;
            MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only once all four children were found.
            return new FragmentOnboardingBinding((LinearLayout) rootView, dots, next, pager, skip);
        }
        // The message ends with the full resource name of the missing id.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
