/*
 * Binds the weight-info layout, which holds four AppCompatTextView children for the weight count,
 * pay time, pay type and total fee. The inflate overloads load the layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and stores all four, with the root, in
 * final fields. getRoot then gives callers the root to add or show. A missing child makes bind
 * throw instead of returning a part-filled binding.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutOrderDetailWeightInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvWeightNum;

    @NonNull
    public final AppCompatTextView tvWeightPayTime;

    @NonNull
    public final AppCompatTextView tvWeightPayType;

    @NonNull
    public final AppCompatTextView tvWeightTotalFee;

    public LayoutOrderDetailWeightInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvWeightNum, @NonNull AppCompatTextView tvWeightPayTime,
            @NonNull AppCompatTextView tvWeightPayType,
            @NonNull AppCompatTextView tvWeightTotalFee) {
        this.rootView = rootView;
        this.tvWeightNum = tvWeightNum;
        this.tvWeightPayTime = tvWeightPayTime;
        this.tvWeightPayType = tvWeightPayType;
        this.tvWeightTotalFee = tvWeightTotalFee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container; the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailWeightInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with attachToRoot false yields the layout's own root
        // with fitting layout params. The conditional addView then attaches it, which fails if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_order_detail_weight_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailWeightInfoBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the view being looked for. Any break therefore leaves
        // id naming the first missing view, in the order tvWeightNum, tvWeightPayTime,
        // tvWeightPayType, tvWeightTotalFee.
        missingId: {
            id = R.id.tvWeightNum;
            AppCompatTextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightNum == null) {
                break missingId;
            }

            id = R.id.tvWeightPayTime;
            AppCompatTextView tvWeightPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightPayTime == null) {
                break missingId;
            }

            id = R.id.tvWeightPayType;
            AppCompatTextView tvWeightPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightPayType == null) {
                break missingId;
            }

            id = R.id.tvWeightTotalFee;
            AppCompatTextView tvWeightTotalFee = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightTotalFee == null) {
                break missingId;
            }

            // All four children were found. The root must be a LinearLayout, or the cast throws
            // ClassCastException.
            return new LayoutOrderDetailWeightInfoBinding((LinearLayout) rootView, tvWeightNum,
                    tvWeightPayTime, tvWeightPayType, tvWeightTotalFee);
        }
        // Converts the stored id to its package:type/name form for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
