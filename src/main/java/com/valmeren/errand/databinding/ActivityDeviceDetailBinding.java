/*
 * Holds typed references to the views of the activity_device_detail layout: a LinearLayout root
 * and nineteen required children, among them the btnUnbind button, the ivBack image, the llManage
 * and rlTitle containers, and many text views. Both inflate overloads build the layout and hand
 * its root to bind. bind looks up every child by id in a fixed order, and either builds the
 * binding or throws naming the first id it could not find. Callers then use the public final
 * fields, and getRoot returns the same root view that bind received.
 */
package com.valmeren.errand.databinding;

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

import com.valmeren.errand.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; bind fails with ClassCastException if the
   * layout root is any other view type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUnbind;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final AppCompatTextView tvAuthorization;

  @NonNull
  public final AppCompatTextView tvAuthorizationManage;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final TextView tvUptown;

  /**
   * Stores the references as given, with no lookups or null checks. The non-null promise on each
   * field comes from bind, which only calls this after every lookup has succeeded.
   */
  public ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUnbind, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llManage, @NonNull ConstraintLayout rlTitle, @NonNull TextView tvArea,
      @NonNull AppCompatTextView tvAuthorization, @NonNull AppCompatTextView tvAuthorizationManage,
      @NonNull AppCompatTextView tvEdit, @NonNull TextView tvFloor, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvPermission, @NonNull TextView tvPhone,
      @NonNull TextView tvPower, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnlock,
      @NonNull TextView tvUptown) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.ivBack = ivBack;
    this.llManage = llManage;
    this.rlTitle = rlTitle;
    this.tvArea = tvArea;
    this.tvAuthorization = tvAuthorization;
    this.tvAuthorizationManage = tvAuthorizationManage;
    this.tvEdit = tvEdit;
    this.tvFloor = tvFloor;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPermission = tvPermission;
    this.tvPhone = tvPhone;
    this.tvPower = tvPower;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.tvUptown = tvUptown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root gets no layout
    // params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root. With true, inflate would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // Attaching happens here, after inflation. parent must be non-null whenever attachToParent is
    // true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnUnbind;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A view with that id but of another class fails this assignment with ClassCastException
      // rather than taking the break.
      AppCompatButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llManage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAuthorization;
      AppCompatTextView tvAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorization == null) {
        break missingId;
      }

      id = R.id.tvAuthorizationManage;
      AppCompatTextView tvAuthorizationManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationManage == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tvUptown;
      TextView tvUptown = ViewBindings.findChildViewById(rootView, id);
      if (tvUptown == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found their views.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, btnUnbind, ivBack, llManage,
          rlTitle, tvArea, tvAuthorization, tvAuthorizationManage, tvEdit, tvFloor, tvName, tvNo,
          tvPermission, tvPhone, tvPower, tvStatus, tvTime, tvTitle, tvUnlock, tvUptown);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into
    // package:type/entry form. For example, if tvPower were the first missing view, the message
    // would end in package:id/tvPower.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, before any field could ever be
    // read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
