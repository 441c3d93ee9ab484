/*
 * View binding for item_city_curr_location: a LinearLayout root holding two AppCompatTextViews,
 * one for a location address and one for re-locating. inflate builds the tree and hands it to
 * bind. bind finds tvLocationAddress and then tvReLocation by id, and throws naming the first id
 * it cannot find.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class ItemCityCurrLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvLocationAddress;
    @NonNull
    public final AppCompatTextView tvReLocation;
    public ItemCityCurrLocationBinding(@NonNull LinearLayout rootLayout,
        @NonNull AppCompatTextView tvLocationAddress, @NonNull AppCompatTextView tvReLocation) {
        this.rootLayout = rootLayout;
        this.tvLocationAddress = tvLocationAddress;
        this.tvReLocation = tvReLocation;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static ItemCityCurrLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and no container layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemCityCurrLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; addView below attaches the view only when requested and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_city_curr_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCityCurrLocationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search. For example, if tvLocationAddress is found but
        // tvReLocation is absent, the break leaves id = R.id.tvReLocation.
        missingId: {
            id = R.id.tvLocationAddress;
            // The generic result is cast to AppCompatTextView on assignment, so a plain view of
            // another class under this id throws ClassCastException.
            AppCompatTextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationAddress == null) {
                break missingId;
            }
            id = R.id.tvReLocation;
            AppCompatTextView tvReLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvReLocation == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new ItemCityCurrLocationBinding((LinearLayout) rootView, tvLocationAddress,
                tvReLocation);
        }
        // Reached only after a break, and the missing id's full resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
