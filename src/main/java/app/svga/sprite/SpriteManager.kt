/*
 * Turns each frame index of an SVGA video into the sprites to draw, reusing Sprite objects from a
 * pool. obtainSprites fills pooled sprites or creates new ones, callers hand them back through
 * recycleSprites after drawing, and applyScale sets scaleHelper from the canvas size and the video
 * size.
 */
package app.svga.sprite

import android.graphics.Canvas
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.Pools
import com.opensource.svgaplayer.entities.SVGAVideoSpriteFrameEntity as FrameEntity
import com.opensource.svgaplayer.utils.SVGAScaleInfo as ScaleHelper

/**
 * 管理动画资源的复用
 */
internal open class SpriteManager(val videoItem: SVGAVideoEntity) {

    val scaleHelper = ScaleHelper()
    /**
     * The capacity equals the sprite count, but is at least one even for a video without sprites.
     */
    private val spritePool: Pools.SimplePool<Sprite> = Pools.SimplePool(
        Math.max(
            1,
            videoItem.spriteList.size
        )
    )

    /**
     * Only returns the sprites to the pool; their keys and frame stay set until obtainSprites
     * overwrites them.
     */
    fun recycleSprites(sprites: List<Sprite>) {
        sprites.forEach {
            spritePool.release(it)
        }
    }

    /**
     * A sprite is kept only if frameIndex lies within its frames and it has an imageKey. Matte
     * images are kept even when fully transparent, while any other image whose frame alpha is 0.0
     * is skipped.
     */
    fun obtainSprites(frameIndex: Int): List<Sprite> {
        return videoItem.spriteList.mapNotNull sprite@{ spriteEntity ->
            if (frameIndex !in spriteEntity.frames.indices) return@sprite null
            // 只有处于显示时间范围内的才开始绘制
            spriteEntity.imageKey?.let { imageKey ->
                if (imageKey.endsWith(".matte") || spriteEntity.frames[frameIndex].alpha > 0.0) {
                    // When the pool is empty, acquire() gives null and a new Sprite is created
                    // instead.
                    return@sprite spritePool.acquire()?.also {
                        it._matteKey = spriteEntity.matteKey
                        it._imageKey = imageKey
                        it._frameEntity = spriteEntity.frames[frameIndex]
                    } ?: Sprite(
                        _matteKey = spriteEntity.matteKey,
                        _imageKey = imageKey,
                        _frameEntity = spriteEntity.frames[frameIndex]
                    )
                }
            }
            null
        }
    }

    /**
     * 缩放比例
     */
    open fun applyScale(canvas: Canvas, frameIndex: Int, scaleType: ImageView.ScaleType) {
        scaleHelper.performScaleType(
            canvas.width,
            canvas.height,
            videoItem.videoSize.width.toFloat(),
            videoItem.videoSize.height.toFloat(),
            scaleType
        )
    }


    /**
     * 动画的可复用单元，也就是动画目标
     */
    inner class Sprite(
        /**
         * 目标蒙层资源
         */
        var _matteKey: String? = null,

        /**
         * 目标图片资源
         */
        var _imageKey: String? = null,

        /**
         * 目标帧动画
         */
        var _frameEntity: FrameEntity? = null
    ) {
        val matteKey get() = _matteKey

        val imageKey get() = _imageKey

        /**
         * Throws if the frame was never set; sprites from obtainSprites always have one.
         */
        fun requireFrameEntity(): FrameEntity {
            return _frameEntity!!
        }
    }
}
