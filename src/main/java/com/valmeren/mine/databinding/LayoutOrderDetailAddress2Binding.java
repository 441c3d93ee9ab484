/*
 * Holds typed references to a ConstraintLayout root and its eight AppCompatTextView children from
 * the layout_order_detail_address_2 layout. Callers reach the views either by inflating through
 * one of the two inflate overloads or by calling bind on a view that has already been inflated.
 * Both paths end in bind, which checks the children one at a time in a fixed order. Bind returns a
 * binding only once all eight are found and otherwise throws, naming the first missing one.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-发货-目的信息
 */
public final class LayoutOrderDetailAddress2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvAddress2;

  @NonNull
  public final AppCompatTextView tvName2;

  @NonNull
  public final AppCompatTextView tvNo2;

  @NonNull
  public final AppCompatTextView tvPhone2;

  @NonNull
  public final AppCompatTextView tvTitle2;

  /**
   * Only stores the references and checks nothing, so a direct caller must pass views that really
   * belong to this root; bind is the path that guarantees that.
   */
  public LayoutOrderDetailAddress2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tvAddress2,
      @NonNull AppCompatTextView tvName2, @NonNull AppCompatTextView tvNo2,
      @NonNull AppCompatTextView tvPhone2, @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAddress2 = tvAddress2;
    this.tvName2 = tvName2;
    this.tvNo2 = tvNo2;
    this.tvPhone2 = tvPhone2;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root then carries no parent
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the new root, not the parent, while parent
    // still decides which layout params the root receives.
    View root = inflater.inflate(R.layout.layout_order_detail_address_2, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation succeeds. A null parent combined with
      // attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailAddress2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order tv1, tv2, tv3, tvAddress2, tvName2, tvNo2, tvPhone2, tvTitle2.
    // The first null breaks out, and id keeps that view's ID for the message below. For example,
    // if tv1 through tvAddress2 exist but tvName2 does not, the exception names tvName2 and the
    // remaining three are never searched.
    missingId: {
      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      AppCompatTextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      AppCompatTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvNo2;
      AppCompatTextView tvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tvPhone2;
      AppCompatTextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutOrderDetailAddress2Binding((ConstraintLayout) rootView, tv1, tv2, tv3,
          tvAddress2, tvName2, tvNo2, tvPhone2, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolving id to its resource name makes the message show which view is missing instead of a
    // bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
