/*
 * Binds the activity_write_off_code layout: two AppCompatButtons, an AppCompatEditText and a
 * TextView under a LinearLayoutCompat root. Callers get a binding either from inflate, which
 * inflates unattached, optionally adds the root to parent and calls bind, or from bind on a tree
 * they inflated themselves. bind checks the four children in a fixed order and fails on the first
 * missing one.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityWriteOffCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCode;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Held as AppCompatEditText so callers can read the entered text through this reference; the
   * binding itself neither reads nor checks it.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final TextView tvPhone;

  public ActivityWriteOffCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCode, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatEditText etCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteOffCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteOffCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_write_off_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteOffCodeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // The lookup order btnCode, btnConfirm, etCode, tvPhone decides which ID the error names. If
    // etCode and tvPhone are both missing, id is R.id.etCode at the break and tvPhone is never
    // checked.
    missingId: {
      id = R.id.btnCode;
      AppCompatButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityWriteOffCodeBinding((LinearLayoutCompat) rootView, btnCode, btnConfirm,
          etCode, tvPhone);
    }
    // Reached only through a break; the resource name of id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
