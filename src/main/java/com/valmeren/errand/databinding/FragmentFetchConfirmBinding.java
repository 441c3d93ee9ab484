/*
 * Binds the views of the fragment_fetch_confirm layout, a ConstraintLayout root holding four
 * ConstraintLayout sections and eight text views, to typed fields. inflate creates the layout and
 * hands its root to bind; bind finds each child by id in field order and stops at the first
 * missing one with a NullPointerException naming it. A returned binding therefore has all twelve
 * fields set, and getRoot gives back the root that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class FragmentFetchConfirmBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * Typed as plain TextView, unlike the other text fields, so the layout may declare any TextView
   * class under this id.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoLabel;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvRemarkLabel;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTipLabel;

  /**
   * Assigns each reference without lookup or null check; bind is the path that makes sure the
   * views exist.
   */
  public FragmentFetchConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clRemark,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clTip, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoLabel,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvRemarkLabel,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTipLabel) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clRemark = clRemark;
    this.clTime = clTime;
    this.clTip = clTip;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvInfoLabel = tvInfoLabel;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the twelve children in field order; a missing one ends the block, and its id is
   * turned into the exception message below.
   */
  @NonNull
  public static FragmentFetchConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the view that was not found,
      // and only the first miss is reported.
      id = R.id.clInfo;
      // The search covers the children of rootView and their subtrees, not rootView itself, and
      // yields null when no view has the id.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clRemark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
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

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoLabel;
      AppCompatTextView tvInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLabel == null) {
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

      // Reached only when every lookup succeeded; a root of another type fails with
      // ClassCastException here, not with the missing-id message.
      return new FragmentFetchConfirmBinding((ConstraintLayout) rootView, clInfo, clRemark, clTime,
          clTip, tvHint, tvInfo, tvInfoLabel, tvRemark, tvRemarkLabel, tvTime, tvTip, tvTipLabel);
    }
    // getResourceName maps the failed id to its full name, package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFetchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFetchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; adding the view is done
    // below and only when asked.
    View root = inflater.inflate(R.layout.fragment_fetch_confirm, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
