/*
 * Binds the help-request form. `inflate` builds `R.layout.activity_common_help` and passes its
 * root to `bind`. `bind` must find fifteen child views: three `ConstraintLayout` groups, a remark
 * field, an image `RecyclerView` and ten text views. `bind` walks them in a fixed order and throws
 * at the first missing one, so callers get either a complete binding or an exception naming one
 * ID. All fields are final and point into the single inflated tree.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivityCommonHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * `clSend`, `clTime` and `clTip` are `ConstraintLayout` containers found below the root,
   * separate from the root `ConstraintLayout` itself.
   */
  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final TextView tvHint;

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

  /**
   * Takes all sixteen views positionally, so their order must match the parameter list exactly.
   * Several share a type and would not be caught by the compiler if swapped.
   */
  public ActivityCommonHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSend, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clTip, @NonNull AppCompatEditText etRemark,
      @NonNull RecyclerView rvImg, @NonNull TextView tvAddressTitle,
      @NonNull AppCompatTextView tvEquipmentCode, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvSendArrow,
      @NonNull AppCompatTextView tvSendName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTipLabel,
      @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.clTime = clTime;
    this.clTip = clTip;
    this.etRemark = etRemark;
    this.rvImg = rvImg;
    this.tvAddressTitle = tvAddressTitle;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand afterwards means `bind` always
    // receives the new root. A null `parent` with `attachToParent` true fails at `addView`.
    View root = inflater.inflate(R.layout.activity_common_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out of this block, skipping the return and leaving `id` on that
    // view. For example, with `tvHint` absent, the first seven views pass, `id` becomes
    // `R.id.tvHint`, and the seven views after it are never searched.
    missingId: {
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

      id = R.id.etRemark;
      AppCompatEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvEquipmentCode;
      // The generic lookup result is assigned to a typed local, so a view of a different class
      // under this ID throws `ClassCastException` here rather than returning null.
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

      // The root must be a `ConstraintLayout` for this cast to succeed.
      return new ActivityCommonHelpBinding((ConstraintLayout) rootView, clSend, clTime, clTip,
          etRemark, rvImg, tvAddressTitle, tvEquipmentCode, tvHint, tvPhone, tvSendArrow,
          tvSendName, tvTime, tvTip, tvTipLabel, tvUpload);
    }
    // Builds the message from the resource name of the first missing ID, so the error names a view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
