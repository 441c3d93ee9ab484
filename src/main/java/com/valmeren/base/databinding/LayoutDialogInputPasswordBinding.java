/*
 * Gives typed access to the views of layout_dialog_input_password: a button, an image view, a
 * PasswordInputView and a TextView under a ConstraintLayout root. Inflation goes through bind,
 * which checks the four children exist and only then constructs the instance.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;
import com.valmeren.base.widget.PasswordInputView;

public final class LayoutDialogInputPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final PasswordInputView pwdInput;

  @NonNull
  public final TextView tvForget;

  public LayoutDialogInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivX, @NonNull PasswordInputView pwdInput,
      @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivX = ivX;
    this.pwdInput = pwdInput;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, as no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters still apply, then added only when
    // attachToParent is true; a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Exits at the first null with id naming it; if pwdInput and tvForget are both absent,
    // pwdInput is reported.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivX;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.pwdInput;
      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      PasswordInputView pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutDialogInputPasswordBinding((ConstraintLayout) rootView, btnOk, ivX, pwdInput,
          tvForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
