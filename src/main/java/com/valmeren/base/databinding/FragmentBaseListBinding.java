/*
 * View binding for fragment_base_list, whose root is a SmartRefreshLayout wrapping a RecyclerView.
 * The root doubles as the refreshLayout field, so bind only casts it and looks up the list by id,
 * throwing with the id's name if the list is missing.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBaseListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootLayout;
    /**
     * Holds the same object as rootLayout, because the refresh layout is the layout's root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    public FragmentBaseListBinding(@NonNull SmartRefreshLayout rootLayout,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout params.
        // Attaching happens below when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentBaseListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is the refresh layout, so no lookup is needed. A root of another type fails
            // this cast with ClassCastException before any id is checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
            id = R.id.rvList;
            // This is the only child searched; if it is not found, the break leaves id set to
            // R.id.rvList.
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new FragmentBaseListBinding((SmartRefreshLayout) rootView, refreshLayout, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
