/*
 * Binds the views of the layout_order_detail_order_info_1 layout to typed final fields so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree from that
 * layout resource and pass it to bind. bind finds nine child views by id in a fixed order, casts
 * the root to LinearLayout and hands everything to the constructor. A binding holds only these
 * view references, and each call to bind creates a new instance.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutOrderDetailOrderInfo1Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; the nine other fields are views that bind
   * found beneath it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final RelativeLayout rlNum;

  @NonNull
  public final AppCompatTextView tvDeliveryTime;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Stores the given views unchanged and checks nothing, so callers that build a binding directly
   * must pass views from the same tree; bind does this by finding every view under one root.
   */
  public LayoutOrderDetailOrderInfo1Binding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView ivCopy, @NonNull RelativeLayout rlNum,
      @NonNull AppCompatTextView tvDeliveryTime, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvOrderNo, @NonNull AppCompatTextView tvOrderTime,
      @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvWeight) {
    this.root = root;
    this.ivCopy = ivCopy;
    this.rlNum = rlNum;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvNum = tvNum;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvRemark = tvRemark;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutOrderDetailOrderInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailOrderInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from parent
    // while leaving attachment to the addView below; a true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_order_detail_order_info_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailOrderInfo1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the failed lookup; for example, if tvOrderNo is absent, ivCopy through
    // tvNum succeed and the message names tvOrderNo.
    missingId: {
      id = R.id.ivCopy;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.rlNum;
      RelativeLayout rlNum = ViewBindings.findChildViewById(rootView, id);
      if (rlNum == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      AppCompatTextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new LayoutOrderDetailOrderInfo1Binding((LinearLayout) rootView, ivCopy, rlNum,
          tvDeliveryTime, tvNum, tvOrderNo, tvOrderTime, tvOrderType, tvRemark, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
