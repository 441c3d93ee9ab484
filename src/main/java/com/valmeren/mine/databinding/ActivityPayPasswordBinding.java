/*
 * Binds the activity_pay_password layout: a LinearLayout root holding a commit button and a
 * PasswordInputView. inflate reads the layout and calls bind. bind finds both children by id and
 * builds the binding only when both are present; otherwise it throws a NullPointerException naming
 * the missing id. The public fields are then the caller's typed handles to those views.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.widget.PasswordInputView;
import com.valmeren.mine.R;

/**
 * pwdInput is a PasswordInputView from com.valmeren.base, so this module depends on that type being
 * present.
 */
public final class ActivityPayPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCommit;

    @NonNull
    public final PasswordInputView pwdInput;

    public ActivityPayPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCommit, @NonNull PasswordInputView pwdInput) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.pwdInput = pwdInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself; addView then attaches
        // it only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pay_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Example: if btnCommit exists but pwdInput does not, the break happens with id equal to
        // R.id.pwdInput, so the error names pwdInput.
        missingId: {
            id = R.id.btnCommit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.pwdInput;
            // findChildViewById returns the view typed by the assignment, so a view under this id
            // that is not a PasswordInputView would fail with ClassCastException rather than the
            // missing-id error.
            PasswordInputView pwdInput = ViewBindings.findChildViewById(rootView, id);
            if (pwdInput == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityPayPasswordBinding((LinearLayout) rootView, btnCommit, pwdInput);
        }
        // Reached only by a break; id still holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
