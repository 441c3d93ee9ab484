/*
 * Binds the property-fee info layout. inflate loads the layout and passes its root to bind, which
 * finds the image list and two text views by id and keeps them, with the root, in final fields.
 * Callers then use these fields rather than searching the view tree, and getRoot returns the root
 * to show.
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

public final class LayoutOrderDetailPropertyFeeInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView tvPropertyType;

    @NonNull
    public final TextView tvRemark;

    public LayoutOrderDetailPropertyFeeInfoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvImage, @NonNull TextView tvPropertyType,
            @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.rvImage = rvImage;
        this.tvPropertyType = tvPropertyType;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailPropertyFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailPropertyFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params, with
        // attachToRoot fixed at false. The addView below does any attaching, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_detail_property_fee_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailPropertyFeeInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first view not
        // found. The order is rvImage, tvPropertyType, then tvRemark.
        missingId: {
            id = R.id.rvImage;
            RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.tvPropertyType;
            TextView tvPropertyType = ViewBindings.findChildViewById(rootView, id);
            if (tvPropertyType == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // The root must itself be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new LayoutOrderDetailPropertyFeeInfoBinding((LinearLayoutCompat) rootView, rvImage,
                    tvPropertyType, tvRemark);
        }
        // getResourceName turns the int id into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
