/*
 * Exposes the button, the two hint text views and a spacer view of the
 * layout_order_detail_break_pay layout, plus the root LinearLayout under two names. The inflate
 * overloads create the view tree and pass it to bind, which checks four child IDs in turn. Bind
 * returns only when all four exist and throws otherwise. The parentLayout field needs no lookup
 * because it is the root itself.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-赔付支付模块父布局
 */
public final class LayoutOrderDetailBreakPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPayBreak;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Declared as a plain View, so any view class carrying the space10 ID satisfies the lookup.
   */
  @NonNull
  public final View space10;

  @NonNull
  public final AppCompatTextView tvBreakPayHint;

  @NonNull
  public final AppCompatTextView tvWeightPayHint;

  public LayoutOrderDetailBreakPayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPayBreak, @NonNull LinearLayout parentLayout,
      @NonNull View space10, @NonNull AppCompatTextView tvBreakPayHint,
      @NonNull AppCompatTextView tvWeightPayHint) {
    this.rootView = rootView;
    this.btnPayBreak = btnPayBreak;
    this.parentLayout = parentLayout;
    this.space10 = space10;
    this.tvBreakPayHint = tvBreakPayHint;
    this.tvWeightPayHint = tvWeightPayHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailBreakPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailBreakPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of the parent, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_order_detail_break_pay, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailBreakPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search first records its ID in id, so a break reports the first missing view among
    // btnPayBreak, space10, tvBreakPayHint and tvWeightPayHint, in that order.
    missingId: {
      id = R.id.btnPayBreak;
      AppCompatButton btnPayBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBreak == null) {
        break missingId;
      }

      // This line is a cast and not a search, so it never breaks to the error path. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.space10;
      View space10 = ViewBindings.findChildViewById(rootView, id);
      if (space10 == null) {
        break missingId;
      }

      id = R.id.tvBreakPayHint;
      AppCompatTextView tvBreakPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPayHint == null) {
        break missingId;
      }

      id = R.id.tvWeightPayHint;
      AppCompatTextView tvWeightPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightPayHint == null) {
        break missingId;
      }

      return new LayoutOrderDetailBreakPayBinding((LinearLayout) rootView, btnPayBreak, parentLayout,
          space10, tvBreakPayHint, tvWeightPayHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. id still holds the ID of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
