/*
 * Binds the item_list_errand_order_2 layout: thirteen views found by id below a ConstraintLayout
 * root. It has the same button, image, line and text fields as the order_1 binding, without the
 * weight, break-hint and spacer views. inflate produces the tree and passes its root to bind. bind
 * either returns a fully populated instance or throws a NullPointerException naming the first
 * missing id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListErrandOrder2Binding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * Typed LinearLayout, so only LinearLayout members are reachable through it, and the layout has
   * to use a class that fits that type.
   */
  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivHandleBreak;

  @NonNull
  public final AppCompatImageView ivTag;

  /**
   * line1 and line2 are declared as plain View, so only View methods apply to them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvFetch;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the views as given, with no checks; bind supplies views that are already non-null.
   */
  public ItemListErrandOrder2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayout clBottom, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivHandleBreak, @NonNull AppCompatImageView ivTag,
      @NonNull View line1, @NonNull View line2, @NonNull AppCompatTextView tvFetch,
      @NonNull TextView tvRemark, @NonNull AppCompatTextView tvSend, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.ivArrow = ivArrow;
    this.ivHandleBreak = ivHandleBreak;
    this.ivTag = ivTag;
    this.line1 = line1;
    this.line2 = line2;
    this.tvFetch = tvFetch;
    this.tvRemark = tvRemark;
    this.tvSend = tvSend;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListErrandOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes yield no layout params, and the returned
    // root is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErrandOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; inflating with true would
    // return parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.item_list_errand_order_2, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the bound root as this layout's top view, now a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErrandOrder2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in field order, so when both tvRemark and tvTime are absent the exception
      // names tvRemark, the earlier check.
      id = R.id.btnCancel;
      // A null result means no view under rootView has this id; a view with the id but of another
      // class fails on assignment with ClassCastException.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clBottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivHandleBreak;
      AppCompatImageView ivHandleBreak = ViewBindings.findChildViewById(rootView, id);
      if (ivHandleBreak == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvFetch;
      AppCompatTextView tvFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvFetch == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSend;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast requires a ConstraintLayout
      // as the layout's top view.
      return new ItemListErrandOrder2Binding((ConstraintLayout) rootView, btnCancel, btnPay,
          clBottom, ivArrow, ivHandleBreak, ivTag, line1, line2, tvFetch, tvRemark, tvSend,
          tvStatus, tvTime);
    }
    // id keeps the value set right before the failed lookup, so the message names exactly that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
