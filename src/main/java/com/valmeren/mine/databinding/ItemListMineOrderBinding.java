/*
 * Binds the item_list_mine_order layout, a ConstraintLayout with two text views, to typed fields.
 * inflate loads the layout and hands it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListMineOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id orderTip, so a missing-view message names orderTip, not this
   * field's name.
   */
  @NonNull
  public final AppCompatTextView orderTipText;

  /**
   * Filled from the view with id tv; the field name differs from the id it is looked up by.
   */
  @NonNull
  public final AppCompatTextView secondaryText;

  public ItemListMineOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView orderTipText, @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.orderTipText = orderTipText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_mine_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMineOrderBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.orderTip;
      AppCompatTextView orderTipText = ViewBindings.findChildViewById(rootView, id);
      if (orderTipText == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws a
      // ClassCastException rather than the missing-view message.
      return new ItemListMineOrderBinding((ConstraintLayout) rootView, orderTipText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
