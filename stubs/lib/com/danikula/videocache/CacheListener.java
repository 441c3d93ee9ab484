// Stand-in for AndroidVideoCache 2.7.x (com.danikula.videocache), written from the app's calls.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    /** Called on the main thread as the cache file of url grows; 100 when it is complete. */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
