/*
 * Binds the order success layout, a LinearLayout root with two buttons and a title TextView, into
 * final fields. inflate creates the view tree without attaching it, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up btnCommit, btnDetail and tvTitle in that
 * order and throws a NullPointerException naming the first missing id. If all three are found, it
 * casts the root and builds the binding.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivityOrderSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Performs no checks of its own. The two AppCompatButton arguments share a type, so swapping
   * btnCommit and btnDetail would compile and bind each field to the other's view.
   */
  public ActivityOrderSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCommit,
      @NonNull AppCompatButton btnDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnDetail = btnDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSuccessBinding bind(@NonNull View view) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(view, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(view, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, and it runs only after all
      // three lookups succeed.
      return new ActivityOrderSuccessBinding((LinearLayout) view, btnCommit, btnDetail, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Passing attachToParent true with a null viewGroup fails at addView, so a parent must be
   * supplied whenever attaching is requested.
   */
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.activity_order_success, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
}
