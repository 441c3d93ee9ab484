/*
 * Binds the errand-order-detail layout, a NestedScrollView wrapping one required LinearLayout, to
 * final fields. inflate builds the tree, and bind verifies the child exists before constructing.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityErrandOrderDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Found by id under the scroll root; bind throws rather than build the binding if it is absent.
   */
  @NonNull
  public final LinearLayout llContent;

  public ActivityErrandOrderDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrandOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrandOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; with attachToParent true the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.activity_errand_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrandOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new ActivityErrandOrderDetailBinding((NestedScrollView) rootView, llContent);
    }
    // With a single lookup, reaching here always means llContent was missing, so id is
    // R.id.llContent and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
