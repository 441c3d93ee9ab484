/*
 * Gives typed access to the views of one item_list_address row, whose root is a
 * LinearLayoutCompat. Either inflate overload inflates the row and passes its root to bind. bind
 * looks up thirteen child views by ID in a fixed order. On the first absent one it throws with
 * that view's resource name; otherwise it builds the binding. rootCopy is not a looked-up child
 * but the root itself, so two fields point at one view.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivDefault;

  /**
   * Typed as plain View, so a view of any class under this ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llDefault;

  @NonNull
  public final LinearLayoutCompat llTag;

  /**
   * Same object as rootView. It is taken from the root in bind, not found among its children.
   */
  @NonNull
  public final LinearLayoutCompat rootCopy;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefaultTag;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUptown;

  /**
   * Stores every reference as given, with no checks. bind passes the same view for both rootView
   * and rootCopy.
   */
  public ItemListAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivDefault,
      @NonNull View line, @NonNull LinearLayoutCompat llDefault, @NonNull LinearLayoutCompat llTag,
      @NonNull LinearLayoutCompat rootCopy, @NonNull TextView tvAddress,
      @NonNull TextView tvDefaultTag, @NonNull TextView tvDeviceNo, @NonNull AppCompatTextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvTag,
      @NonNull TextView tvUptown) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivDefault = ivDefault;
    this.line = line;
    this.llDefault = llDefault;
    this.llTag = llTag;
    this.rootCopy = rootCopy;
    this.tvAddress = tvAddress;
    this.tvDefaultTag = tvDefaultTag;
    this.tvDeviceNo = tvDeviceNo;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTag = tvTag;
    this.tvUptown = tvUptown;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row root rather than parent.
    // parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_list_address, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAddressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookups search the children of rootView. The declared type of each local sets the cast
      // applied to the result, so a view of an incompatible class fails with ClassCastException.
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      AppCompatImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDefault;
      LinearLayoutCompat llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayoutCompat llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a LinearLayoutCompat
      // therefore fails with ClassCastException even if a later child is also missing.
      LinearLayoutCompat rootCopy = (LinearLayoutCompat) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDefaultTag;
      TextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tvDeviceNo;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      // tvEdit is the one AppCompatTextView among these text fields; the rest are declared as
      // TextView.
      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Order decides the message: if tvEdit and tvUptown were both absent, the error names tvEdit
      // because it is checked first.
      id = R.id.tvUptown;
      TextView tvUptown = ViewBindings.findChildViewById(rootView, id);
      if (tvUptown == null) {
        break missingId;
      }

      // This second cast of the same root yields the object already held in rootCopy.
      return new ItemListAddressBinding((LinearLayoutCompat) rootView, ivCheck, ivDefault, line,
          llDefault, llTag, rootCopy, tvAddress, tvDefaultTag, tvDeviceNo, tvEdit, tvName, tvPhone,
          tvTag, tvUptown);
    }
    // id holds the ID whose lookup returned null; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
