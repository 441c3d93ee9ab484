/*
 * Gives typed access to a payment-type row: a ConstraintLayout root holding a checkbox, an icon
 * and a title. inflate loads the layout without attaching it, optionally adds it to the parent,
 * then passes it to bind. bind resolves the three children in order and builds the binding only
 * when every one is present; otherwise it throws, naming the absent id.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class ItemRechargePayTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbHint;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView textTitle;

  public ItemRechargePayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbHint, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.cbHint = cbHint;
    this.icon = icon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_pay_type, parent, false);
    // Adding the root by hand after an unattached inflate still gives it layout params derived
    // from parent. A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargePayTypeBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: each failed lookup breaks out past the return, and id still holds
    // the id that was not found.
    missingId: {
      id = R.id.cbHint;
      AppCompatCheckBox cbHint = ViewBindings.findChildViewById(rootView, id);
      if (cbHint == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when cbHint and icon were both found.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemRechargePayTypeBinding((ConstraintLayout) rootView, cbHint, icon, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
