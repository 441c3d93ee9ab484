package com.valmeren.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_base: the title bar slot, the refresh layout and the content slot.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout appbarFrame;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout llBaseRoot;
    @NonNull
    public final SmartRefreshLayout swipeRefresh;
    public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout appbarFrame, FrameLayout contentFrame, LinearLayout llBaseRoot,
        SmartRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarFrame = appbarFrame;
        this.contentFrame = contentFrame;
        this.llBaseRoot = llBaseRoot;
        this.swipeRefresh = swipeRefresh;
    }
}
