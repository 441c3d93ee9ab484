/*
 * Feeds a looping banner with image and video slides built from MediaListDTO items, choosing each
 * slide's layout from its mediaType (0 is an image, 1 is a video). Image slides load a rounded
 * picture. On tap, after a login check, they route by jumpType to a link or to the in-app web
 * page. Video slides use a frame of the video as cover and play through a cache proxy URL after a
 * 1.5 second hint, and the banner's auto loop stops while a video plays. Bound holders are kept by
 * position in viewHolders and queued starts in pendingStarts, so recycling and releaseVideoPlayers
 * can cancel starts and release players.
 */
package com.valmeren.base.banneradapter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.valmeren.base.R
import com.valmeren.base.bean.MediaListDTO
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.util.VideoCacheHelper
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import widget.RoundOutlineProvider

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import app.ext.loadRounded
import app.ext.hide as setGone
import app.ext.show as setVisible

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView

class HomeBannerAdapter(mContext: Context, val data: List<MediaListDTO>, mBanner: Banner<*, *>) :
    BannerAdapter<MediaListDTO, RecyclerView.ViewHolder>(data) {
    private val context: Context = mContext
    private val banner: Banner<*, *> = mBanner
    /**
     * Holders keyed by the position passed to onBindView; a reused holder can sit under several
     * keys, and entries are never removed.
     */
    private var viewHolders = SparseArray<RecyclerView.ViewHolder>()
    /**
     * At most one queued delayed start per video holder, so a later tap or a recycle can cancel it
     * before it runs.
     */
    private val pendingStarts = HashMap<HomeBannerVideoHolder, Runnable>()
    /**
     * Hands out the live array itself, so callers see later binds.
     */
    fun getViewHolders() = viewHolders

    /**
     * Drops the queued start, if any, from both the map and the view's message queue, and hides
     * the waiting hint either way.
     */
    private fun cancelPendingStart(holder: HomeBannerVideoHolder) {
        pendingStarts.remove(holder)?.let { holder.videoView.removeCallbacks(it) }
        holder.hintLayout.setGone()
    }

    /** The link with the user's token, id and name added to its query, when it is one of the app's own pages. */
    private fun withUserQuery(link: String): String = if (!Constants.HomeUrls.isOwnPage(link)) link else Uri.parse(link).buildUpon()
        .appendQueryParameter("token", "${DataManager.USER_TOKEN()}")
        .appendQueryParameter("userid", "${DataManager.USER_ID()}")
        .appendQueryParameter("username", "${DataManager.USER_NAME()}")
        .build().toString()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A recycled holder may be rebound to another item, so a start queued for the old item
        // must not fire on it.
        if (holder is HomeBannerVideoHolder) cancelPendingStart(holder)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {  //创建holder
        // The view type comes from getItemViewType; any mediaType other than 0 or 1 gets no
        // holder.
        return when (viewType) {
            1 -> HomeBannerVideoHolder(inflateItemView(parent, R.layout.layou_banner_video))
            0 -> HomeBannerImageHolder(inflateItemView(parent, R.layout.layou_banner_image))
            else -> null
        }
    }

    /**
     * Runs on every rebind of a reused holder, so visibility and listeners are reset here, not in
     * the holder.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, item: MediaListDTO, position: Int, size: Int) {
        when (holder?.itemViewType) {
            0 -> {
                var imageHolder: HomeBannerImageHolder = holder as HomeBannerImageHolder
                viewHolders.append(position, imageHolder)
                imageHolder.imageView.loadRounded(item.mediaUrl, 10)
                imageHolder.imageView.setOnClickListener { //点击事件
                    // Without login no jump happens; the login dialog shows instead.
                    if(!DataManager.IS_LOGIN()){
                        UIHelper.showLoginDialog(context)
                        return@setOnClickListener
                    }
                    // 0 routes the raw link, 1 and unknown types open it as a URL in the web page,
                    // 2 passes it as page body, and 3 does nothing.
                    when (item.jumpType) {
                        0 -> {
                            if (item.jumpLink != null) {
                                // Skipped only when the link is null; an empty link is still
                                // routed.
                                RouteUtil.jump(item.jumpLink!!)
                            }
                        }
                        1 ->{
                            if(!item.jumpLink.isNullOrEmpty()){
                                val bundle = Bundle()
                                bundle.putString(
                                    "url",
                                    withUserQuery(item.jumpLink!!)
                                )
                                // An empty or null mediaName falls back to the detail string.
                                bundle.putString("title", if(TextUtils.isEmpty(item.mediaName)) context.getString(com.valmeren.base.R.string.detail) else item.mediaName)
                                RouteUtil.jump("/base/webActivity", bundle)
                            }
                        }
                        2 -> {
                            RouteUtil.jump(
                                "/base/webActivity", Bundle().apply {
                                    putString("title", if(TextUtils.isEmpty(item.mediaName)) context.getString(com.valmeren.base.R.string.detail) else item.mediaName)
                                    // The link text is sent as "body" rather than "url", so the
                                    // web page gets it as content.
                                    putString("body", item.jumpLink)
                                }
                            )
                        }
                        3 -> {
                        }
                        else -> {
                            // Same handling as jumpType 1.
                            if(!item.jumpLink.isNullOrEmpty()){
                                val bundle = Bundle()
                                bundle.putString(
                                    "url",
                                    withUserQuery(item.jumpLink!!)
                                )
                                bundle.putString("title", if(TextUtils.isEmpty(item.mediaName)) context.getString(com.valmeren.base.R.string.detail) else item.mediaName)
                                RouteUtil.jump("/base/webActivity", bundle)
                            }
                        }
                    }
                }
            }

            1 -> {
                var videoHolder: HomeBannerVideoHolder =  holder as HomeBannerVideoHolder
                viewHolders.append(position, videoHolder)
                // Cover and play icon may have been hidden by a previous item's playback in this
                // reused holder.
                videoHolder.playIcon.visibility = View.VISIBLE
                videoHolder.coverImage.visibility = View.VISIBLE
                // Cover and player share this proxied URL, so both read through the video cache.
                var url = VideoCacheHelper.getProxy().getProxyUrl(item.mediaUrl)
                // Glide reads frameOf in microseconds, so the cover is the frame three seconds
                // into the video.
                val requestOptions: RequestOptions = RequestOptions.frameOf(3000000) //取视频帧作为封面
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(url)
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dp2px(5f), 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(videoHolder.coverImage)
                videoHolder.videoView.setUrl(url)
                // A fresh controller is attached on each bind, replacing the previous one.
                var controller: StandardVideoController = StandardVideoController(context)
                controller.setEnableOrientation(true)  //是否允许旋转
                controller.addControlComponent(ErrorView(context))
                controller.addControlComponent(TitleView(context))   //顶部标题
                controller.addControlComponent(VodControlView(context)) //控制器
                controller.addControlComponent(GestureView(context))  //手势识别
                controller.setCanChangePosition(true);   //滑动进度条
                videoHolder.videoView.setVideoController(controller)
                // Ties the banner's auto loop to playback: it stops while a video plays and
                // resumes on pause or end.
                videoHolder.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                    override fun onPlayStateChanged(playState: Int) {
                        when (playState) {
                            BaseVideoView.STATE_PLAYING -> {
                                banner.isAutoLoop(false)  //停止自动播放
                            }
                            BaseVideoView.STATE_PAUSED -> {
                                banner.isAutoLoop(true)
                                banner.start()
                            }
                            // On completion the slide returns to its cover state and the player is
                            // released, so the next tap starts from the beginning.
                            BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                                banner.isAutoLoop(true)
                                banner.start()
                                videoHolder.playIcon.visibility = View.VISIBLE
                                videoHolder.coverImage.visibility = View.VISIBLE
                                videoHolder.videoView.release()
                            }
                        }
                    }

                    override fun onPlayerStateChanged(playerState: Int) {}
                })
                // Together with the outline provider this clips the video surface to the same 5dp
                // corners as the cover.
                videoHolder.videoView.setClipToOutline(true)
                videoHolder.videoView.outlineProvider = RoundOutlineProvider(SizeUtils.dp2px(5f))
                videoHolder.rootLayout.setOnClickListener {
                    // A tap while playing pauses and hides the cover, so the paused frame stays
                    // visible.
                    if(videoHolder.videoView.isPlaying){
                        videoHolder.videoView.pause()
                        videoHolder.playIcon.setVisible()
                        videoHolder.coverImage.setGone()
                    } else {
                        videoHolder.playIcon.setGone()
                        videoHolder.coverImage.setGone()    //先隐藏占位图
                        // Cancelling first keeps repeated taps within the delay from queuing two
                        // starts.
                        cancelPendingStart(videoHolder)
                        videoHolder.hintLayout.setVisible()
                        // Removes itself from the map before starting, so a later cancel finds
                        // nothing to remove.
                        val task = Runnable {   //延迟1.5秒播放
                            pendingStarts.remove(videoHolder)
                            videoHolder.hintLayout.setGone()    //隐藏提示布局
                            videoHolder.videoView.start()
                        }
                        pendingStarts[videoHolder] = task
                        // Posted on the video view, so removeCallbacks on the same view in
                        // cancelPendingStart can withdraw it.
                        videoHolder.videoView.postDelayed(task, 1500)
                    }
                }
            }
        }
    }

    /**
     * Inflates without attaching and forces both dimensions to MATCH_PARENT, so every slide fills
     * the banner whatever its layout file says.
     */
    fun inflateItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View {   //根据viewType创建不同View实例的公共方法
        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val layoutParams = inflate.layoutParams
        // Layout params are reassigned only when a dimension differs, avoiding a needless layout
        // request.
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            inflate.layoutParams = layoutParams
        }
        return inflate
    }

    override fun getItemViewType(position: Int): Int {
        // getRealData maps the banner's looping position to a data item; a null result throws
        // here.
        val realData = getRealData(position)!!
        return realData.mediaType
    }

    /**
     * For each data index whose stored holder is a video holder, cancels the queued start,
     * releases the player and restores the cover and play icon.
     */
    fun releaseVideoPlayers() {    //释放所有的视频资源
        // Only keys below data.size are visited, matching the positions stored by onBindView.
        for(i in 0 until data.size){
            if(viewHolders.get(i) is HomeBannerVideoHolder) {
                cancelPendingStart(viewHolders.get(i) as HomeBannerVideoHolder)
                (viewHolders.get(i) as HomeBannerVideoHolder).videoView.release()
                (viewHolders.get(i) as HomeBannerVideoHolder).playIcon.visibility = View.VISIBLE
                (viewHolders.get(i) as HomeBannerVideoHolder).coverImage.visibility = View.VISIBLE
            }
        }
    }
}
