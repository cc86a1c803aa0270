/*
 * Wraps the child-download screen's views in one typed holder. inflate creates
 * fragment_child_download, either detached or attached to a parent, and always finishes in bind.
 * bind searches the root's children for the three required views in turn and either returns a
 * fully populated instance or throws NullPointerException naming the first view not found. The
 * root is kept as a LinearLayout.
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

/**
 * Binding for fragment_child_download: the toolbar, the link text and the download button.
 */
public final class FragmentChildDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton download;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView url;

    private FragmentChildDownloadBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton download,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView url) {
        this.rootView = rootView;
        this.download = download;
        this.toolbar = toolbar;
        this.url = url;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflater from attaching. The branch below attaches
        // instead, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_child_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static FragmentChildDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.download;
            MaterialButton download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.url;
            TextView url = ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }
            // The root cast is the last step, so a root that is not a LinearLayout throws
            // ClassCastException only after all three children were found.
            return new FragmentChildDownloadBinding((LinearLayout) rootView, download, toolbar,
                    url);
        }
        // Example: a layout missing both toolbar and url stops at toolbar, so the message carries
        // toolbar's resource name and url is never searched for.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
