/*
 * Holds typed references to the views of the layout_order_bottom_detail layout: a RelativeLayout
 * root holding one image view and seven text views. Callers can inflate the layout through either
 * inflate overload or pass an already inflated view to bind. Both routes end in bind, which looks
 * up each child by id and throws if any child is absent. The fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class LayoutOrderBottomDetailBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBx;

    @NonNull
    public final RelativeLayout layoutBottomDetail;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvBCoupon;

    @NonNull
    public final TextView tvBPrice;

    @NonNull
    public final TextView tvBTitle;

    @NonNull
    public final TextView tvBWeightPrice;

    public LayoutOrderBottomDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBx, @NonNull RelativeLayout layoutBottomDetail, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvBCoupon, @NonNull TextView tvBPrice, @NonNull TextView tvBTitle, @NonNull TextView tvBWeightPrice) {
        this.rootView = rootView;
        this.ivBx = ivBx;
        this.layoutBottomDetail = layoutBottomDetail;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvBCoupon = tvBCoupon;
        this.tvBPrice = tvBPrice;
        this.tvBTitle = tvBTitle;
        this.tvBWeightPrice = tvBWeightPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderBottomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderBottomDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, even when a parent is given, so the parent only
        // supplies layout params and attaching is done below by addView. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_order_bottom_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderBottomDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so if tv2 and tvBPrice are
            // both absent, the error names tv2.
            id = R.id.ivBX;
            AppCompatImageView ivBX = ViewBindings.findChildViewById(rootView, id);
            if (ivBX == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the passed view is not a RelativeLayout,
            // before any later lookup is tried.
            RelativeLayout layoutBottomDetail = (RelativeLayout) rootView;

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tvBCoupon;
            TextView tvBCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvBCoupon == null) {
                break missingId;
            }

            id = R.id.tvBPrice;
            TextView tvBPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBPrice == null) {
                break missingId;
            }

            id = R.id.tvBTitle;
            TextView tvBTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBTitle == null) {
                break missingId;
            }

            id = R.id.tvBWeightPrice;
            TextView tvBWeightPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBWeightPrice == null) {
                break missingId;
            }

            return new LayoutOrderBottomDetailBinding((RelativeLayout) rootView, ivBX,
                    layoutBottomDetail, tv1, tv2, tv3, tvBCoupon, tvBPrice, tvBTitle,
                    tvBWeightPrice);
        }
        // Only a break reaches this point, so id still holds the lookup that returned null;
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
