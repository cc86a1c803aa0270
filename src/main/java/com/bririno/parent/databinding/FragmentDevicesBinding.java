/*
 * Holds typed references to the device-list screen: a LinearLayout root with the toolbar, an info
 * text, a RecyclerView list, an empty-state text and an add button. inflate creates
 * R.layout.fragment_devices and passes the root to bind, which looks up all five children by id
 * and builds the binding only when each is present. The list and the empty text are both required,
 * so the layout must contain both even if only one is shown at a time.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDevicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton add;
    @NonNull
    public final TextView empty;
    @NonNull
    public final TextView info;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentDevicesBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton add,
            @NonNull TextView empty,
            @NonNull TextView info,
            @NonNull RecyclerView list,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.add = add;
        this.empty = empty;
        this.info = info;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach. Root layout_* attributes are then not
        // applied as layout params until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so root is the layout's top view. attachToParent is then
        // handled by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDevicesBinding bind(@NonNull View rootView) {
        // Keeps the id being searched so that, after a break, the throw can name it.
        int id;
        // Searches in the order add, empty, info, list, toolbar and stops at the first miss. If
        // only list is absent, id ends as R.id.list and toolbar is not searched.
        missingId: {
            id = R.id.add;
            MaterialButton add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Built only when all five lookups succeeded. The cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentDevicesBinding((LinearLayout) rootView, add, empty, info, list,
                    toolbar);
        }
        // Reports the missing child by its resource name rather than leaving a null field.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
