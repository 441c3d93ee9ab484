/*
 * Holds typed references to eighteen views of the item_list_errand_order_1 layout, plus its
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up each
 * view by id in a fixed order, and only when every one is found does it build the instance through
 * the constructor. The first id it cannot find ends binding with a NullPointerException naming
 * that id. All fields are final and are set once, so a new tree needs a new call to bind.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListErrandOrder1Binding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; every other field is a view found by id below
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * clBottom is typed LinearLayout, so callers get only LinearLayout members, and the layout must
   * use a matching class for bind to assign it.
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
   * line1, line2 and space10 are declared as plain View, so callers can use only View methods such
   * as setVisibility on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayoutCompat llWeightInfo;

  @NonNull
  public final View space10;

  @NonNull
  public final AppCompatTextView tvBreakHint;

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

  @NonNull
  public final AppCompatTextView tvWeightHint;

  @NonNull
  public final AppCompatTextView tvWeightInfo;

  /**
   * Stores the views it is given without checking them; bind is the path that ensures each
   * argument is non-null and comes from under the same root.
   */
  public ItemListErrandOrder1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayout clBottom, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivHandleBreak, @NonNull AppCompatImageView ivTag,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayoutCompat llWeightInfo,
      @NonNull View space10, @NonNull AppCompatTextView tvBreakHint,
      @NonNull AppCompatTextView tvFetch, @NonNull TextView tvRemark,
      @NonNull AppCompatTextView tvSend, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvWeightHint, @NonNull AppCompatTextView tvWeightInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.ivArrow = ivArrow;
    this.ivHandleBreak = ivHandleBreak;
    this.ivTag = ivTag;
    this.line1 = line1;
    this.line2 = line2;
    this.llWeightInfo = llWeightInfo;
    this.space10 = space10;
    this.tvBreakHint = tvBreakHint;
    this.tvFetch = tvFetch;
    this.tvRemark = tvRemark;
    this.tvSend = tvSend;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWeightHint = tvWeightHint;
    this.tvWeightInfo = tvWeightInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListErrandOrder1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params,
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErrandOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.item_list_errand_order_1, parent, false);
    // The root is added here, after inflation, so the bound root is the child just added to parent
    // rather than parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErrandOrder1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order. When several are absent, the message names the earliest
      // one: with tvFetch and tvSend both missing, the exception names tvFetch, because its check
      // runs first and leaves the block.
      id = R.id.btnCancel;
      // findChildViewById returns its match as the declared type without a check, so a view of
      // another class under this id fails here with ClassCastException rather than with the
      // missing-view message.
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

      id = R.id.llWeightInfo;
      // llWeightInfo and the weight hint and info views that follow are in this binding but not in
      // the order_2 one, so code shared between the two cannot rely on them.
      LinearLayoutCompat llWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWeightInfo == null) {
        break missingId;
      }

      id = R.id.space10;
      View space10 = ViewBindings.findChildViewById(rootView, id);
      if (space10 == null) {
        break missingId;
      }

      id = R.id.tvBreakHint;
      AppCompatTextView tvBreakHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakHint == null) {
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

      id = R.id.tvWeightHint;
      AppCompatTextView tvWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightHint == null) {
        break missingId;
      }

      id = R.id.tvWeightInfo;
      AppCompatTextView tvWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightInfo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast still needs the layout's top
      // view to be a ConstraintLayout.
      return new ItemListErrandOrder1Binding((ConstraintLayout) rootView, btnCancel, btnPay,
          clBottom, ivArrow, ivHandleBreak, ivTag, line1, line2, llWeightInfo, space10, tvBreakHint,
          tvFetch, tvRemark, tvSend, tvStatus, tvTime, tvWeightHint, tvWeightInfo);
    }
    // id still holds the value assigned just before the break, and getResourceName turns it into
    // the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
