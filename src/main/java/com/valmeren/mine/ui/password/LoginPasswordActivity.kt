/*
 * Hosts a fragment looked up by route inside the activity_password layout, and adds it only on
 * first creation.
 */
package com.valmeren.mine.ui.password

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.base.config.ActivityConfig

@Route(path = "/mine/loginPasswordActivity")
class LoginPasswordActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // A restored activity already has the fragment recreated by the fragment manager, so
        // adding it again would stack a second copy in flContainer.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.flContainer, RouteUtil.getFragmentByRoute("/login/forgetPasswordFragment"))
                    .commitAllowingStateLoss()
        }
    }

    override fun createPageConfig() =
        ActivityConfig(R.layout.activity_password)
}
