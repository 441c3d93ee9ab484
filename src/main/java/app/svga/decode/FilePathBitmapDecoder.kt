/*
 * Decodes a bitmap from a file path for the SVGA player with the options it passes in.
 */
package app.svga.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.opensource.svgaplayer.bitmap.SVGABitmapDecoder

object FilePathBitmapDecoder : SVGABitmapDecoder<String>() {
    override fun onDecode(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
