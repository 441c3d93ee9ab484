/*
 * Binds the views of the errand order confirmation layout into typed, non-null fields, so screen
 * code can reach each widget without its own lookups. inflate builds
 * R.layout.activity_errand_order_confirm without attaching it, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up 31 child views by id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * when every lookup succeeds does it cast the root to ConstraintLayout and call the constructor.
 * An instance holds nothing but these references, and each is set once and never changes.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

/**
 * Holds the root plus 31 child views, all final and assigned only in the constructor.
 */
public final class ActivityErrandOrderConfirmBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the view
   * callers attach or display.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final AppCompatImageView ivAddNum;

  @NonNull
  public final AppCompatImageView ivReduceNum;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llCodeEmpty;

  @NonNull
  public final LinearLayout llExpressCode;

  @NonNull
  public final RelativeLayout rlChangeExpressCode;

  /**
   * Only the reference is kept; bind sets no adapter or layout manager on it, so the screen must
   * set them up before any rows appear.
   */
  @NonNull
  public final RecyclerView rvExpressCode;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final AppCompatTextView tvCouponLabel;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final TextView tvHeJi;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvRemarkLabel;

  @NonNull
  public final AppCompatTextView tvSendArrow;

  @NonNull
  public final AppCompatTextView tvSendName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Stores each argument as given, with no null check of its own; bind is the path that ensures
   * every argument was actually found. The argument order must match the field list, because
   * swapping two arguments of the same type, such as two ConstraintLayouts, still compiles but
   * binds the wrong view.
   */
  public ActivityErrandOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clRemark,
      @NonNull ConstraintLayout clSend, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clWeight, @NonNull AppCompatImageView ivAddNum,
      @NonNull AppCompatImageView ivReduceNum, @NonNull AppCompatImageView ivSend,
      @NonNull LinearLayout llCodeEmpty, @NonNull LinearLayout llExpressCode,
      @NonNull RelativeLayout rlChangeExpressCode, @NonNull RecyclerView rvExpressCode,
      @NonNull TextView tvCouponHint, @NonNull AppCompatTextView tvCouponLabel,
      @NonNull TextView tvCouponNum, @NonNull AppCompatTextView tvCouponPrice,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvEquipmentCode,
      @NonNull TextView tvHeJi, @NonNull TextView tvHint, @NonNull AppCompatTextView tvNum,
      @NonNull TextView tvPayPrice, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvRemarkLabel,
      @NonNull AppCompatTextView tvSendArrow, @NonNull AppCompatTextView tvSendName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clCoupon = clCoupon;
    this.clRemark = clRemark;
    this.clSend = clSend;
    this.clTime = clTime;
    this.clWeight = clWeight;
    this.ivAddNum = ivAddNum;
    this.ivReduceNum = ivReduceNum;
    this.ivSend = ivSend;
    this.llCodeEmpty = llCodeEmpty;
    this.llExpressCode = llExpressCode;
    this.rlChangeExpressCode = rlChangeExpressCode;
    this.rvExpressCode = rvExpressCode;
    this.tvCouponHint = tvCouponHint;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDetail = tvDetail;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvHeJi = tvHeJi;
    this.tvHint = tvHint;
    this.tvNum = tvNum;
    this.tvPayPrice = tvPayPrice;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of view for the
   * id. Each step overwrites id before it looks, so when a break fires, id still holds the one
   * that was missing. For example, if the layout lacks tvPhone, the first 24 lookups pass, id is
   * left as R.id.tvPhone, and the error message names that resource.
   */
  @NonNull
  public static ActivityErrandOrderConfirmBinding bind(@NonNull View view) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the return and jump straight to the error path
    // with a single break, rather than nesting 31 if statements.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(view, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(view, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCoupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(view, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.clRemark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(view, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(view, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(view, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clWeight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(view, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.ivAddNum;
      AppCompatImageView ivAddNum = ViewBindings.findChildViewById(view, id);
      if (ivAddNum == null) {
        break missingId;
      }

      id = R.id.ivReduceNum;
      AppCompatImageView ivReduceNum = ViewBindings.findChildViewById(view, id);
      if (ivReduceNum == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(view, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llCodeEmpty;
      LinearLayout llCodeEmpty = ViewBindings.findChildViewById(view, id);
      if (llCodeEmpty == null) {
        break missingId;
      }

      id = R.id.llExpressCode;
      LinearLayout llExpressCode = ViewBindings.findChildViewById(view, id);
      if (llExpressCode == null) {
        break missingId;
      }

      id = R.id.rlChangeExpressCode;
      RelativeLayout rlChangeExpressCode = ViewBindings.findChildViewById(view, id);
      if (rlChangeExpressCode == null) {
        break missingId;
      }

      id = R.id.rvExpressCode;
      RecyclerView rvExpressCode = ViewBindings.findChildViewById(view, id);
      if (rvExpressCode == null) {
        break missingId;
      }

      id = R.id.tvCouponHint;
      TextView tvCouponHint = ViewBindings.findChildViewById(view, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      AppCompatTextView tvCouponLabel = ViewBindings.findChildViewById(view, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(view, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(view, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(view, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEquipmentCode;
      AppCompatTextView tvEquipmentCode = ViewBindings.findChildViewById(view, id);
      if (tvEquipmentCode == null) {
        break missingId;
      }

      id = R.id.tvHeJi;
      TextView tvHeJi = ViewBindings.findChildViewById(view, id);
      if (tvHeJi == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(view, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(view, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(view, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(view, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(view, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkLabel;
      AppCompatTextView tvRemarkLabel = ViewBindings.findChildViewById(view, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvSendArrow;
      AppCompatTextView tvSendArrow = ViewBindings.findChildViewById(view, id);
      if (tvSendArrow == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      AppCompatTextView tvSendName = ViewBindings.findChildViewById(view, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(view, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout. It runs only after all 31 lookups have succeeded.
      return new ActivityErrandOrderConfirmBinding((ConstraintLayout) view, btnConfirm, clBottom,
          clCoupon, clRemark, clSend, clTime, clWeight, ivAddNum, ivReduceNum, ivSend, llCodeEmpty,
          llExpressCode, rlChangeExpressCode, rvExpressCode, tvCouponHint, tvCouponLabel, tvCouponNum, tvCouponPrice, tvDetail, tvEquipmentCode, tvHeJi, tvHint, tvNum, tvPayPrice, tvPhone, tvRemark, tvRemarkLabel, tvSendArrow, tvSendName, tvTime, tvWeight);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = view.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever receives a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller adds it where it is needed.
   */
  @NonNull
  public static ActivityErrandOrderConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * viewGroup must be non-null whenever attachToParent is true, because addView is then called on
   * it.
   */
  @NonNull
  public static ActivityErrandOrderConfirmBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns the layout's own top view rather than the
    // parent, and bind needs that top view. A non-null viewGroup is still used to build the root's
    // layout params.
    View root = layoutInflater.inflate(R.layout.activity_errand_order_confirm, viewGroup, false);
    if (attachToParent) {
      // Attaching after inflation gives the same view tree as attachToRoot true, while root still
      // points at the layout's top view.
      viewGroup.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root may already be inside
    // viewGroup when the exception is thrown.
    return bind(root);
  }
}
