/*
 * Holds typed references to the forgot-password screen: a LinearLayout root with a toolbar, an
 * email form group (input layout, edit text and submit button), and a sent group (body text,
 * resend and back-to-login buttons). inflate builds R.layout.fragment_forgot_password and passes
 * the root to bind. bind looks up all nine children by id before constructing the binding. Both
 * groups are resolved together, whatever their visibility, so code can switch between them without
 * further lookups. Every field is final, so the references stay fixed for the binding's lifetime.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton backToLogin;
    /**
     * The text field itself, separate from emailLayout, the wrapper that holds it.
     */
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailLayout;
    /**
     * Both group containers are held as LinearLayout, so each id must sit on a LinearLayout or its
     * children, or the lookup result will not match this type.
     */
    @NonNull
    public final LinearLayout formGroup;
    @NonNull
    public final MaterialButton resend;
    @NonNull
    public final TextView sentBody;
    @NonNull
    public final LinearLayout sentGroup;
    @NonNull
    public final MaterialButton submit;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind is the only caller and passes views that are already non-null.
     */
    private FragmentForgotPasswordBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton backToLogin,
            @NonNull TextInputEditText email,
            @NonNull TextInputLayout emailLayout,
            @NonNull LinearLayout formGroup,
            @NonNull MaterialButton resend,
            @NonNull TextView sentBody,
            @NonNull LinearLayout sentGroup,
            @NonNull MaterialButton submit,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.backToLogin = backToLogin;
        this.email = email;
        this.emailLayout = emailLayout;
        this.formGroup = formGroup;
        this.resend = resend;
        this.sentBody = sentBody;
        this.sentGroup = sentGroup;
        this.submit = submit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so root layout_* attributes give no layout params
        // until the view is placed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own top view. A given parent only
        // supplies layout params here; attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        // A true flag with a null parent fails on the addView call, so callers that attach must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
        // id survives the labelled block, so a break leaves it on the failed lookup for the
        // message below.
        int id;
        // Lookups go backToLogin, email, emailLayout, formGroup, resend, sentBody, sentGroup,
        // submit, toolbar. A layout lacking only emailLayout stops there with id equal to
        // R.id.emailLayout, and the remaining six children are not searched.
        missingId: {
            id = R.id.backToLogin;
            MaterialButton backToLogin = ViewBindings.findChildViewById(rootView, id);
            if (backToLogin == null) {
                break missingId;
            }
            id = R.id.email;
            // email and emailLayout are looked up separately by their own ids, so each must be
            // present in the layout.
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.formGroup;
            LinearLayout formGroup = ViewBindings.findChildViewById(rootView, id);
            if (formGroup == null) {
                break missingId;
            }
            id = R.id.resend;
            MaterialButton resend = ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
                break missingId;
            }
            id = R.id.sentBody;
            TextView sentBody = ViewBindings.findChildViewById(rootView, id);
            if (sentBody == null) {
                break missingId;
            }
            id = R.id.sentGroup;
            LinearLayout sentGroup = ViewBindings.findChildViewById(rootView, id);
            if (sentGroup == null) {
                break missingId;
            }
            id = R.id.submit;
            MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed. The root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new FragmentForgotPasswordBinding((LinearLayout) rootView, backToLogin, email,
                    emailLayout, formGroup, resend, sentBody, sentGroup, submit, toolbar);
        }
        // Thrown for the first missing child, with that id's resource name in the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
