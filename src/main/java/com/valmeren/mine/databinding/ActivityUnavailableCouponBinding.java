/*
 * Binds the activity_unavailable_coupon layout: a LinearLayout root holding a ViewPager and a
 * SlidingTabLayout. inflate builds the tree and passes it to bind. bind finds the pager and the
 * tab by ID, throws naming the first missing one, and otherwise builds the binding.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmeren.mine.R;

public final class ActivityUnavailableCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * no ID lookup can fail for this field.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * bind does not link the tab to pager; the two are only held side by side.
   */
  @NonNull
  public final SlidingTabLayout tab;

  public ActivityUnavailableCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager, @NonNull LinearLayout root, @NonNull SlidingTabLayout tab) {
    this.rootView = rootView;
    this.pager = pager;
    this.root = root;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnavailableCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnavailableCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unavailable_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnavailableCouponBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Sits between the two lookups but can only fail with ClassCastException, since it reuses
      // the root rather than calling findChildViewById.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new ActivityUnavailableCouponBinding((LinearLayout) rootView, pager, root, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
