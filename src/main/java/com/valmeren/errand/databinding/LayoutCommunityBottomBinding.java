/*
 * Holds typed references for a bottom bar with a ConstraintLayout root, a button, and three text
 * views. container is not a separate child; it is the root itself. Both inflate overloads inflate
 * the layout, optionally attach it, and call bind. bind checks btnConfirm, casts the root, then
 * checks tvDetail, tvHeJi and tvPayPrice. It throws with the name of the first missing id.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class LayoutCommunityBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Button found under id btnConfirm.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * The same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView detail;

  /**
   * Found under id tvHeJi.
   */
  @NonNull
  public final TextView total;

  @NonNull
  public final TextView payPrice;

  public LayoutCommunityBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView detail, @NonNull TextView total, @NonNull TextView payPrice) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.detail = detail;
    this.total = total;
    this.payPrice = payPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The explicit addView attaches when asked and needs
    // parent non-null then.
    View root = inflater.inflate(R.layout.layout_community_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ConstraintLayout root therefore throws
      // ClassCastException only after btnConfirm was found, and before tvDetail is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvDetail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // If tvDetail was found but this id is absent, id is left at tvHeJi and the message names
      // it.
      id = R.id.tvHeJi;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      return new LayoutCommunityBottomBinding((ConstraintLayout) rootView, confirmButton, container,
          detail, total, payPrice);
    }
    // Resolves the last tried id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
