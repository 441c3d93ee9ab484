/*
 * Binds the activity_edit_express_code layout, a LinearLayout root with one required RecyclerView.
 * inflate creates the layout and forwards its root to bind. bind either wraps the root and that
 * child, or throws naming the missing id.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivityEditExpressCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCode;

  public ActivityEditExpressCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCode) {
    this.rootView = rootView;
    this.rvCode = rvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditExpressCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditExpressCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_express_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditExpressCodeBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; its id is reported below.
    int id;
    missingId: {
      // The layout id is rv while the field is rvCode, so the field name does not follow the id
      // here.
      id = R.id.rv;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      // With a single lookup, success depends only on a RecyclerView with id rv existing under the
      // root, plus the root being a LinearLayout.
      return new ActivityEditExpressCodeBinding((LinearLayout) rootView, rvCode);
    }
    // Reports package:id/rv when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
