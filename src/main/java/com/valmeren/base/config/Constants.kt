package com.valmeren.base.config

import android.net.Uri

/**
 * Addresses, keys and the build type. Each address is a setting (a Java system property) whose
 * default points at this machine, where the stand-in servers of stubs/ run.
 */
object Constants {

    enum class BuildType(val value: String) {
        DEV("dev"), TEST("test"), RELEASE("release")
    }

    fun getBuildType(): String = setting("buildType", BuildType.RELEASE.value)

    private fun setting(name: String, default: String): String =
        System.getProperty("alllove.$name") ?: default

    object ServerConfig {
        val baseUrl get() = setting("baseUrl", "http://127.0.0.1:8080/")
        val imHttpUrl get() = setting("imHttpUrl", "http://127.0.0.1:8081/")
        val imSocketUrl get() = setting("imSocketUrl", "ws://127.0.0.1:8081/ws")
        val cryptKey get() = setting("cryptKey", "alllove-android")
        val appVersion get() = setting("appVersion", "1.0.0")
        val platformCode get() = setting("platformCode", "alllove")
        val orderGoodsUrl get() = HomeUrls.h5Root + "orderGoods"
    }

    object HomeUrls {
        val h5Root get() = setting("h5Root", ServerConfig.baseUrl + "h5/")

        /** Whether the address is on the host of the app's own pages, the only one given the user's token. */
        fun isOwnPage(link: String?) = Uri.parse(link ?: "").host == Uri.parse(h5Root).host
    }

    object AppInfo {
        val downloadUrl get() = ServerConfig.baseUrl + "download"
        const val shareTitle = "全民爱"
        const val shareDesc = "社区跑腿、智能门锁与邻里服务"
        val placeholderUrl get() = ServerConfig.baseUrl + "static/placeholder.png"
    }

    object AppClient {
        fun getClient(): String = "android"
    }
}
