/*
 * Gives typed access to one onboarding page's title, body, icon and two chip labels. inflate
 * creates the layout detached, optionally adds it to the given parent, and then delegates to bind.
 * bind is the only place a binding is built, and it runs only after every child lookup has
 * succeeded. A missing child ends in a NullPointerException that carries the resource name of that
 * view, so code that holds a binding can use every field without null checks.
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

/**
 * Binding for item_onboarding_page, one page of the onboarding pager.
 */
public final class ItemOnboardingPageBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind casts the inflated root to that type before
     * storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView body;
    @NonNull
    public final TextView chipBottom;
    @NonNull
    public final TextView chipTop;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    private ItemOnboardingPageBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView body,
            @NonNull TextView chipBottom,
            @NonNull TextView chipTop,
            @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.chipBottom = chipBottom;
        this.chipTop = chipTop;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a view with no container: no layout params come from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params; false stops the inflater from
        // adding the view. A true attachToParent needs a non-null parent, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if body and chipBottom are found but chipTop is not, the break leaves id
            // equal to R.id.chipTop, and the icon and title lookups are skipped.
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.chipBottom;
            TextView chipBottom = ViewBindings.findChildViewById(rootView, id);
            if (chipBottom == null) {
                break missingId;
            }
            id = R.id.chipTop;
            TextView chipTop = ViewBindings.findChildViewById(rootView, id);
            if (chipTop == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Runs only once all five views are found. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ItemOnboardingPageBinding((LinearLayout) rootView, body, chipBottom,
                    chipTop, icon, title);
        }
        // The exception is unchecked, so it reaches callers of inflate and bind without a throws
        // clause. Its message gives the resource name of the missing view rather than the raw
        // integer id.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
