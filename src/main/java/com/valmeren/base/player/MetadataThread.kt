/*
 * Reads duration, width and height from a retriever whose source is already set, then hands an
 * orientation change to PosterHandler and releases the retriever. Any missing key or parse failure
 * resets all three values to 0. With width and height both 0, height > width is false, so
 * landscape is chosen.
 */
package com.valmeren.base.player

import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import com.valmeren.base.util.PosterHandler

class MetadataThread(private val retriever: MediaMetadataRetriever, private val activity: FullPlayerActivity) : Thread() {
    override fun run() {
        super.run()
        var width = 0f
        var height = 0f
        var duration = 0f
        try {
            // A missing key makes !! throw. The catch then zeroes every value, including any that
            // were already read.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toFloat()
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toFloat()
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toFloat()
        } catch (e: Exception) {
            width = 0f
            height = 0f
            duration = 0f
        } finally {
            // 只拼接文本，不输出
            "视频的宽：  $width"
            "视频的高：  $height"
            "视频的长度：  $duration"
            // This runs in finally, so orientation is adjusted and the retriever released on both
            // the success and the failure path.
            PosterHandler.getInstance().post(Runnable { adjustOrientation(height,width,activity) })
            retriever.release()
        }
    }

    /**
     * For example, 1080x1920 gives height > width and selects portrait. Both 1920x1080 and a
     * square 1080x1080 select sensor landscape.
     */
    private fun adjustOrientation(height: Float, width: Float, activity: FullPlayerActivity) {
        if (height > width) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }
}
