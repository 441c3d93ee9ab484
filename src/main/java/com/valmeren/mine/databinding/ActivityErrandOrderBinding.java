/*
 * Binds the errand-order layout, a LinearLayout root holding a ViewPager and a SlidingTabLayout,
 * to final fields. inflate builds the tree, and bind checks that both children exist before
 * constructing, so a binding never holds one without the other.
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

public final class ActivityErrandOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerOrder;

  @NonNull
  public final SlidingTabLayout tabOrder;

  public ActivityErrandOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pagerOrder, @NonNull SlidingTabLayout tabOrder) {
    this.rootView = rootView;
    this.pagerOrder = pagerOrder;
    this.tabOrder = tabOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrandOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrandOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_errand_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrandOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.pagerOrder;
      ViewPager pagerOrder = ViewBindings.findChildViewById(rootView, id);
      if (pagerOrder == null) {
        break missingId;
      }

      id = R.id.tabOrder;
      SlidingTabLayout tabOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabOrder == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast to LinearLayout throws ClassCastException if bind was
      // given a root of another type.
      return new ActivityErrandOrderBinding((LinearLayout) rootView, pagerOrder, tabOrder);
    }
    // If pagerOrder is found but tabOrder is not, id equals R.id.tabOrder here and the message
    // names its id/tabOrder entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
