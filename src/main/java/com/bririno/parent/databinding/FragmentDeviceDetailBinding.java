/*
 * Holds typed references to the device-detail screen, whose root is a LinearLayout, and its ten
 * child views: avatar, name, model and status texts, the slot count with its progress meter, the
 * parents and permissions lists, the toolbar and the unlink button. inflate creates the tree from
 * R.layout.fragment_device_detail and hands the root to bind. bind resolves every child by id
 * before the private constructor runs. A binding that exists therefore has no null view
 * references.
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
import com.bririno.parent.ui.common.MonogramView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MonogramView avatar;
    @NonNull
    public final TextView model;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout parentsList;
    @NonNull
    public final LinearLayout permissionsList;
    @NonNull
    public final TextView slots;
    @NonNull
    public final LinearProgressIndicator slotsMeter;
    @NonNull
    public final TextView status;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialButton unlink;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private FragmentDeviceDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull MonogramView avatar,
            @NonNull TextView model,
            @NonNull TextView name,
            @NonNull LinearLayout parentsList,
            @NonNull LinearLayout permissionsList,
            @NonNull TextView slots,
            @NonNull LinearProgressIndicator slotsMeter,
            @NonNull TextView status,
            @NonNull MaterialToolbar toolbar,
            @NonNull MaterialButton unlink) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.model = model;
        this.name = name;
        this.parentsList = parentsList;
        this.permissionsList = permissionsList;
        this.slots = slots;
        this.slotsMeter = slotsMeter;
        this.status = status;
        this.toolbar = toolbar;
        this.unlink = unlink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so layout_* attributes on the layout's root element produce no
        // layout params until the caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater in every case and attaches separately below, so root is the
        // layout's own top view. When parent is given it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
        // With attachToParent true, parent must not be null because addView is invoked on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
        int id;
        // Exiting this block by break always leads to the throw below, with id left at the lookup
        // that failed. For example, a layout without slotsMeter stops at that id, and status,
        // toolbar and unlink are not searched.
        missingId: {
            id = R.id.avatar;
            MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.model;
            TextView model = ViewBindings.findChildViewById(rootView, id);
            if (model == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.parentsList;
            LinearLayout parentsList = ViewBindings.findChildViewById(rootView, id);
            if (parentsList == null) {
                break missingId;
            }
            id = R.id.permissionsList;
            LinearLayout permissionsList = ViewBindings.findChildViewById(rootView, id);
            if (permissionsList == null) {
                break missingId;
            }
            id = R.id.slots;
            TextView slots = ViewBindings.findChildViewById(rootView, id);
            if (slots == null) {
                break missingId;
            }
            id = R.id.slotsMeter;
            // The meter and the slots text are separate lookups, so removing either view from the
            // layout makes bind fail.
            LinearProgressIndicator slotsMeter = ViewBindings.findChildViewById(rootView, id);
            if (slotsMeter == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.unlink;
            MaterialButton unlink = ViewBindings.findChildViewById(rootView, id);
            if (unlink == null) {
                break missingId;
            }
            // Only reached once all ten children were found. The root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new FragmentDeviceDetailBinding((LinearLayout) rootView, avatar, model, name,
                    parentsList, permissionsList, slots, slotsMeter, status, toolbar, unlink);
        }
        // The message uses getResourceName on the stored id, so it names the first child the
        // layout lacks.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
