/*
 * Gives typed access to the seven required children of the activity_select_category layout, whose
 * root is a LinearLayout. inflate creates the tree and passes its root to bind, or a caller calls
 * bind directly on a tree it already has. bind returns an instance with every field filled, or it
 * throws and names the first id it could not find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivitySelectCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etOther;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvOtherHint;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Stores the eight references without checking them. Only bind guarantees that each one is a
   * found view.
   */
  public ActivitySelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etOther,
      @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlWeight,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvOtherHint,
      @NonNull AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etOther = etOther;
    this.rlOther = rlOther;
    this.rlWeight = rlWeight;
    this.rvCategory = rvCategory;
    this.tvOtherHint = tvOtherHint;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the root already typed as LinearLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, giving a detached root.
   */
  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, because the third argument is fixed at false. The root is added to
   * parent only when attachToParent is true, and that case needs a non-null parent or addView
   * throws.
   */
  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnConfirm first and tvWeight last, breaking at the first absent view. A tree missing
   * both rlWeight and tvWeight therefore reports rlWeight.
   */
  @NonNull
  public static ActivitySelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor below, and the code after the block reads the id that failed.
    missingId: {
      id = R.id.btnConfirm;
      // The generic result is cast to AppCompatButton here, so a view of another class under this
      // id throws ClassCastException.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etOther;
      AppCompatEditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.rlOther;
      RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.rlWeight;
      RelativeLayout rlWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvOtherHint;
      TextView tvOtherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHint == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound tree's top view is not a
      // LinearLayout.
      return new ActivitySelectCategoryBinding((LinearLayout) rootView, btnConfirm, etOther,
          rlOther, rlWeight, rvCategory, tvOtherHint, tvWeight);
    }
    // Only a break reaches this point. The message gives the full resource name, such as
    // "com.valmeren.errand:id/tvWeight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
