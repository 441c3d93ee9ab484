/*
 * Binds the agent-selection popup layout, whose root view is itself the agent list. bind therefore
 * searches for no children: rootView and rvAgent refer to the same RecyclerView.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

import java.util.Objects;

public final class PopSelectAgentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvAgent;

    public PopSelectAgentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvAgent) {
        this.rootView = rootView;
        this.rvAgent = rvAgent;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root. attachToParent true
        // relies on a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.pop_select_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectAgentBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView, since no child lookup
        // would catch it.
        Objects.requireNonNull(rootView, "rootView");
        // No id lookup is done: the root itself is cast, so a root that is not a RecyclerView
        // throws ClassCastException.
        RecyclerView rvAgent = (RecyclerView) rootView;
        return new PopSelectAgentBinding((RecyclerView) rootView, rvAgent);
    }
}
