/*
 * Binds the views of the layout_order_detail_pet_info layout to typed final fields. inflate
 * creates the tree from that layout, and bind finds one RecyclerView and four TextViews under the
 * root by id. It then casts the root to LinearLayoutCompat and builds the binding. A missing id
 * stops the lookups and is reported by name.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutOrderDetailPetInfoBinding implements ViewBinding {
  /**
   * Outermost view, typed LinearLayoutCompat, and so is the return type of getRoot; the five other
   * fields are found under it.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * bind only finds this list; nothing here gives it an adapter or layout manager, so the caller
   * has to set those.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvPetNum;

  @NonNull
  public final TextView tvPetService;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvRemark;

  public LayoutOrderDetailPetInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView rvImage, @NonNull TextView tvPetNum, @NonNull TextView tvPetService,
      @NonNull TextView tvPetType, @NonNull TextView tvRemark) {
    this.root = root;
    this.rvImage = rvImage;
    this.tvPetNum = tvPetNum;
    this.tvPetService = tvPetService;
    this.tvPetType = tvPetType;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static LayoutOrderDetailPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because the inflater never attaches; addView attaches
    // when requested and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_detail_pet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPetInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the error path with id still set to the failed lookup; if
    // tvPetType is missing, rvImage, tvPetNum and tvPetService were already found, and tvRemark is
    // never looked up.
    missingId: {
      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvPetNum;
      TextView tvPetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNum == null) {
        break missingId;
      }

      id = R.id.tvPetService;
      TextView tvPetService = ViewBindings.findChildViewById(rootView, id);
      if (tvPetService == null) {
        break missingId;
      }

      id = R.id.tvPetType;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root of another class than LinearLayoutCompat
      // makes the cast throw ClassCastException.
      return new LayoutOrderDetailPetInfoBinding((LinearLayoutCompat) rootView, rvImage, tvPetNum,
          tvPetService, tvPetType, tvRemark);
    }
    // Turns the failed id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
