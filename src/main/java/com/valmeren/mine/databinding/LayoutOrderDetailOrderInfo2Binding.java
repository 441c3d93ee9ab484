/*
 * Binds the views of the layout_order_detail_order_info_2 layout to typed final fields for direct
 * access. The inflate overloads create the tree from that layout and pass it to bind. bind looks
 * up seventeen child views by id, in the order the fields are declared, then casts the root to
 * LinearLayout and calls the constructor. If any lookup fails, nothing is built and the first
 * missing id is reported. The binding keeps no state beyond these final references.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutOrderDetailOrderInfo2Binding implements ViewBinding {
  /**
   * Outermost LinearLayout of the layout; getRoot returns it, and every other field is a view that
   * bind found beneath it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivCopy;

  /**
   * Four RelativeLayout containers are held beside the text views, so a caller can reach these
   * containers directly as well as the text fields.
   */
  @NonNull
  public final RelativeLayout rlBaselFee2;

  @NonNull
  public final RelativeLayout rlOrderPayType;

  @NonNull
  public final RelativeLayout rlOrderPetFeed;

  @NonNull
  public final RelativeLayout rlOrderPetWalk;

  @NonNull
  public final AppCompatTextView tvBaselFee2;

  @NonNull
  public final AppCompatTextView tvOrderCreateTime;

  @NonNull
  public final AppCompatTextView tvOrderDeliveryTime;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderPayFee;

  @NonNull
  public final AppCompatTextView tvOrderPayFeeLabel;

  /**
   * Three fields are typed as plain TextView, unlike the other text fields here. The lookups for
   * these ids accept any TextView subclass, while the AppCompatTextView fields need that exact
   * class or a subclass.
   */
  @NonNull
  public final TextView tvOrderPayType;

  @NonNull
  public final TextView tvOrderPetNum;

  @NonNull
  public final TextView tvOrderPetWalkFee;

  @NonNull
  public final AppCompatTextView tvOrderTip;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvPetFeedFee;

  /**
   * Assigns the eighteen views in parameter order and checks nothing. Swapping two arguments of
   * the same type would compile but bind the wrong views, so bind is the normal way to build a
   * binding.
   */
  public LayoutOrderDetailOrderInfo2Binding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView ivCopy, @NonNull RelativeLayout rlBaselFee2,
      @NonNull RelativeLayout rlOrderPayType, @NonNull RelativeLayout rlOrderPetFeed,
      @NonNull RelativeLayout rlOrderPetWalk, @NonNull AppCompatTextView tvBaselFee2,
      @NonNull AppCompatTextView tvOrderCreateTime, @NonNull AppCompatTextView tvOrderDeliveryTime,
      @NonNull AppCompatTextView tvOrderNo, @NonNull AppCompatTextView tvOrderPayFee,
      @NonNull AppCompatTextView tvOrderPayFeeLabel, @NonNull TextView tvOrderPayType,
      @NonNull TextView tvOrderPetNum, @NonNull TextView tvOrderPetWalkFee,
      @NonNull AppCompatTextView tvOrderTip, @NonNull AppCompatTextView tvOrderType,
      @NonNull AppCompatTextView tvPetFeedFee) {
    this.root = root;
    this.ivCopy = ivCopy;
    this.rlBaselFee2 = rlBaselFee2;
    this.rlOrderPayType = rlOrderPayType;
    this.rlOrderPetFeed = rlOrderPetFeed;
    this.rlOrderPetWalk = rlOrderPetWalk;
    this.tvBaselFee2 = tvBaselFee2;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderDeliveryTime = tvOrderDeliveryTime;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPayFee = tvOrderPayFee;
    this.tvOrderPayFeeLabel = tvOrderPayFeeLabel;
    this.tvOrderPayType = tvOrderPayType;
    this.tvOrderPetNum = tvOrderPetNum;
    this.tvOrderPetWalkFee = tvOrderPetWalkFee;
    this.tvOrderTip = tvOrderTip;
    this.tvOrderType = tvOrderType;
    this.tvPetFeedFee = tvPetFeedFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static LayoutOrderDetailOrderInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailOrderInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachment is always false; the explicit
    // addView attaches the root when asked, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_order_detail_order_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so an exception there can leave a root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailOrderInfo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id set to the lookup that failed, and the code after the
    // block reports it. Later lookups do not run, so if both rlOrderPayType and tvOrderTip are
    // absent, only rlOrderPayType is named.
    missingId: {
      id = R.id.ivCopy;
      // findChildViewById gives null when no view under the root has the id. The assignment casts
      // its generic result, so a view of the wrong class under this id throws ClassCastException
      // before the null check.
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.rlBaselFee2;
      RelativeLayout rlBaselFee2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBaselFee2 == null) {
        break missingId;
      }

      id = R.id.rlOrderPayType;
      RelativeLayout rlOrderPayType = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderPayType == null) {
        break missingId;
      }

      id = R.id.rlOrderPetFeed;
      RelativeLayout rlOrderPetFeed = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderPetFeed == null) {
        break missingId;
      }

      id = R.id.rlOrderPetWalk;
      RelativeLayout rlOrderPetWalk = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderPetWalk == null) {
        break missingId;
      }

      id = R.id.tvBaselFee2;
      AppCompatTextView tvBaselFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaselFee2 == null) {
        break missingId;
      }

      id = R.id.tvOrderCreateTime;
      AppCompatTextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveryTime;
      AppCompatTextView tvOrderDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderPayFee;
      AppCompatTextView tvOrderPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayFee == null) {
        break missingId;
      }

      id = R.id.tvOrderPayFeeLabel;
      AppCompatTextView tvOrderPayFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderPayType;
      // Declared as TextView, so this lookup succeeds for a plain TextView or an AppCompatTextView
      // under this id.
      TextView tvOrderPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayType == null) {
        break missingId;
      }

      id = R.id.tvOrderPetNum;
      TextView tvOrderPetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPetNum == null) {
        break missingId;
      }

      id = R.id.tvOrderPetWalkFee;
      TextView tvOrderPetWalkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPetWalkFee == null) {
        break missingId;
      }

      id = R.id.tvOrderTip;
      AppCompatTextView tvOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTip == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPetFeedFee;
      AppCompatTextView tvPetFeedFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPetFeedFee == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups returned views; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new LayoutOrderDetailOrderInfo2Binding((LinearLayout) rootView, ivCopy, rlBaselFee2,
          rlOrderPayType, rlOrderPetFeed, rlOrderPetWalk, tvBaselFee2, tvOrderCreateTime,
          tvOrderDeliveryTime, tvOrderNo, tvOrderPayFee, tvOrderPayFeeLabel, tvOrderPayType,
          tvOrderPetNum, tvOrderPetWalkFee, tvOrderTip, tvOrderType, tvPetFeedFee);
    }
    // Converts the failed id to its full resource name for the message; an id these resources do
    // not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
