/*
 * Binds the layout_mine_data_list layout: a ConstraintLayout root that doubles as contentLayout, a
 * ClassicsFooter, a RecyclerView and a SmartRefreshLayout. The inflate methods create the tree and
 * hand it to bind. bind checks footer_bar, takes contentLayout from the root, and then checks
 * recycler_view_list and refresh_layout in that order. Any missing view stops binding with an
 * exception that names its id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutMineDataListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter footerBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutMineDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter footerBar, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerViewList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footerBar = footerBar;
    this.contentLayout = contentLayout;
    this.recyclerViewList = recyclerViewList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-specific layout params without adding it;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_mine_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineDataListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // footer_bar is checked first, so a missing footer is reported even when later views are
      // also absent.
      id = R.id.footer_bar;
      ClassicsFooter footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up. A non-ConstraintLayout root throws
      // ClassCastException here, after footer_bar has already been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view_list;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView and contentLayout are the same view object.
      return new LayoutMineDataListBinding((ConstraintLayout) rootView, footerBar, contentLayout,
          recyclerViewList, refreshLayout);
    }
    // id is footer_bar, recycler_view_list or refresh_layout, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
