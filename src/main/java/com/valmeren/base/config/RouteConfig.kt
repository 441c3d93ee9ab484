/*
 * Collects navigation route paths as compile-time string constants, grouped into nested objects by
 * feature area. Each value has the form /group/name, and its first segment names the group, so a
 * caller picks a destination by referencing, for example, RouteConfig.Mine.ACTIVITY_SETTING
 * instead of typing the string. Because const vals are inlined into every call site, changing a
 * value requires recompiling the modules that use it.
 */
package com.valmeren.base.config

object RouteConfig {

    /**
     * 公共模块
     */
    object BASE {
        const val APP_BLUETOOTH = "/base/bluetooth"

        /**
         * The web screen has separate paths for its fragment form and its activity form.
         */
        const val BASE_WEB_FRAGMENT = "/base/webFragment"
        const val BASE_WEB_ACTIVITY = "/base/webActivity"
    }

    /**
     * 登录
     */
    object Login {
        const val ACTIVITY_LOGIN = "/login/loginActivity"
        const val FRAGMENT_FORGET_PASSWORD = "/login/forgetPasswordFragment"
    }

    /**
     * App
     */
    object App {
        /**
         * The App group uses main as its first segment rather than app, so callers must use these
         * strings exactly as written.
         */
        const val SPLASH = "/main/splash"
        const val APP_MAIN = "/main/appMain"
    }

    /**
     * 跑腿模块
     */
    object Errand {
        const val FRAGMENT_DEVICE_HOME = "/errand/deviceHomeFragment"
        const val ACTIVITY_ADDRESS_LIST = "/errand/addressListActivity"
        const val ACTIVITY_ADD_DEVICE_MEMBER = "/errand/addDeviceMemberActivity"
        const val ACTIVITY_BIND_DEVICE = "/errand/bindDeviceActivity"
        /**
         * The string segment addSuccessActivity does not follow the constant name, and only the
         * string value is used at runtime, so renaming the constant leaves the path unchanged.
         */
        const val ACTIVITY_COMMIT_SUCCESS = "/errand/addSuccessActivity"
        const val ACTIVITY_DEVICE_DETAIL = "/errand/deviceDetailActivity"
        const val ACTIVITY_DEVICE_LIST = "/errand/deviceListActivity"
        const val ACTIVITY_DEVICE_MEMBER = "/errand/deviceMemberActivity"
        const val ACTIVITY_EDIT_ADDRESS = "/errand/editAddressActivity"
        /**
         * Unlike its neighbours, this segment starts with an upper-case E, and string comparison
         * is case-sensitive.
         */
        const val ACTIVITY_EDIT_EXPRESS_CODE = "/errand/EditExpressCodeActivity"
        const val ACTIVITY_ERRAND_ORDER_CONFIRM = "/errand/errandOrderConfirmActivity"
        const val ACTIVITY_OPERATE_RECORD = "/errand/operateRecordActivity"
        const val ACTIVITY_ORDER_SUCCESS = "/errand/orderSuccessActivity"
        const val ACTIVITY_SELECT_COUPON = "/errand/selectCouponActivity"
        const val ACTIVITY_SELECT_UPTOWN = "/errand/selectUptownActivity"
    }

    /**
     * 我的
     */
    object Mine {
        const val FRAGMENT_MINE = "/mine/mineFragment"
        const val ACTIVITY_ORDER_CENTER = "/mine/orderCenterActivity"
        const val ACTIVITY_APPLY_AGENT = "/mine/applyAgentActivity"
        const val ACTIVITY_INVITE = "/mine/inviteActivity"
        const val ACTIVITY_PRE_INVITE = "/mine/preInviteActivity"
        const val ACTIVITY_TEAM = "/mine/teamActivity"
        const val ACTIVITY_TEAM_DETAIL = "/mine/teamDetailActivity"
        const val ACTIVITY_ERRAND_ORDER_LIST = "/mine/errandOrderListActivity"
        const val ACTIVITY_ERRAND_ORDER_DETAIL = "/mine/errandOrderDetailActivity"
        const val ACTIVITY_COUPON = "/mine/couponActivity"
        const val ACTIVITY_UNAVAILABLE_COUPON = "/mine/unavailableCouponActivity"
        const val ACTIVITY_PERSONAL = "/mine/personalActivity"
        const val ACTIVITY_PERSONAL_MODIFY = "/mine/personalModifyActivity"
        const val ACTIVITY_SETTING = "/mine/settingActivity"

        const val ACTIVITY_SECURITY = "/mine/accountSecurityActivity"

        const val ACTIVITY_REPLACE_PHONE = "/mine/replacePhoneActivity"
        const val ACTIVITY_LOGIN_PASSWORD = "/mine/loginPasswordActivity"
        const val ACTIVITY_PAY_PASSWORD = "/mine/payPasswordActivity"

        const val ACTIVITY_CERTIFICATION = "/mine/certificationActivity"
        /**
         * These three Mine routes leave out the Activity suffix that the rest of the group uses.
         */
        const val MINE_ABOUT_US = "/mine/aboutUs"
        const val MINE_FEEDBACK = "/mine/feedbackActivity"
        const val MINE_FEEDBACK_DETAIL = "/mine/feedbackDetail"

        const val ACTIVITY_COMMON_PROBLEM = "/mine/commonProblemActivity"
    }
}
