/*
 * Glide extensions for ImageView that load a url, or any model Glide accepts, with center crop and
 * a placeholder and error drawable, in one of three shapes: rounded corners, a plain rectangle or
 * a circle. Each function builds RequestOptions and then starts one Glide request bound to this
 * view, with a thumbnail request that shows something while the main image loads. Radius values
 * are in dp and are converted to pixels.
 */
package com.valmeren.base.top_fun

import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valmeren.base.R

/**
 * 圆角合集
 */
fun ImageView.loadRoundImage(url: Any?, radius: Int = 1, resId: Int = R.mipmap.img_placeholder_head) {
    // A radius of 0 skips rounding and only center-crops. For example, a radius of 8 becomes
    // RoundedCorners(dp2px(8f)), which is 8dp in pixels at the device density.
    val requestOptions = if (radius==0) {
        RequestOptions().centerCrop()
    }else{
        RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(radius.toFloat()))))
    }
    // Sizes the request to the view's current width and height, and keeps only the transformed
    // result in the disk cache.
    requestOptions.placeholder(resId).error(resId)
        .override(width, height)
        .transform(if (radius == 0) CenterCrop() else MultiTransformation(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(radius.toFloat()))))
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    this.context?.let {
        Glide.with(it)
            .load(url)
            .dontAnimate()
            .apply(requestOptions)
            .thumbnail(
                Glide.with(it).load(resId).apply(RequestOptions().transform(if (radius == 0) CenterCrop() else MultiTransformation(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(radius.toFloat())))))
            )
            .into(this)
    }
}
/**
 * 直角单图
 */
fun ImageView.loadNormalImage(url: Any?, resId: Int = R.mipmap.img_placeholder_head) {
    val requestOptions = RequestOptions().centerCrop()
    this.context?.let {
        Glide.with(it)
            .load(url)
            .dontAnimate()
            .apply(requestOptions.placeholder(resId).error(resId))
            .thumbnail(Glide.with(it)
                .load(url))
            .into(this)
    }
}
/**
 * 圆形
 */
fun ImageView.loadCircleImage(url: Any?, resId: Int = R.mipmap.img_placeholder_head_blue) {
    val requestOptions = RequestOptions().circleCrop()
        .placeholder(resId).error(resId)
        .override(width,height)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    this.context?.let {
        Glide.with(it)
            .load(url)
            .apply(requestOptions)
            .thumbnail(
                Glide.with(it)
                    .load(resId)
                    .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(500f)))))
            )
            .into(this)
    }
}
