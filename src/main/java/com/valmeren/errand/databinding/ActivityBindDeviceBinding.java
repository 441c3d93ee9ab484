/*
 * Binds the device-binding form. `inflate` builds `R.layout.activity_bind_device` and passes the
 * root to `bind`. `bind` finds eight child views — a commit button, four edit fields and three
 * text views — and stores them with the root in final fields. Lookups run in a fixed order and
 * stop at the first missing view, which is named in the thrown exception. The one-argument
 * `inflate` and direct calls to `bind` end in the same checks, so every returned binding has all
 * eight views.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final AppCompatEditText etFloor;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etNo;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUptown;

  /**
   * Assigns the views as given without checking them; `bind` is the path that guarantees each one
   * was found under the root.
   */
  public ActivityBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatEditText etDeviceName,
      @NonNull AppCompatEditText etFloor, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etNo, @NonNull TextView tvArea, @NonNull TextView tvPhone,
      @NonNull TextView tvUptown) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etDeviceName = etDeviceName;
    this.etFloor = etFloor;
    this.etName = etName;
    this.etNo = etNo;
    this.tvArea = tvArea;
    this.tvPhone = tvPhone;
    this.tvUptown = tvUptown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when `attachToParent` is true, because the adding happens in the
    // next step. This way `bind` always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if the layout lacks `etFloor`, `btnCommit` and `etDeviceName` are found, `id`
    // becomes `R.id.etFloor`, the break skips the remaining five lookups, and the message names
    // that ID.
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etDeviceName;
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.etFloor;
      AppCompatEditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNo;
      AppCompatEditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUptown;
      TextView tvUptown = ViewBindings.findChildViewById(rootView, id);
      if (tvUptown == null) {
        break missingId;
      }

      // The root view itself must be a `LinearLayout`; a different root type throws
      // `ClassCastException` here.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, btnCommit, etDeviceName, etFloor,
          etName, etNo, tvArea, tvPhone, tvUptown);
    }
    // Reached only through a break, so `id` is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
