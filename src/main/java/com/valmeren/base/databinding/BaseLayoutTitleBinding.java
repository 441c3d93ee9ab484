/*
 * Binds the base_layout_title layout, an app bar holding a back icon, a title, two action icons
 * and two text actions, to typed view fields through the data binding library. Callers either
 * inflate the layout with a static inflate overload or wrap an existing view with bind, and both
 * paths go through ViewDataBinding's own static helpers, which build the binding and pass the
 * located views to the constructor. Each overload that takes no component argument passes
 * DataBindingUtil's default component.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valmeren.base.R;

public abstract class BaseLayoutTitleBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivAction2;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvMenu;
    @NonNull
    public final TextView tvTitle;
    /**
     * The view arguments arrive already located in the inflated tree, and _localFieldCount tells
     * the base class how many observable fields the subclass tracks.
     */
    public BaseLayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView ivAction, ImageView ivAction2, ImageView ivBack,
        TextView tvAction, TextView tvMenu, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.ivAction = ivAction;
        this.ivAction2 = ivAction2;
        this.ivBack = ivBack;
        this.tvAction = tvAction;
        this.tvMenu = tvMenu;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then resolves the layout resource through the overload
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // attachToRoot is passed through unchanged, so with true the inflated layout ends up added
        // to root.
        return inflateInternal(inflater, R.layout.base_layout_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the layout is inflated detached and gets no layout params from a
        // container.
        return inflateInternal(inflater, R.layout.base_layout_title, null, false, bindingComponent);
    }
    public static BaseLayoutTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseLayoutTitleBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The library's bind returns a general ViewDataBinding for the given layout id, and this
        // cast assumes the view was inflated from base_layout_title.
        return (BaseLayoutTitleBinding)bind(bindingComponent, view, R.layout.base_layout_title);
    }
}
