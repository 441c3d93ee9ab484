/*
 * Binds the activity_property_fee layout to sixteen typed child fields plus its ConstraintLayout
 * root. inflate creates the tree from R.layout.activity_property_fee and hands its root to bind.
 * bind checks the required ids one by one and builds the instance only when all of them are found;
 * otherwise it throws and names the first absent id. Callers keep the instance, use getRoot for
 * the view to display and use the fields for the views inside it.
 */
package com.valmeren.errand.databinding;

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

import com.valmeren.errand.R;

/**
 * The fields are public and final and are set once by the constructor, so they need no getters and
 * their references never change.
 */
public final class ActivityPropertyFeeBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts the view it receives to fill this field, while every
   * other field comes from a lookup under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final TextView tvHint;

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
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTipLabel;

  public ActivityPropertyFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clTip,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvAddressTitle,
      @NonNull AppCompatTextView tvEquipmentCode, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvRemarkLabel, @NonNull AppCompatTextView tvSendArrow,
      @NonNull AppCompatTextView tvSendName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTipLabel) {
    this.rootView = rootView;
    this.clRemark = clRemark;
    this.clSend = clSend;
    this.clTime = clTime;
    this.clTip = clTip;
    this.rvCategory = rvCategory;
    this.tvAddressTitle = tvAddressTitle;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
  }

  /**
   * Returns the stored root typed as ConstraintLayout instead of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller receives a detached root.
   */
  @NonNull
  public static ActivityPropertyFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed at false. A parent, when given, lends layout parameters, and
   * the root is added to it only if attachToParent is true. A true flag with a null parent fails
   * at addView.
   */
  @NonNull
  public static ActivityPropertyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_property_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attach. A missing id therefore throws while the root already
    // sits in parent.
    return bind(root);
  }

  /**
   * Tries the ids in the order written and stops at the first view it cannot find. For example,
   * clRemark is tried first, so a tree without it breaks at once and no other id is searched for.
   * The id reported is the last value assigned to id.
   */
  @NonNull
  public static ActivityPropertyFeeBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the error path after a break can still read it.
    int id;
    // Any break from this block skips the constructor call and goes straight to the exception.
    missingId: {
      id = R.id.clRemark;
      // The generic return of findChildViewById is cast to ConstraintLayout here, so a view of
      // another class under this id throws ClassCastException instead of returning null.
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clTip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvEquipmentCode;
      AppCompatTextView tvEquipmentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkLabel;
      AppCompatTextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvSendArrow;
      AppCompatTextView tvSendArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvSendArrow == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      AppCompatTextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipLabel;
      AppCompatTextView tvTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // all sixteen children are present.
      return new ActivityPropertyFeeBinding((ConstraintLayout) rootView, clRemark, clSend, clTime,
          clTip, rvCategory, tvAddressTitle, tvEquipmentCode, tvHint, tvPhone, tvRemark,
          tvRemarkLabel, tvSendArrow, tvSendName, tvTime, tvTip, tvTipLabel);
    }
    // Only a break reaches this point. The message carries the full resource name, for example
    // "com.valmeren.errand:id/clRemark".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
