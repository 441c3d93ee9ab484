/*
 * Binds the activity_edit_address layout, whose LinearLayout root holds the btnCommit button,
 * three inputs etFloor, etName and etPhone, and two text views, tvArea and tvUptown. Either
 * inflate overload creates the layout and passes the root to bind. bind checks the six children in
 * declaration order and either returns a binding or throws naming the first missing id. The fields
 * expose those views directly, so callers read and change the inputs through them.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etFloor;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * Declared as a plain EditText, unlike the two AppCompatEditText fields, so code using it sees
   * only the EditText API. The view with this id in the layout must still be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final AppCompatTextView tvUptown;

  public ActivityEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatEditText etFloor,
      @NonNull AppCompatEditText etName, @NonNull EditText etPhone, @NonNull TextView tvArea,
      @NonNull AppCompatTextView tvUptown) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etFloor = etFloor;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvArea = tvArea;
    this.tvUptown = tvUptown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. It then attaches only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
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

      // The lookup's declared type acts as a check. A view with this id that is not an EditText
      // raises ClassCastException here instead of the missing-view error below.
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvUptown;
      AppCompatTextView tvUptown = ViewBindings.findChildViewById(rootView, id);
      if (tvUptown == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root is cast to LinearLayout.
      return new ActivityEditAddressBinding((LinearLayout) rootView, btnCommit, etFloor, etName,
          etPhone, tvArea, tvUptown);
    }
    // The failed id is turned into its resource name, for example package:id/etName when etName is
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
