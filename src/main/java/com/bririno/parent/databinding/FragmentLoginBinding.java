/*
 * Collects the login form's views into one typed holder. inflate builds fragment_login and passes
 * the root to bind, which looks up nine children by id in field order and throws
 * NullPointerException with the resource name of the first one not found. An instance therefore
 * exists only with every field populated, and getRoot returns the LinearLayout root.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_login. divider is the included view_or_divider, bound through its own
 * binding.
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the nested binding rather than the divider view itself.
     */
    @NonNull
    public final ViewOrDividerBinding divider;
    /**
     * Each text field and its TextInputLayout wrapper are separate fields: email with emailLayout,
     * and password with passwordLayout.
     */
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final MaterialButton forgot;
    @NonNull
    public final MaterialButton google;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final MaterialButton submit;
    @NonNull
    public final MaterialButton toRegister;

    private FragmentLoginBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewOrDividerBinding divider,
            @NonNull TextInputEditText email,
            @NonNull TextInputLayout emailLayout,
            @NonNull MaterialButton forgot,
            @NonNull MaterialButton google,
            @NonNull TextInputEditText password,
            @NonNull TextInputLayout passwordLayout,
            @NonNull MaterialButton submit,
            @NonNull MaterialButton toRegister) {
        this.rootView = rootView;
        this.divider = divider;
        this.email = email;
        this.emailLayout = emailLayout;
        this.forgot = forgot;
        this.google = google;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.submit = submit;
        this.toRegister = toRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller adds the root wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that only the branch below attaches, and that
        // branch needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            // Looked up as a plain View. The typed wrapper comes from ViewOrDividerBinding.bind
            // below.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so anything it throws surfaces
            // before email is checked.
            ViewOrDividerBinding binding_divider = ViewOrDividerBinding.bind(divider);
            // Example: a layout lacking forgot and submit breaks at forgot, the fourth lookup, so
            // the message names forgot and submit is never searched for.
            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.forgot;
            MaterialButton forgot = ViewBindings.findChildViewById(rootView, id);
            if (forgot == null) {
                break missingId;
            }
            id = R.id.google;
            MaterialButton google = ViewBindings.findChildViewById(rootView, id);
            if (google == null) {
                break missingId;
            }
            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.submit;
            MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            id = R.id.toRegister;
            MaterialButton toRegister = ViewBindings.findChildViewById(rootView, id);
            if (toRegister == null) {
                break missingId;
            }
            // Reached only after all nine lookups. The LinearLayout cast is the last step that can
            // fail.
            return new FragmentLoginBinding((LinearLayout) rootView, binding_divider, email,
                    emailLayout, forgot, google, password, passwordLayout, submit, toRegister);
        }
        // getResourceName maps the id stored at the break to its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
