/*
 * View binding for fragment_select_city: a RelativeLayout root holding a RecyclerView, a SideBar
 * and an overlay TextView. inflate builds the tree and calls bind. bind finds the three children
 * by id in that order, so a missing view is reported by the first id that fails.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;
import com.valmeren.base.city.SideBar;

public final class FragmentSelectCityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView rvCity;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final TextView tvOverlay;
    public FragmentSelectCityBinding(@NonNull RelativeLayout rootLayout,
        @NonNull RecyclerView rvCity, @NonNull SideBar sideBar, @NonNull TextView tvOverlay) {
        this.rootLayout = rootLayout;
        this.rvCity = rvCity;
        this.sideBar = sideBar;
        this.tvOverlay = tvOverlay;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static FragmentSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentSelectCityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; the view is attached below when requested, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_select_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentSelectCityBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching. For example, with rvCity present and sideBar absent,
        // the break leaves id = R.id.sideBar and tvOverlay is never looked up.
        missingId: {
            id = R.id.rvCity;
            RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
            if (rvCity == null) {
                break missingId;
            }
            id = R.id.sideBar;
            // The generic lookup result is cast on assignment, so a view of another type under
            // this id throws ClassCastException rather than breaking out.
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }
            id = R.id.tvOverlay;
            TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvOverlay == null) {
                break missingId;
            }
            return new FragmentSelectCityBinding((RelativeLayout) rootView, rvCity, sideBar,
                tvOverlay);
        }
        // The full resource name of the missing id goes into the exception thrown to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
