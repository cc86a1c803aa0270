/*
 * Gives typed access to the icon, its box and the text of one item_bullet row. Both inflate
 * overloads end in bind. bind checks the three ids in order and builds the binding only when all
 * three views exist; otherwise it throws and names the missing id. The binding keeps nothing but
 * final references into the inflated row.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;

/**
 * Binding for item_bullet: an icon in a tinted box beside one line of text.
 */
public final class ItemBulletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout iconBox;
    @NonNull
    public final TextView text;

    private ItemBulletBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull FrameLayout iconBox,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconBox = iconBox;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBulletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBulletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params; the view is added
        // solely in the branch below.
        View root = inflater.inflate(R.layout.item_bullet, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static ItemBulletBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById looks only in the root's children. For a root that is not a
            // ViewGroup it returns null, and icon is reported as missing.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Found from the root independently of icon, so nesting between the two is not checked
            // here.
            id = R.id.iconBox;
            FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
            if (iconBox == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after all three lookups have passed, so a root of
            // another type holding every id throws ClassCastException here.
            return new ItemBulletBinding((LinearLayout) rootView, icon, iconBox, text);
        }
        // Example: if icon and iconBox are found and text is not, id is R.id.text, and the message
        // ends with its resource name, of the form package:id/text.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
