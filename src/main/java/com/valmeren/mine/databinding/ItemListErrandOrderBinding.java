/*
 * Connects the views of the item_list_errand_order layout to typed fields, so callers can fill an
 * order row without repeated id lookups. Callers either inflate the layout, which goes through
 * bind, or pass an already inflated view straight to bind. bind checks fourteen child ids in a
 * fixed order and builds the object only when all of them are found. A binding that bind returns
 * therefore has every field set. If a child is absent, bind stops with a NullPointerException
 * naming that id's resource.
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

public final class ItemListErrandOrderBinding implements ViewBinding {
  /**
   * The layout's top view, which is also what getRoot hands back; bind fills it by casting the
   * given view to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivHandleBreak;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llPriceBreak;

  @NonNull
  public final AppCompatTextView tvBreakHint;

  @NonNull
  public final TextView tvBreakPrice;

  @NonNull
  public final AppCompatTextView tvFetch;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each reference as passed, with no checks of its own; only bind verifies that the views
   * exist before calling this.
   */
  public ItemListErrandOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayout clBottom, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivHandleBreak, @NonNull AppCompatImageView ivTag,
      @NonNull View line2, @NonNull LinearLayout llPriceBreak,
      @NonNull AppCompatTextView tvBreakHint, @NonNull TextView tvBreakPrice,
      @NonNull AppCompatTextView tvFetch, @NonNull AppCompatTextView tvSend,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.ivArrow = ivArrow;
    this.ivHandleBreak = ivHandleBreak;
    this.ivTag = ivTag;
    this.line2 = line2;
    this.llPriceBreak = llPriceBreak;
    this.tvBreakHint = tvBreakHint;
    this.tvBreakPrice = tvBreakPrice;
    this.tvFetch = tvFetch;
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
  public static ItemListErrandOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout size attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErrandOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build matching layout params, but attaching
    // is done by hand below: an inflate that attaches returns the parent instead of the item's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_list_errand_order, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErrandOrderBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error message below.
    int id;
    // Lookups run in declared order and the first absent id stops the search: if both btnPay and
    // tvTime are missing, the message names btnPay, the second one checked.
    missingId: {
      id = R.id.btnCancel;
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

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llPriceBreak;
      LinearLayout llPriceBreak = ViewBindings.findChildViewById(rootView, id);
      if (llPriceBreak == null) {
        break missingId;
      }

      id = R.id.tvBreakHint;
      AppCompatTextView tvBreakHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakHint == null) {
        break missingId;
      }

      id = R.id.tvBreakPrice;
      TextView tvBreakPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPrice == null) {
        break missingId;
      }

      id = R.id.tvFetch;
      AppCompatTextView tvFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvFetch == null) {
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

      // Reached only after all fourteen lookups found a view; the root is cast last, so a root
      // that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view message.
      return new ItemListErrandOrderBinding((ConstraintLayout) rootView, btnCancel, btnPay,
          clBottom, ivArrow, ivHandleBreak, ivTag, line2, llPriceBreak, tvBreakHint, tvBreakPrice,
          tvFetch, tvSend, tvStatus, tvTime);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvTime yields a message
    // ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
