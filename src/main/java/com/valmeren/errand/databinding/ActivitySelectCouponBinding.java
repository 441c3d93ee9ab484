/*
 * Wraps the activity_select_coupon layout: a LinearLayout root that holds a FrameLayout, a
 * ViewPager and a SlidingTabLayout, each found by id in bind. inflate builds the tree and calls
 * bind, and bind throws if any of the three is absent.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmeren.errand.R;

public final class ActivitySelectCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCoupon;

  @NonNull
  public final ViewPager pagerRecord;

  @NonNull
  public final SlidingTabLayout tabCoupon;

  /**
   * Keeps the four references exactly as passed, with no checks.
   */
  public ActivitySelectCouponBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCoupon, @NonNull ViewPager pagerRecord,
      @NonNull SlidingTabLayout tabCoupon) {
    this.rootView = rootView;
    this.flCoupon = flCoupon;
    this.pagerRecord = pagerRecord;
    this.tabCoupon = tabCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request. A true flag requires
   * a non-null parent.
   */
  @NonNull
  public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks flCoupon, then pagerRecord, then tabCoupon, and stops at the first that is missing. If
   * pagerRecord is absent, tabCoupon is never looked up, and the message names pagerRecord.
   */
  @NonNull
  public static ActivitySelectCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flCoupon;
      FrameLayout flCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flCoupon == null) {
        break missingId;
      }

      id = R.id.pagerRecord;
      ViewPager pagerRecord = ViewBindings.findChildViewById(rootView, id);
      if (pagerRecord == null) {
        break missingId;
      }

      id = R.id.tabCoupon;
      SlidingTabLayout tabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tabCoupon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new ActivitySelectCouponBinding((LinearLayout) rootView, flCoupon, pagerRecord,
          tabCoupon);
    }
    // The message names the missing view in full, such as "com.valmeren.errand:id/tabCoupon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
