/*
 * Binds a layout whose root is itself an AppCompatButton, so rootView and confirmButton hold one
 * and the same view. inflate creates it from R.layout.layout_common_confirm_button and passes it
 * to bind, which does no child lookups and fails only on null or on a root of another type.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.valmeren.nft_login.R;

public final class LayoutCommonConfirmButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  public LayoutCommonConfirmButtonBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the button itself; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_common_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonConfirmButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check both fields of the binding could end up
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root, so it is cast rather than searched for; a root of another type
    // throws ClassCastException here.
    AppCompatButton confirmButton = (AppCompatButton) rootView;

    return new LayoutCommonConfirmButtonBinding((AppCompatButton) rootView, confirmButton);
  }
}
