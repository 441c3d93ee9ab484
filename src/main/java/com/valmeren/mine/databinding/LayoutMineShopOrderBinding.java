/*
 * Binds the layout_mine_shop_order layout: a ConstraintLayout root, a RecyclerView and a TextView.
 * The inflate methods create the tree and pass it to bind. bind finds both children by id,
 * rvShopOrder first and then tv3. It either returns the instance or throws, naming the first id it
 * did not find.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutMineShopOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView titleText;

  public LayoutMineShopOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView orderList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineShopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching follows when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_shop_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineShopOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // orderList is read from the id rvShopOrder, which differs from the errand layout's rvOrder
      // even though both fields share the name orderList.
      id = R.id.rvShopOrder;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // titleText uses the id tv3, the same id name the errand order layout uses for its title
      // field.
      id = R.id.tv3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // type.
      return new LayoutMineShopOrderBinding((ConstraintLayout) rootView, orderList, titleText);
    }
    // id is rvShopOrder or tv3, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
