/*
 * Binds the item_list_order_code_confirm_express layout: a ConstraintLayout root with a logo
 * image, a divider view, a RecyclerView and two text views. inflate builds the tree and bind
 * resolves the five children by id in a fixed order. The first child it cannot find ends the
 * binding with an exception naming its id. On success every view is kept in a final field next to
 * the root.
 */
package com.valmeren.errand.databinding;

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

import com.valmeren.errand.R;

public final class ItemListOrderCodeConfirmExpressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivPostLogo;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPostName;

  public ItemListOrderCodeConfirmExpressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivPostLogo, @NonNull View line,
      @NonNull RecyclerView rvCode, @NonNull TextView tvLabel, @NonNull TextView tvPostName) {
    this.rootLayout = rootLayout;
    this.ivPostLogo = ivPostLogo;
    this.line = line;
    this.rvCode = rvCode;
    this.tvLabel = tvLabel;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListOrderCodeConfirmExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderCodeConfirmExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root for parent without attaching it. The addView call then attaches
    // it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_order_code_confirm_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderCodeConfirmExpressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Lookups run in the order ivPostLogo, line, rvCode, tvLabel, tvPostName, each writing id
    // first. A break reports the earliest missing one; if line and tvLabel are both absent, line
    // is named.
    missingId: {
      id = R.id.ivPostLogo;
      AppCompatImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view type carrying this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // Reached only after all five children were found. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ItemListOrderCodeConfirmExpressBinding((ConstraintLayout) rootView, ivPostLogo,
          line, rvCode, tvLabel, tvPostName);
    }
    // The numeric id is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
