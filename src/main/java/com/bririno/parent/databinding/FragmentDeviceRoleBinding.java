/*
 * Holds typed references to the device-role layout: a LinearLayout root holding two buttons, child
 * and parent. inflate builds R.layout.fragment_device_role and passes the root to bind. bind
 * requires both buttons before constructing the binding.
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

import com.bririno.parent.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeviceRoleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton child;
    /**
     * This field shares its name with the ViewGroup parameter of inflate; inside that static
     * method, parent always means the parameter.
     */
    @NonNull
    public final MaterialButton parent;

    private FragmentDeviceRoleBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton child,
            @NonNull MaterialButton parent) {
        this.rootView = rootView;
        this.child = child;
        this.parent = parent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. Attaching, if asked for,
        // happens through addView on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.fragment_device_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceRoleBinding bind(@NonNull View rootView) {
        int id;
        // child is looked up first. If both buttons are missing, the exception names R.id.child.
        missingId: {
            id = R.id.child;
            MaterialButton child = ViewBindings.findChildViewById(rootView, id);
            if (child == null) {
                break missingId;
            }
            id = R.id.parent;
            // This local parent is the button, not a ViewGroup.
            MaterialButton parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentDeviceRoleBinding((LinearLayout) rootView, child, parent);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
