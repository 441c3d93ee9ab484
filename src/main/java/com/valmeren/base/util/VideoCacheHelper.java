package com.valmeren.base.util;

import com.blankj.utilcode.util.a_2;

import r4.g_2;

public class VideoCacheHelper {

    public static g_2 proxy;

    private static g_2 newProxy() {
        return new g_2.b_2(a_2.P())
                .i(1024L * 1024 * 1024)       // 1 Gb 用于缓存
                .h(20)
                .b();
    }

    /**
     * Creates the shared proxy on the first call and reuses it afterwards.
     */
    public static g_2 getProxy() {
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

}
