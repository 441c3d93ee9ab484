// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// init() keeps the application context and makes the cache folder the real parser keeps its files in.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public class SVGAParser {

    private static final SVGAParser shareParser = new SVGAParser();

    private volatile Context mContext;
    private volatile File cacheDir;

    public static SVGAParser shareParser() {
        return shareParser;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(mContext.getCacheDir(), "svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }
}
