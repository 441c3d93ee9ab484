/*
 * Binds the activity_order_center layout, whose LinearLayout root contains two included sections.
 * Each section is wrapped in its own nested binding object rather than exposed as a plain view.
 * inflate reads the layout and calls bind. bind finds each section's container by id and hands it
 * to that section's binding class, which builds the inner references from the subtree. Callers
 * reach the inner views through errandOrder and shopOrder.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityOrderCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LayoutMineErrandOrderBinding errandOrder;

    @NonNull
    public final LayoutMineShopOrderBinding shopOrder;

    public ActivityOrderCenterBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutMineErrandOrderBinding errandOrder,
            @NonNull LayoutMineShopOrderBinding shopOrder) {
        this.rootView = rootView;
        this.errandOrder = errandOrder;
        this.shopOrder = shopOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; when
        // attachToParent is true the root is added afterwards, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_order_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderCenterBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Example: if clErrandOrder is present but clShopOrder is not, id is R.id.clShopOrder at
        // the break, so the error names clShopOrder. The errand binding already built is
        // discarded.
        missingId: {
            id = R.id.clErrandOrder;
            View clErrandOrder = ViewBindings.findChildViewById(rootView, id);
            if (clErrandOrder == null) {
                break missingId;
            }
            // The container found under id clErrandOrder is bound as a whole section; the result
            // is stored in the field errandOrder, not under the id's name.
            LayoutMineErrandOrderBinding _clErrandOrder = LayoutMineErrandOrderBinding.bind(clErrandOrder);

            id = R.id.clShopOrder;
            View clShopOrder = ViewBindings.findChildViewById(rootView, id);
            if (clShopOrder == null) {
                break missingId;
            }
            LayoutMineShopOrderBinding _clShopOrder = LayoutMineShopOrderBinding.bind(clShopOrder);

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new ActivityOrderCenterBinding((LinearLayout) rootView, _clErrandOrder,
                    _clShopOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
