// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// Base of the app's bitmap decoders: a decoder turns data of type T into a Bitmap.
package com.opensource.svgaplayer.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class SVGABitmapDecoder<T> {

    /** Decodes data with the given options; null when it can't be decoded. */
    public abstract Bitmap onDecode(T data, BitmapFactory.Options ops);
}
