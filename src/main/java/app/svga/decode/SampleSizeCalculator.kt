/*
 * Picks a power-of-two BitmapFactory sample size so that the decoded image stays at or above the
 * requested size.
 */
package app.svga.decode

import android.graphics.BitmapFactory

/**
 * 采样率的计算
 */
object SampleSizeCalculator {

    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {

        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1

        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // For example, 1000x800 (height x width) with a 200x200 request gives halves of 500
            // and 400. The size doubles to 2 and then 4, and stops because 125 < 200.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
