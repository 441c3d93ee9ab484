/*
 * Feeds raw image bytes to the SVGA player by decoding the whole array with BitmapFactory using
 * the options it passes in.
 */
package app.svga.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.opensource.svgaplayer.bitmap.SVGABitmapDecoder

object ByteArrayBitmapDecoder : SVGABitmapDecoder<ByteArray>() {
    override fun onDecode(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(
            data,
            0,
            data.size,
            ops
        )
    }
}
