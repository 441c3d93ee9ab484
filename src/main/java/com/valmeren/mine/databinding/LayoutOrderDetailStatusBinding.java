/*
 * Binds the order-status layout: its two action buttons and three text views for status, expiry
 * and cancel tag. Either inflate overload ends in bind, which finds the five children of the given
 * root by id. If all are found, they and the root are stored in final fields for callers to use
 * directly. If one is missing, bind throws NullPointerException naming that view, so a layout that
 * lacks any of these ids cannot yield a binding.
 */
package com.valmeren.mine.databinding;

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

import com.valmeren.mine.R;

public final class LayoutOrderDetailStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnPay;

    @NonNull
    public final TextView tvCancelTag;

    @NonNull
    public final TextView tvExpireTime;

    @NonNull
    public final TextView tvStatus;

    public LayoutOrderDetailStatusBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnPay,
            @NonNull TextView tvCancelTag, @NonNull TextView tvExpireTime,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPay = btnPay;
        this.tvCancelTag = tvCancelTag;
        this.tvExpireTime = tvExpireTime;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is returned, not the parent; the parent only
        // supplies layout params. Attaching is left to the addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_order_detail_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailStatusBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path. id is updated
        // before each search, so for example a missing tvExpireTime leaves id at R.id.tvExpireTime
        // when the block ends.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnPay;
            AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.tvCancelTag;
            TextView tvCancelTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelTag == null) {
                break missingId;
            }

            id = R.id.tvExpireTime;
            TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only once all five lookups succeed. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new LayoutOrderDetailStatusBinding((LinearLayout) rootView, btnCancel, btnPay,
                    tvCancelTag, tvExpireTime, tvStatus);
        }
        // Shown only on failure: the resource name is easier to read than the raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
