/*
 * Gives typed access to the registration form in fragment_register: the name, email, password and
 * confirm fields with their layouts, the terms checkbox and its error text, three buttons, the
 * toolbar and the nested divider binding. The inflate overloads create the layout and pass it to
 * bind. bind checks all fifteen ids one after another and builds the binding only when every view
 * exists. If any view is missing, no instance is created, and the exception names that view's id.
 * The binding keeps only final references to views owned by the inflated hierarchy.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_register. termsError is required even while it is hidden.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id from the root, like confirmLayout, so the binding does not check that this field
     * sits inside that layout.
     */
    @NonNull
    public final TextInputEditText confirm;
    @NonNull
    public final TextInputLayout confirmLayout;
    /**
     * Holds a nested binding, not a view; its root is the view found under R.id.divider.
     */
    @NonNull
    public final ViewOrDividerBinding divider;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final MaterialButton google;
    @NonNull
    public final TextInputEditText name;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final MaterialButton submit;
    @NonNull
    public final MaterialCheckBox terms;
    @NonNull
    public final TextView termsError;
    @NonNull
    public final MaterialButton toLogin;
    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentRegisterBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextInputEditText confirm,
            @NonNull TextInputLayout confirmLayout,
            @NonNull ViewOrDividerBinding divider,
            @NonNull TextInputEditText email,
            @NonNull TextInputLayout emailLayout,
            @NonNull MaterialButton google,
            @NonNull TextInputEditText name,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputEditText password,
            @NonNull TextInputLayout passwordLayout,
            @NonNull MaterialButton submit,
            @NonNull MaterialCheckBox terms,
            @NonNull TextView termsError,
            @NonNull MaterialButton toLogin,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.confirmLayout = confirmLayout;
        this.divider = divider;
        this.email = email;
        this.emailLayout = emailLayout;
        this.google = google;
        this.name = name;
        this.nameLayout = nameLayout;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.submit = submit;
        this.terms = terms;
        this.termsError = termsError;
        this.toLogin = toLogin;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets it supply layout params without adding
        // the view; adding happens only in the branch below.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in declaration order; on the first null, id names the missing view.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order only decides which id is reported when several are missing: with
            // email and toolbar both absent, the message names email.
            id = R.id.confirm;
            // Only the root's children are searched, and a root that is not a ViewGroup returns
            // null here, so the first id, confirm, is reported. When ids repeat, the first child
            // subtree containing one wins.
            TextInputEditText confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.confirmLayout;
            TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }
            id = R.id.divider;
            // Taken as a plain View, because the included layout is handed to its own binding
            // class on the next step.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The divider is bound before email and the later ids are checked, so this call runs
            // even when a later lookup then fails.
            ViewOrDividerBinding binding_divider = ViewOrDividerBinding.bind(divider);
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
            id = R.id.google;
            MaterialButton google = ViewBindings.findChildViewById(rootView, id);
            if (google == null) {
                break missingId;
            }
            id = R.id.name;
            TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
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
            id = R.id.terms;
            MaterialCheckBox terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }
            id = R.id.termsError;
            // Looked up like any other view; visibility plays no part in the lookup.
            TextView termsError = ViewBindings.findChildViewById(rootView, id);
            if (termsError == null) {
                break missingId;
            }
            id = R.id.toLogin;
            MaterialButton toLogin = ViewBindings.findChildViewById(rootView, id);
            if (toLogin == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all fifteen lookups have succeeded, so a
            // root of another type that holds every id fails here with ClassCastException.
            return new FragmentRegisterBinding((LinearLayout) rootView, confirm, confirmLayout,
                    binding_divider, email, emailLayout, google, name, nameLayout, password,
                    passwordLayout, submit, terms, termsError, toLogin, toolbar);
        }
        // id still holds the value set just before the failed lookup. The message appends its
        // resource name, in the form package:id/termsError.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
