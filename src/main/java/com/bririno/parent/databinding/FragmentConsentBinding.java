/*
 * Gathers the consent screen's seven views into one typed holder whose fields are all non-null.
 * Both inflate overloads create fragment_consent and end in bind. bind searches the root's
 * descendants by id in a fixed order and stops at the first miss with a NullPointerException
 * naming that view's resource. The fields are final, so each instance keeps the views that were
 * found at bind time.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for fragment_consent. toolbar, readOnlyNote and footer are all required, whichever of
 * them the mode shows.
 */
public final class FragmentConsentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton accept;
    @NonNull
    public final MaterialCheckBox agree;
    @NonNull
    public final LinearLayout canList;
    @NonNull
    public final LinearLayout childList;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView readOnlyNote;
    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentConsentBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton accept,
            @NonNull MaterialCheckBox agree,
            @NonNull LinearLayout canList,
            @NonNull LinearLayout childList,
            @NonNull LinearLayout footer,
            @NonNull TextView readOnlyNote,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.accept = accept;
        this.agree = agree;
        this.canList = canList;
        this.childList = childList;
        this.footer = footer;
        this.readOnlyNote = readOnlyNote;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching, if asked for, happens in the branch below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static FragmentConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // accept is searched first, so if accept and toolbar were both absent the message
            // would name accept.
            id = R.id.accept;
            MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
            if (accept == null) {
                break missingId;
            }
            id = R.id.agree;
            MaterialCheckBox agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }
            id = R.id.canList;
            // The lookup result is assigned to a LinearLayout variable, so a view with this id of
            // another type throws ClassCastException here rather than a missing-view error. The
            // same holds for childList and footer.
            LinearLayout canList = ViewBindings.findChildViewById(rootView, id);
            if (canList == null) {
                break missingId;
            }
            id = R.id.childList;
            LinearLayout childList = ViewBindings.findChildViewById(rootView, id);
            if (childList == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.readOnlyNote;
            TextView readOnlyNote = ViewBindings.findChildViewById(rootView, id);
            if (readOnlyNote == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // All seven lookups have succeeded. The root cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FragmentConsentBinding((LinearLayout) rootView, accept, agree, canList,
                    childList, footer, readOnlyNote, toolbar);
        }
        // Builds the message from the full resource name of the id left by the break.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
