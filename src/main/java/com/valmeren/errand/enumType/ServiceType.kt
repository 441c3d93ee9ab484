/*
 * Lists the errand and community services, pairing each with a display title, a string code
 * identical to its constant name, an integer code, a mipmap icon id and the router path of the
 * screen that takes the order.
 */
package com.valmeren.errand.enumType

import com.valmeren.errand.R

enum class ServiceType(val title: String, val type: String, val typeInt: Int, val icon: Int, val route: String) {
    /**
     * The first four entries carry icon 0, which is not a valid resource id, and the integer codes
     * skip 1.
     */
    EXPRESS("取快递", "EXPRESS", 0, 0, "/errand/errandOrderConfirmActivity"),
    FETCH("帮我取", "FETCH", 2, 0, "/errand/CommunityServiceActivity"),
    SEND("帮我送", "SEND", 3, 0, "/errand/CommunityServiceActivity"),
    BUY("帮我买", "BUY", 4, 0, "/errand/CommunityServiceActivity"),
    WALK_PET("宠物服务", "WALK_PET", 5, R.mipmap.ic_community_home_1, "/errand/PetConfirmActivity"),
    PROPERTY_FEE("物业缴费", "PROPERTY_FEE", 6, R.mipmap.ic_community_home_2, "/errand/PropertyFeeActivity"),
    /**
     * WASH through HOME_CARE all open the same route, just as FETCH, SEND and BUY share one.
     */
    WASH("衣物干洗", "WASH", 7, R.mipmap.ic_community_home_3, "/errand/CommonHelpActivity"),
    MAINTAIN("家电维修", "MAINTAIN", 8, R.mipmap.ic_community_home_4, "/errand/CommonHelpActivity"),
    CLEAN("家政保洁", "CLEAN", 9, R.mipmap.ic_community_home_5, "/errand/CommonHelpActivity"),
    MOVING("搬家拉货", "MOVING", 10, R.mipmap.ic_community_home_6, "/errand/CommonHelpActivity"),
    LOCKSMITH("开锁服务", "LOCKSMITH", 11, R.mipmap.ic_community_home_7, "/errand/CommonHelpActivity"),
    HOME_CARE("居家照护", "HOME_CARE", 12, R.mipmap.ic_community_home_8, "/errand/CommonHelpActivity")
}
