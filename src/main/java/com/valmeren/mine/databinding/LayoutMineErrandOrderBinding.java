/*
 * Binds the layout_mine_errand_order layout: a ConstraintLayout root, a RecyclerView, a TextView
 * and an AppCompatTextView. The inflate methods build the tree and call bind. bind resolves the
 * three children in a fixed order and returns the instance only if all are present; otherwise it
 * throws with the first missing id. Two of the field names differ from the ids they are read from.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutMineErrandOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView tvOrderMore;

  public LayoutMineErrandOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView orderList, @NonNull TextView titleText,
      @NonNull AppCompatTextView tvOrderMore) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.titleText = titleText;
    this.tvOrderMore = tvOrderMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineErrandOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineErrandOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the check below does, and with attachToParent true it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_errand_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineErrandOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The field orderList is filled from the id rvOrder, so an error message for it names
      // rvOrder, not orderList.
      id = R.id.rvOrder;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // titleText comes from the id tv3; that id name, not the field name, is what appears if the
      // view is missing.
      id = R.id.tv3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The found view must be an AppCompatTextView to match this field's type.
      id = R.id.tvOrderMore;
      AppCompatTextView tvOrderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutMineErrandOrderBinding((ConstraintLayout) rootView, orderList, titleText,
          tvOrderMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
