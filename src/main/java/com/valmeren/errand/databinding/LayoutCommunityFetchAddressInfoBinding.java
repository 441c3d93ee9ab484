/*
 * Gives typed access to the layout_community_fetch_address_info views: a LinearLayout root, two
 * ConstraintLayout groups, two image views and eight text views. inflate builds the tree and hands
 * it to bind, or callers call bind on a tree they already hold. bind finds the twelve children by
 * ID and passes them with the root to the constructor, so a binding it returns has no null field.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class LayoutCommunityFetchAddressInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFetch;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final AppCompatImageView ivFetch;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final AppCompatTextView tvFetchAddress;

  @NonNull
  public final AppCompatTextView tvFetchArrow;

  @NonNull
  public final AppCompatTextView tvFetchCode;

  @NonNull
  public final AppCompatTextView tvFetchName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSendArrow;

  @NonNull
  public final AppCompatTextView tvSendName;

  public LayoutCommunityFetchAddressInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFetch, @NonNull ConstraintLayout clSend,
      @NonNull AppCompatImageView ivFetch, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatTextView tvEquipmentCode, @NonNull AppCompatTextView tvFetchAddress,
      @NonNull AppCompatTextView tvFetchArrow, @NonNull AppCompatTextView tvFetchCode,
      @NonNull AppCompatTextView tvFetchName, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSendArrow, @NonNull AppCompatTextView tvSendName) {
    this.rootView = rootView;
    this.clFetch = clFetch;
    this.clSend = clSend;
    this.ivFetch = ivFetch;
    this.ivSend = ivSend;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvFetchAddress = tvFetchAddress;
    this.tvFetchArrow = tvFetchArrow;
    this.tvFetchCode = tvFetchCode;
    this.tvFetchName = tvFetchName;
    this.tvPhone = tvPhone;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityFetchAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so the caller
    // attaches and sizes the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityFetchAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: inflate with true would return the parent rather than the
    // layout root, so addView below does the attaching and bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.layout_community_fetch_address_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityFetchAddressInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break out of this labeled block leaves it naming the
    // missing view; the block ends in a return, so the lines after it run only after a break.
    missingId: {
      id = R.id.clFetch;
      // findChildViewById returns null when no view under rootView has the ID; the assignment
      // casts the result, so a view of another class with this ID throws ClassCastException
      // instead.
      ConstraintLayout clFetch = ViewBindings.findChildViewById(rootView, id);
      if (clFetch == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.ivFetch;
      AppCompatImageView ivFetch = ViewBindings.findChildViewById(rootView, id);
      if (ivFetch == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tvEquipmentCode;
      AppCompatTextView tvEquipmentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentCode == null) {
        break missingId;
      }

      id = R.id.tvFetchAddress;
      AppCompatTextView tvFetchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchAddress == null) {
        break missingId;
      }

      id = R.id.tvFetchArrow;
      AppCompatTextView tvFetchArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchArrow == null) {
        break missingId;
      }

      id = R.id.tvFetchCode;
      AppCompatTextView tvFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchCode == null) {
        break missingId;
      }

      id = R.id.tvFetchName;
      AppCompatTextView tvFetchName = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchName == null) {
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

      // The cast to LinearLayout happens after all twelve lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new LayoutCommunityFetchAddressInfoBinding((LinearLayout) rootView, clFetch, clSend,
          ivFetch, ivSend, tvEquipmentCode, tvFetchAddress, tvFetchArrow, tvFetchCode, tvFetchName,
          tvPhone, tvSendArrow, tvSendName);
    }
    // getResourceName gives the full resource name, for example the package followed by
    // :id/tvPhone when tvPhone is absent; lookups stop at the first miss, so later missing views
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
