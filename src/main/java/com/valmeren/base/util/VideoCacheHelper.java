/*
 * Lazily creates one video cache proxy server, capped at 1 GiB and 20 cached files, built from the
 * current top activity and reused by every later getProxy() call.
 */
package com.valmeren.base.util;

import com.blankj.utilcode.util.ActivityUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheHelper {

    public static HttpProxyCacheServer proxy;

    private static HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(ActivityUtils.getTopActivity())
                .maxCacheSize(1024L * 1024 * 1024)       // 1 Gb 用于缓存
                .maxCacheFilesCount(20)
                .build();
    }

    public static HttpProxyCacheServer getProxy() {
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

}
