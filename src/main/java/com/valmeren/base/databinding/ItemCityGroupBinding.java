/*
 * View binding for item_city_group: a LinearLayoutCompat root holding a nested RecyclerView and a
 * key TextView. inflate builds the tree and calls bind. bind finds rvItemCity and then tvKey by
 * id, and either returns a binding with the root or throws naming the first missing id.
 */
package com.valmeren.base.databinding;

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

import com.valmeren.base.R;

public final class ItemCityGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final RecyclerView rvItemCity;
    @NonNull
    public final TextView tvKey;
    public ItemCityGroupBinding(@NonNull LinearLayoutCompat rootLayout,
        @NonNull RecyclerView rvItemCity, @NonNull TextView tvKey) {
        this.rootLayout = rootLayout;
        this.rvItemCity = rvItemCity;
        this.tvKey = tvKey;
    }
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
    @NonNull
    public static ItemCityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemCityGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching happens below when asked, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.item_city_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCityGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first miss. For example, if rvItemCity is missing,
        // id stays R.id.rvItemCity and tvKey is never searched.
        missingId: {
            id = R.id.rvItemCity;
            RecyclerView rvItemCity = ViewBindings.findChildViewById(rootView, id);
            if (rvItemCity == null) {
                break missingId;
            }
            id = R.id.tvKey;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new ItemCityGroupBinding((LinearLayoutCompat) rootView, rvItemCity, tvKey);
        }
        // The full package:type/entry name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
