/*
 * Gives typed access to the fragment_send_confirm layout: a ConstraintLayout root, four
 * ConstraintLayout sections and eight text views. Both inflate overloads inflate the layout and
 * hand its root to bind. bind resolves the twelve required children in a fixed order and stops at
 * the first one that is absent. Callers that already hold an inflated view can call bind directly.
 * The binding keeps final references that stay tied to that one view tree.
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

public final class FragmentSendConfirmBinding implements ViewBinding {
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
   * The only plain TextView here. The other seven text fields are AppCompatTextView, and each
   * lookup in bind is assigned to the matching declared type.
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
   * Copies each argument into its field with no lookup or check of its own. A caller using this
   * constructor directly is responsible for passing views that belong together.
   */
  public FragmentSendConfirmBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentSendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without a container's layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root itself, which bind
    // expects. Attaching, when asked, happens in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendConfirmBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.clInfo;
      // Each lookup searches the children of rootView, not rootView itself. The result is cast to
      // the declared type at assignment, so a child of an incompatible class would fail with
      // ClassCastException here instead of reaching the null check.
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

      // Checks run top to bottom, so if tvHint and tvTip were both absent the error would name
      // tvHint, the one reached first.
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

      // The cast of the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentSendConfirmBinding((ConstraintLayout) rootView, clInfo, clRemark, clTime,
          clTip, tvHint, tvInfo, tvInfoLabel, tvRemark, tvRemarkLabel, tvTime, tvTip, tvTipLabel);
    }
    // getResourceName returns the ID's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
