/*
 * Holds typed references to the views of the activity_pet_confirm layout, so callers reach each
 * view without repeating id lookups. The static inflate methods build the tree from
 * R.layout.activity_pet_confirm and pass its root to bind. A caller can also call bind directly on
 * a tree it already has. bind finds every required child by id and calls the constructor only
 * after all lookups succeed, so an instance from bind has all twenty-four child fields filled.
 * getRoot returns the top ConstraintLayout, which is the view a caller puts on screen.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

/**
 * Every field is final and set only in the constructor, so an instance points at the same views
 * for its whole life. A new view tree needs a new instance from bind or inflate.
 */
public final class ActivityPetConfirmBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it is given to fill this field. The other
   * fields come from id lookups below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final AppCompatEditText etOther;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatImageView ivAddNum;

  @NonNull
  public final AppCompatImageView ivReduceNum;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvServiceType;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvOtherHint;

  @NonNull
  public final TextView tvPetHint;

  @NonNull
  public final AppCompatTextView tvPhone;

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

  @NonNull
  public final AppCompatTextView tvUpload;

  public ActivityPetConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSend, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clTip, @NonNull AppCompatEditText etOther,
      @NonNull AppCompatEditText etRemark, @NonNull AppCompatImageView ivAddNum,
      @NonNull AppCompatImageView ivReduceNum, @NonNull RelativeLayout rlOther,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvImg,
      @NonNull RecyclerView rvServiceType, @NonNull TextView tvAddressTitle,
      @NonNull AppCompatTextView tvEquipmentCode, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvNum, @NonNull TextView tvOtherHint,
      @NonNull TextView tvPetHint, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSendArrow, @NonNull AppCompatTextView tvSendName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTipLabel, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.clTime = clTime;
    this.clTip = clTip;
    this.etOther = etOther;
    this.etRemark = etRemark;
    this.ivAddNum = ivAddNum;
    this.ivReduceNum = ivReduceNum;
    this.rlOther = rlOther;
    this.rvCategory = rvCategory;
    this.rvImg = rvImg;
    this.rvServiceType = rvServiceType;
    this.tvAddressTitle = tvAddressTitle;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvHint = tvHint;
    this.tvNum = tvNum;
    this.tvOtherHint = tvOtherHint;
    this.tvPetHint = tvPetHint;
    this.tvPhone = tvPhone;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
    this.tvUpload = tvUpload;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The root is
   * created detached, and the caller decides where it goes.
   */
  @NonNull
  public static ActivityPetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. A given parent therefore only supplies layout
   * parameters for the root, and the root is added by hand afterwards if asked. A true flag needs
   * a non-null parent; with null, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityPetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pet_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. A tree that lacks a required id therefore throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. id
   * always holds the last id tried, which is the id the code after the block reports. For example,
   * a tree that lacks both tvTip and tvUpload fails on tvTip, because tvTip is checked first, and
   * tvUpload is never searched for.
   */
  @NonNull
  public static ActivityPetConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still in scope after a break.
    int id;
    // A labelled block used in place of nested ifs: any break skips the constructor call at its
    // end and lands on the error path below.
    missingId: {
      id = R.id.clSend;
      // findChildViewById searches below rootView, so the root's own id plays no part here. The
      // result is cast to the declared type through generic inference, so a view of another class
      // under this id fails here with ClassCastException.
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

      id = R.id.etOther;
      AppCompatEditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.etRemark;
      AppCompatEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivAddNum;
      AppCompatImageView ivAddNum = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNum == null) {
        break missingId;
      }

      id = R.id.ivReduceNum;
      AppCompatImageView ivReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceNum == null) {
        break missingId;
      }

      id = R.id.rlOther;
      RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.rvServiceType;
      RecyclerView rvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceType == null) {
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

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOtherHint;
      TextView tvOtherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHint == null) {
        break missingId;
      }

      id = R.id.tvPetHint;
      TextView tvPetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHint == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityPetConfirmBinding((ConstraintLayout) rootView, clSend, clTime, clTip,
          etOther, etRemark, ivAddNum, ivReduceNum, rlOther, rvCategory, rvImg, rvServiceType,
          tvAddressTitle, tvEquipmentCode, tvHint, tvNum, tvOtherHint, tvPetHint, tvPhone,
          tvSendArrow, tvSendName, tvTime, tvTip, tvTipLabel, tvUpload);
    }
    // Reached only through a break. getResourceName gives the full name, such as
    // "com.valmeren.errand:id/tvUpload", so the message says which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so this path never produces an instance
    // that holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
