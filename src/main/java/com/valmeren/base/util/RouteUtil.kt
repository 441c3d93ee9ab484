/*
 * Wraps ARouter path navigation: it resolves a route to a Fragment instance, or starts a route
 * with optional Bundle extras, and the request-code overload launches from the current top
 * activity.
 */
package com.valmeren.base.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils

object RouteUtil {

    fun getFragmentByRoute(path: String): Fragment {
        // If the route does not yield a Fragment, the cast throws.
        return ARouter.getInstance().build(path).navigation() as Fragment
    }

    fun jump(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun jump(path: String, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    fun jump(
        path: String,
        requestCode: Int,
        bundle: Bundle = Bundle()
    ) {
        ARouter.getInstance().build(path).with(bundle).navigation(ActivityUtils.getTopActivity(), requestCode)
    }
}
