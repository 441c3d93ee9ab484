/*
 * Gives typed access to the layout_community_order_bottom_detail views: a RelativeLayout root, one
 * image view and seven text views. inflate builds the tree and hands it to bind, which finds the
 * children by ID in a fixed order and throws NullPointerException naming the first one absent. The
 * root is held twice, as rootView and as relativeLayout2, and bind fills both from the same view.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class LayoutCommunityOrderBottomDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBx;

  /**
   * Refers to the same object as rootView, so changes made through either field are seen through
   * both.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBPrice;

  @NonNull
  public final TextView tvBTip;

  @NonNull
  public final TextView tvBTitle;

  @NonNull
  public final TextView tvBWeight;

  public LayoutCommunityOrderBottomDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBx, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvBPrice, @NonNull TextView tvBTip, @NonNull TextView tvBTitle,
      @NonNull TextView tvBWeight) {
    this.rootView = rootView;
    this.ivBx = ivBx;
    this.relativeLayout2 = relativeLayout2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBPrice = tvBPrice;
    this.tvBTip = tvBTip;
    this.tvBTitle = tvBTitle;
    this.tvBWeight = tvBWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityOrderBottomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityOrderBottomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for LayoutParams here; addView below does the attaching,
    // so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_community_order_bottom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityOrderBottomDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constant is ivBX while the field is ivBx; the lookup follows the constant, so
      // renaming the field does not touch the layout.
      id = R.id.ivBX;
      AppCompatImageView ivBx = ViewBindings.findChildViewById(rootView, id);
      if (ivBx == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view, so no null check is needed, but a root that
      // is not a RelativeLayout throws ClassCastException here, before the text views are
      // searched.
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView;

      id = R.id.tv1;
      // A null result breaks to the error lines below, as with every lookup in this block.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvBPrice;
      TextView tvBPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBPrice == null) {
        break missingId;
      }

      id = R.id.tvBTip;
      TextView tvBTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBTip == null) {
        break missingId;
      }

      id = R.id.tvBTitle;
      TextView tvBTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBTitle == null) {
        break missingId;
      }

      id = R.id.tvBWeight;
      TextView tvBWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBWeight == null) {
        break missingId;
      }

      return new LayoutCommunityOrderBottomDetailBinding((RelativeLayout) rootView, ivBx,
          relativeLayout2, tv1, tv2, tv3, tvBPrice, tvBTip, tvBTitle, tvBWeight);
    }
    // id still holds the failed lookup's ID; for example, if tvBTip is absent, the message names
    // it and tvBTitle and tvBWeight are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
