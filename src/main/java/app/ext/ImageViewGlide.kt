/*
 * Glide loaders for ImageView in three shapes: circle, plain center crop, and center crop with
 * rounded corners. Each builds RequestOptions with a placeholder and error image. It then starts a
 * request tied to the view's context, with a thumbnail request that shows while the main image
 * loads. The circle and rounded versions load the placeholder resource as the thumbnail,
 * transformed to match the final shape. Static wrappers expose the same calls to Java.
 */
package app.ext

import android.annotation.SuppressLint
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.valmeren.base.R

/**
 * @Description: Glide扩展
 */

fun ImageView.loadCircle(url: Any?, resId: Int = R.mipmap.img_placeholder_head_blue) {
    // override uses the view's size at call time, and RESOURCE disk caching stores the transformed
    // result rather than the original data.
    val options = RequestOptions().circleCrop()
        .placeholder(resId)
        .error(resId)
        .override(this.width, this.height)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    context?.let {
        // The thumbnail loads the placeholder with a 500dp corner radius. On views smaller than
        // that it looks round, like the final circle crop.
        Glide.with(it).load(url)
            .apply(options)
            .thumbnail(
                Glide.with(it)
                    // 图片没加载出来前显示的图
                    .load(resId)
                    .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(500f)))))
            )
            .into(this)
    }
}


@SuppressLint("CheckResult")
fun ImageView.loadCenterCrop(url: Any?, resId: Int = R.mipmap.img_placeholder_head) {
    val options = RequestOptions().centerCrop()

    context?.let {
        // The thumbnail request loads the same url again with no transformation or placeholder.
        Glide.with(it).load(url).dontAnimate().apply(options.placeholder(resId).error(resId)).thumbnail(
            Glide.with(it)
                .load(url)
        ).into(this)
    }
}

@SuppressLint("CheckResult")
fun ImageView.loadRounded(
    url: Any?,
    radius: Int = 1,
    resId: Int = R.mipmap.img_placeholder_head,
) {
    // A radius of 0 gives a plain center crop. Otherwise the image is center-cropped, then its
    // corners are rounded by radius converted from dp to pixels, for example 8 becomes dp2px(8f).
    val options =
        if (radius == 0) RequestOptions().centerCrop() else RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(
                    SizeUtils.dp2px(
                        radius.toFloat()
                    )
                )
            )
        )
    // The chain's return value is ignored. Glide's non-cloning RequestOptions are changed in
    // place, so these settings still reach options, and that is why CheckResult is suppressed
    // here.
    options.placeholder(resId)
        .error(resId)
        .override(this.width, this.height)
        .transform(if (radius == 0) CenterCrop() else MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius.toFloat()))))
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    context?.let {
        // The placeholder thumbnail gets the same radius-based transform, so its shape matches the
        // final image.
        Glide.with(it).load(url).dontAnimate().apply(
            options
        ).thumbnail(
            Glide.with(it)
                // 图片没加载出来前显示的图
                .load(resId)
                .apply(
                    RequestOptions().transform(
                        if (radius == 0) CenterCrop() else MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius.toFloat())))
                    )
                )
        ).into(this)
    }
}

/**
 * Separate JVM names avoid a clash with the extension versions, which compile to the same static
 * signatures.
 */
@JvmName("loadCircleOf")
fun loadCircle(view: ImageView, url: Any?, resId: Int = R.mipmap.img_placeholder_head_blue) = view.loadCircle(url, resId)

@JvmName("loadCenterCropOf")
fun loadCenterCrop(view: ImageView, url: Any?, resId: Int = R.mipmap.img_placeholder_head) = view.loadCenterCrop(url, resId)

@JvmName("loadRoundedOf")
fun loadRounded(view: ImageView, url: Any?, radius: Int = 1, resId: Int = R.mipmap.img_placeholder_head) =
    view.loadRounded(url, radius, resId)
