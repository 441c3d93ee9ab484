// Stand-in for Transferee 1.6.x (com.hitomi.tilibrary), written from the app's calls.
// Fetches the source file of an image so the viewer can show it.
package com.hitomi.tilibrary.loader;

import java.io.File;

public interface ImageLoader {

    int STATUS_DISPLAY_SUCCESS = 1;
    int STATUS_DISPLAY_FAILED = 2;

    /** Fetches imageUrl (a web address or a local path) and tells the callback on the main thread. */
    void loadSource(String imageUrl, SourceCallback callback);

    interface SourceCallback {

        void onStart();

        /** status is STATUS_DISPLAY_SUCCESS with the file, or STATUS_DISPLAY_FAILED with null. */
        void onDelivered(int status, File source);
    }
}
