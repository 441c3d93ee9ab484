/*
 * Binds the operate record layout, a LinearLayout root holding a ViewPager and a SlidingTabLayout,
 * into typed final fields. inflate builds the layout without attaching it, adds it to a parent
 * only when asked, and calls bind. bind looks up pagerRecord and then tabOperate, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valmeren.errand.databinding;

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
import com.valmeren.errand.R;

public final class ActivityOperateRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The pager and the tab strip are only referenced here and are not linked to each other; the
   * screen has to connect them.
   */
  @NonNull
  public final ViewPager pagerRecord;

  @NonNull
  public final SlidingTabLayout tabOperate;

  public ActivityOperateRecordBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerRecord,
      @NonNull SlidingTabLayout tabOperate) {
    this.rootView = rootView;
    this.pagerRecord = pagerRecord;
    this.tabOperate = tabOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If pagerRecord is missing, id is still R.id.pagerRecord when the block is left, so the message
   * names it and tabOperate is never looked up.
   */
  @NonNull
  public static ActivityOperateRecordBinding bind(@NonNull View view) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pagerRecord;
      ViewPager pagerRecord = ViewBindings.findChildViewById(view, id);
      if (pagerRecord == null) {
        break missingId;
      }

      id = R.id.tabOperate;
      SlidingTabLayout tabOperate = ViewBindings.findChildViewById(view, id);
      if (tabOperate == null) {
        break missingId;
      }

      return new ActivityOperateRecordBinding((LinearLayout) view, pagerRecord, tabOperate);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOperateRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ActivityOperateRecordBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the LinearLayout root that
    // bind casts, not viewGroup.
    View root = layoutInflater.inflate(R.layout.activity_operate_record, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
}
