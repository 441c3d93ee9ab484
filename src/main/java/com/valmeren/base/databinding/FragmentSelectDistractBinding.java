/*
 * View binding for fragment_select_distract, a layout that is a single RecyclerView. bind needs no
 * lookups, because the root view serves as both the root and the recyclerView field.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.base.R;

public final class FragmentSelectDistractBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootRecyclerView;
    /**
     * Refers to the same object as rootRecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    public FragmentSelectDistractBinding(@NonNull RecyclerView rootRecyclerView,
        @NonNull RecyclerView recyclerView) {
        this.rootRecyclerView = rootRecyclerView;
        this.recyclerView = recyclerView;
    }
    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootRecyclerView;
    }
    @NonNull
    public static FragmentSelectDistractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentSelectDistractBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. addView below runs only when attachToParent is
        // true, and parent must then not be null.
        View root = inflater.inflate(R.layout.fragment_select_distract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentSelectDistractBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, a null root is the only case reported by
        // NullPointerException, and the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentSelectDistractBinding((RecyclerView) rootView, recyclerView);
    }
}
