/*
 * Binds the item_list_order_detail_code_express layout to typed fields: a ConstraintLayout holding
 * a logo image, a RecyclerView and two text views. inflate loads the layout and hands the root to
 * bind. bind requires all four children and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListOrderDetailCodeExpressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPostLogo;

  /**
   * bind only checks that this list view exists; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPostName;

  public ItemListOrderDetailCodeExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPostLogo, @NonNull RecyclerView rvCode,
      @NonNull TextView tvLabel, @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.ivPostLogo = ivPostLogo;
    this.rvCode = rvCode;
    this.tvLabel = tvLabel;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrderDetailCodeExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderDetailCodeExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this item's root. It is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_order_detail_code_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderDetailCodeExpressBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error message below.
    int id;
    // The order is ivPostLogo, rvCode, tvLabel, tvPostName; if the logo and the label are both
    // absent, only ivPostLogo is reported.
    missingId: {
      id = R.id.ivPostLogo;
      AppCompatImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.rvCode;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPostName;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ItemListOrderDetailCodeExpressBinding((ConstraintLayout) rootView, ivPostLogo,
          rvCode, tvLabel, tvPostName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
