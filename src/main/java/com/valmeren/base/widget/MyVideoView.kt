/*
 * Embeds a video player that streams a URL through a local caching proxy into a SurfaceView, with
 * a tap-toggled control bar, a progress bar, mute, full-screen hand-off, saving to the gallery,
 * and frame capture. initPlayer must be called first: it builds and prepares the MediaPlayer,
 * wires every listener, starts playback and starts a coroutine that hides the menu. The prepared
 * callback restores the saved position, sizes the surface and starts the progress loop.
 * MediaPlayer state, the shared paused, silence and currentProgress fields, and a MainScope
 * connect these parts. stop() releases the player and cancels that scope.
 */
package com.valmeren.base.widget

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VolumeUtils
import com.danikula.videocache.CacheListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.valmeren.base.player.FullPlayerActivity
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.UIHelper
import com.valmeren.base.util.VideoCacheHelper

import java.io.File
import java.io.IOException

import kotlin.math.ceil
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Player view whose position, in milliseconds, and mute state are held in fields, so a host can
 * carry them across to another player instance and back.
 */
class MyVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Original, non-proxied URL. Cache lookups for downloading use it; playback uses proxyUrl
     * instead.
     */
    var sourceUrl: String? = null
    /**
     * True between pause() and play(); updateProgressLoop polls it to know when to stop.
     */
    private var paused = false
    /**
     * Total length in milliseconds, read in onPrepared; it sets the seek bar's max and the right
     * half of the time label.
     */
    private var duration = 0
    /**
     * Playback position in milliseconds. If it is non-zero when the player is prepared, playback
     * seeks there, which is how a position handed in from elsewhere is resumed.
     */
    private var currentProgress = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Time of the previous surface tap; onSurfaceClick compares against it to tell single taps
     * from double taps.
     */
    private var lastClickTime = 0L
    /**
     * True while a finger is on the menu or the seek bar, so the auto-hide loop leaves the menu
     * visible during interaction.
     */
    private var menuTouched = false
    /**
     * Chooses the full-screen look (close icon, visible back button) and makes changeFullDisplay
     * report back rather than open a new screen.
     */
    private var isFull = false
    /**
     * Mute flag. updateVolumeIcon applies it to the system music stream, not to this player alone.
     */
    private var silence = false

    private var fullChangeListener: OnFullChangeListener? = null
    private var videoBackClickListener: OnVideoBackClickListener? = null

    /**
     * 是否可以拖动进度条
     */
    private var seekEnable = true

    /**
     * Applies the flag to the seek bar at once; it is also passed on when opening the full-screen
     * player.
     */
    fun setSeekEnable(enable: Boolean) {
        seekEnable = enable
        findViewById<SeekBar>(R.id.progress).isEnabled = enable
    }

    /**
     * 视频缓存的url，设置播放源的时候需要转为这个url
     */
    private var proxyUrl = ""

    /**
     * Plain read and write of currentProgress. Writing it does not move the player; use seekTo for
     * that.
     */
    var current: Int
        get() = currentProgress
        set(value) {
            currentProgress = value
        }

    /**
     * Nullable lookup, so callers get null instead of an exception if the layout has no surface
     * view.
     */
    val surfaceView: SurfaceView? get() = findViewById(R.id.surface_view)

    init {
        // Inflates the controls into this ConstraintLayout. Every findViewById in the class
        // depends on this layout's ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_view, this)
    }

    /**
     * Runs the menu auto-hide and progress loops. stop() cancels it, and coroutines launched in it
     * after that do not run.
     */
    private var scope: CoroutineScope? = MainScope()

    /**
     * Must run on a thread that may touch views. prepare() here is synchronous and blocks until
     * the proxy has served enough of the stream to prepare.
     */
    fun initPlayer(url: String) {
        sourceUrl = url
        LogUtils.e("player source url:$sourceUrl")

        // The player reads from the caching proxy's URL, so the bytes it plays also fill the cache
        // that onDownloadClick saves from.
        proxyUrl = VideoCacheHelper.getProxy().getProxyUrl(sourceUrl)
        LogUtils.e("proxyUrl:$proxyUrl")

        mediaPlayer = MediaPlayer().apply {
            setDataSource(proxyUrl)
            prepare()
            // Looping means playback restarts at the end, which is why the completion listener
            // below has nothing to do.
            isLooping = true
        }
        // The player only gets its display once the surface exists. Before that, audio can play
        // with no picture.
        findViewById<SurfaceView>(R.id.surface_view).holder?.addCallback(object :
            SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer?.setDisplay(holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
        // Starts the 5-second menu auto-hide loop, which lives until the scope is cancelled.
        scope?.launch(Dispatchers.IO) { delayHideMenu() }

        play()

        // Sets the initial icons from isFull and silence, which callers set through setIsFull and
        // setSilence before this runs.
        if (isFull) {
            findViewById<ImageView>(R.id.img_full_display)?.setImageResource(R.mipmap.ic_close_full)
            findViewById<ImageView>(R.id.img_video_view_back)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.img_full_display)?.setImageResource(R.mipmap.ic_player_enlarge)
            findViewById<ImageView>(R.id.img_video_view_back)?.visibility = View.GONE
        }
        if (silence) {
            findViewById<ImageView>(R.id.img_volume)?.setImageResource(R.mipmap.ic_mini_silent)
        } else {
            findViewById<ImageView>(R.id.img_volume)?.setImageResource(R.mipmap.ic_player_volume)
        }
        // Any event other than ACTION_UP marks the menu as touched. Returning false lets the
        // buttons inside still receive the touch.
        findViewById<LinearLayout>(R.id.layout_menu)?.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                menuTouched = false
            } else {
                menuTouched = true
            }
            false
        }
        /**
         * 视频播放完成监听
         */
        mediaPlayer?.setOnCompletionListener {

        }
        /**
         * 视频播放异常监听
         */
        mediaPlayer?.setOnErrorListener { mp, what, extra ->
            try {
                // On a playback error the player is stopped. stop() can throw
                // IllegalStateException in some player states, so that exception is caught.
                mediaPlayer?.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // Returning false lets MediaPlayer also invoke the completion listener after the
            // error.
            false
        }

        /**
         * 视频准备完毕监听
         */
        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {
            // The same object serves as both prepared listener and seek-bar listener, so the seek
            // bar is wired up only once preparation finishes.
            override fun onPrepared(mp: MediaPlayer?) {

                // The resize is posted to the surface, so it uses the surface's laid-out size.
                changeVideoSize()

                // The orientation guide appears only inline (not full-screen) and only while the
                // stored preference allows it.
                if (!isFull && DataManager.SHOW_VIDEO_ORIENTATION_HINT()) {
                    val width = findViewById<SurfaceView>(R.id.surface_view).width
                    val height = findViewById<SurfaceView>(R.id.surface_view).height
                    // The guide overlay takes the surface's current pixel size so that it covers
                    // exactly the video area.
                    val layoutParams = ViewGroup.LayoutParams(width, height)
                    findViewById<View>(R.id.layout_video_guide)?.layoutParams = layoutParams
                    findViewById<View>(R.id.layout_video_guide)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_turn_off_video_guide)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

                    // Moves the hand image 26 pixels up and back, 500 ms each way, repeating until
                    // the overlay is hidden.
                    val animation = TranslateAnimation(0f, 0f, 0f, -26f).apply {
                        duration = 500
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    findViewById<ImageView>(R.id.img_hand)?.startAnimation(animation)

                    findViewById<LinearLayout>(R.id.layout_turn_off)?.setOnClickListener {
                        // Saves the preference so later prepares skip the guide, then hides it.
                        DataManager.put("SHOW_VIDEO_ORIENTATION_HINT", false)
                        findViewById<View>(R.id.layout_video_guide).visibility = View.GONE
                    }
                    try {
                        // Hides the guide automatically 2000 ms after it appears, whether or not
                        // it was dismissed.
                        findViewById<View>(R.id.layout_video_guide)?.postDelayed({
                            findViewById<View>(R.id.layout_video_guide)?.visibility = View.GONE
                        }, 2000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                /**
                 * 视频时间进度
                 */
                mp?.let {
                    duration = it.duration
                    findViewById<SeekBar>(R.id.progress)?.max = duration
                }
                mp?.let {
                    // A zero progress means starting fresh, so the player's own position is
                    // adopted. Otherwise a stored position, such as 90000 handed back from full
                    // screen, is sought so playback continues at 1:30.
                    val videoPosition = it.currentPosition
                    if (currentProgress == 0) {
                        currentProgress = videoPosition
                    } else {
                        mediaPlayer?.seekTo(currentProgress)
                    }
                }
                findViewById<SeekBar>(R.id.progress).progress = currentProgress
                findViewById<TextView>(R.id.text_progress).text =
                    "${UIHelper.convertPlayerTime(currentProgress)}/${UIHelper.convertPlayerTime(duration)}"
                // Starts a progress loop. play() also starts one, so more than one loop may be
                // polling at once.
                scope?.launch(Dispatchers.IO) { updateProgressLoop() }
                findViewById<SeekBar>(R.id.progress)?.setOnSeekBarChangeListener(this)
                // Applies the silence flag to the system volume now that the player is ready.
                updateVolumeIcon()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                menuTouched = true
            }
            // Seeks to where the thumb was released and resumes, even if playback was paused
            // before dragging.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                menuTouched = false
                seekBar?.also {
                    mediaPlayer?.seekTo(it.progress)
                    play()
                }
            }
        })

        /**
         * 视频尺寸变化监听
         */
        mediaPlayer?.setOnVideoSizeChangedListener { mp, width, height -> }

        // Surface taps go through onSurfaceClick's single and double tap logic; the other controls
        // map straight to their actions.
        findViewById<SurfaceView>(R.id.surface_view)?.setOnClickListener { onSurfaceClick(it) }
        findViewById<ImageView>(R.id.img_play_state)?.setOnClickListener { onPlayStateClick(it) }
        findViewById<ImageView>(R.id.img_play)?.setOnClickListener { onPlayClick(it) }
        findViewById<ImageView>(R.id.img_full_display)?.setOnClickListener { onFullClick(it) }
        findViewById<ImageView>(R.id.img_video_view_back)?.setOnClickListener { onBackClick(it) }
        findViewById<ImageView>(R.id.img_volume)?.setOnClickListener { onVolumeClick(it) }
        // Debounced so that fast repeated taps do not start several downloads or permission
        // requests.
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.img_download)) { onDownloadClick(it) }

    }

    /**
     * Taps more than 500 ms after the previous one toggle the menu; a tap within 500 ms toggles
     * play and pause. For example, taps at 0 and 300 ms show the menu and then pause.
     * lastClickTime is updated on every tap, so a third tap at 600 ms counts as another double
     * tap.
     */
    private fun onSurfaceClick(view: View) {
        LogUtils.e("System.currentTimeMillis() - currentTime=${System.currentTimeMillis() - lastClickTime}")
        if (System.currentTimeMillis() - lastClickTime > 500) {
            if (findViewById<LinearLayout>(R.id.layout_menu) != null  && findViewById<LinearLayout>(R.id.layout_menu).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.layout_menu)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layout_menu)?.visibility = View.VISIBLE
                // Clears any stale touch flag so the auto-hide loop can hide the freshly shown
                // menu.
                menuTouched = false
            }
        } else {
            if (!paused) pause() else play()
        }
        lastClickTime = System.currentTimeMillis()
    }

    private fun onPlayStateClick(view: View) {
        if (!paused) pause() else play()
    }

    private fun onPlayClick(view: View) {
        play()
    }

    private fun onFullClick(view: View) {
        changeFullDisplay()
    }

    /**
     * Hands position and mute state to the host before releasing the player, because stop() makes
     * them unavailable from the player.
     */
    private fun onBackClick(view: View) {
        videoBackClickListener?.onVideoBackClick(currentProgress, silence)
        stop()
    }

    private fun onVolumeClick(view: View) {
        // Toggling also changes the system music volume through updateVolumeIcon.
        silence = !silence
        updateVolumeIcon()
    }

    /**
     * Runs only when every requested permission is granted. If the proxy has fully cached the URL,
     * the file is copied at once; otherwise a cache listener waits for 100 percent.
     */
    private fun onDownloadClick(view: View) {
        XXPermissions.with(context)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        if (VideoCacheHelper.getProxy().isCached(sourceUrl)) {
                            val file = VideoCacheHelper.getProxy().getCacheFile(sourceUrl)
                            LogUtils.d("缓存path:$file")
                            saveToGallery(context, file)
                        } else {
                            ToastUtils.showShort("视频下载中")
                            VideoCacheHelper.getProxy()
                                .registerCacheListener(object : CacheListener {
                                    override fun onCacheAvailable(
                                        cacheFile: File?,
                                        url: String?,
                                        percentsAvailable: Int
                                    ) {
                                        LogUtils.e("cacheFile:${cacheFile?.absolutePath}")
                                        LogUtils.e("url:$url")
                                        LogUtils.e("percentsAvailable:$percentsAvailable")
                                        // Only a complete cache is saved. The listener removes
                                        // itself first, so the save happens once per registration.
                                        if (percentsAvailable == 100) {
                                            VideoCacheHelper.getProxy().unregisterCacheListener(this)
                                            saveToGallery(context, cacheFile!!)
                                        }
                                    }
                                }, sourceUrl)
                        }
                    }
                }

                // Only a permanent denial shows the settings hint; an ordinary denial does
                // nothing.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.showLong("该功能需要使用存储权限，请在应用设置>权限中开启存储权限")
                    }
                }
            })
    }

    /**
     * Mute is done by setting the system music stream to 0. Unmuting restores the shared
     * savedVolume, and only writes it when it differs from the current level, so the volume panel
     * is not shown for nothing.
     */
    private fun updateVolumeIcon() {
        if (silence) {
            findViewById<ImageView>(R.id.img_volume)?.setImageResource(R.mipmap.ic_mini_silent)
            // The volume is saved before it is set to 0 so that unmuting can restore it; a stream
            // already at 0 (muted by another player) keeps the level saved before.
            // FLAG_SHOW_UI shows the system volume panel.
            val volume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
            if (volume > 0) savedVolume = volume
            VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI)
        } else {
            findViewById<ImageView>(R.id.img_volume)?.setImageResource(R.mipmap.ic_player_volume)
            if (savedVolume != VolumeUtils.getVolume(AudioManager.STREAM_MUSIC))
                VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI)
        }
    }

    /**
     * Builds a MediaStore row for the copied file. All three date columns get the same timestamp,
     * the MIME type is always video/mp4, and the size is read from the file when this is called,
     * so it must run after the copy.
     */
    fun buildVideoValues(paramContext: Context, paramFile: File, paramLong: Long): ContentValues {
        val localContentValues = ContentValues()
        localContentValues.put("title", paramFile.getName())
        localContentValues.put("_display_name", paramFile.getName())
        localContentValues.put("mime_type", "video/mp4")
        localContentValues.put("datetaken", paramLong)
        localContentValues.put("date_modified", paramLong)
        localContentValues.put("date_added", paramLong)
        localContentValues.put("_data", paramFile.getAbsolutePath())
        localContentValues.put("_size", paramFile.length())
        return localContentValues
    }

    /**
     * Copies the cache file into the DCIM folder of external storage under its own file name. It
     * then registers the copy with MediaStore and broadcasts a scan for the returned URI. A failed
     * copy shows a toast and returns before any MediaStore work.
     */
    private fun saveToGallery(context: Context, cacheFile: File) {
        val saveDir = Environment.getExternalStorageDirectory().path + "/DCIM/"
        // Keeps only the text after the last slash, so a cache file at /x/y/abc.mp4 becomes
        // <external>/DCIM/abc.mp4.
        val destPath = saveDir + cacheFile.absolutePath.substring(cacheFile.absolutePath.lastIndexOf("/") + 1)
        LogUtils.d("保存路径：$destPath")
        val srcPath = cacheFile.absolutePath
        if (!FileUtils.copy(srcPath, destPath)) {
            ToastUtils.showShort("保存失败")
            return
        }
        val resolver = context.contentResolver
        val time = System.currentTimeMillis()
        val localContentValues = buildVideoValues(context, File(destPath), time)
        val contentUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues)
        context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri))
        ToastUtils.showShort("已保存到相册")
    }

    /**
     * 按当前播放位置从视频中取一帧
     */
    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun getVideoFrame(path: String = proxyUrl, mediaPlayer: MediaPlayer? = this.mediaPlayer): Bitmap? {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            retriever.setDataSource(path)
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            // Metadata duration is in milliseconds; multiplying by 1000 gives microseconds, the
            // unit getFrameAtTime expects.
            val time = durationText.toLong() * 1000
            var seek = 0L
            try {
                // A player passed in from outside is given the path and prepared here. This view's
                // own player is already prepared and is only read.
                if (mediaPlayer !== this.mediaPlayer) {
                    mediaPlayer?.setDataSource(path)
                    if (path.startsWith("http")) {
                        mediaPlayer?.prepareAsync()
                    } else {
                        mediaPlayer?.prepare()
                    }
                }
                val duration2 = mediaPlayer?.duration
                // Scales the player's position into the retriever's timeline. For example, a
                // metadata duration of 60000 ms gives time = 60,000,000; a position of 15000 out
                // of 60000 then gives seek = 15,000,000 µs, the frame at 15 s.
                seek = time * mediaPlayer!!.currentPosition / duration2!!
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (seek > 0) {
                bitmap = retriever.getFrameAtTime(seek, MediaMetadataRetriever.OPTION_CLOSEST)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            try {
                retriever.release()
            } catch (e: RuntimeException) {
            }
        }
        return bitmap
    }

    /**
     * 按容器高度和视频宽高比调整 VideoView 的宽度
     *
     * @param videoView
     * @param videoWidth
     * @param videoHeight
     */
    private fun fitVideoView(videoView: VideoView, videoWidth: Int, videoHeight: Int) {
        val viewWidth = videoView.width
        val viewHeight = videoView.height

        if (videoWidth < viewWidth && videoHeight >= viewHeight) {
            val fitWidth = (viewHeight / (videoHeight.toFloat() / videoWidth)).toInt()
            setVideoViewWidth(videoView, fitWidth)
        } else if (videoWidth > viewWidth && videoHeight >= viewHeight) {
            val fitWidth = (viewHeight / (videoHeight.toFloat() / videoWidth)).toInt()
            setVideoViewWidth(videoView, fitWidth)
        }
    }

    /**
     * Layout params must be reassigned for the view to request a new layout with the new width.
     */
    private fun setVideoViewWidth(videoView: VideoView, newWidth: Int) {
        val lp = videoView.layoutParams
        lp.width = newWidth
        videoView.layoutParams = lp
    }

    /**
     * Posting defers the resize until the surface has been measured. The catch block sizes the
     * surface to the raw video pixel size if posting throws.
     */
    fun changeVideoSize() {
        try {
            surfaceView?.post{applyVideoSize()}
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("change video size error:${e.message}")
            val videoWidth = mediaPlayer!!.videoWidth
            val videoHeight = mediaPlayer!!.videoHeight
            val fl = RelativeLayout.LayoutParams(videoWidth, videoHeight)
            findViewById<SurfaceView>(R.id.surface_view)?.layoutParams = fl
        }
    }

    /**
     * Only portrait videos (width below height) are adjusted; landscape ones keep the layout's
     * size. The surface stays full size but gets equal left and right margins, so the picture is
     * centered at its aspect ratio.
     */
    private fun applyVideoSize() {
        LogUtils.d("changeVideoSize")
        val videoWidth = mediaPlayer!!.videoWidth
        val videoHeight = mediaPlayer!!.videoHeight
        LogUtils.d("原始videoWidth:$videoWidth")
        LogUtils.d("原始videoHeight:$videoHeight")
        if (videoWidth < videoHeight) {
            LogUtils.d("resources.configuration.orientation:${resources.configuration.orientation}")
            // In either orientation the larger of the two ratios is used, so the scaled video fits
            // inside the surface on both axes.
            val max = if (resources.configuration.orientation == 1) {
                //竖屏
                max(
                    videoWidth.toFloat() / findViewById<SurfaceView>(R.id.surface_view).width,
                    videoHeight.toFloat() / findViewById<SurfaceView>(R.id.surface_view).height
                )
            } else max(
                videoWidth.toFloat() / findViewById<SurfaceView>(R.id.surface_view).width,
                videoHeight.toFloat() / findViewById<SurfaceView>(R.id.surface_view).height
            )

            // For example, a 720×1280 video on a 1080×608 surface: ratios 0.667 and 2.105 give max
            // 2.105, so the video scales to 342×608.
            val videoWidth1 = ceil((videoWidth / max).toDouble()).toInt()
            val videoHeight1 = ceil((videoHeight / max).toDouble()).toInt()
            LogUtils.d("videoWidth:$videoWidth1")
            LogUtils.d("videoHeight:$videoHeight1")

            // Width the video takes at the surface's full height: 608 × 342 / 608 = 342. In the
            // example the margins are then (1080 − 342) / 2 = 369 on each side.
            val videoWidth2 = findViewById<SurfaceView>(R.id.surface_view).height * videoWidth1 / videoHeight1
            val h = (findViewById<SurfaceView>(R.id.surface_view).width - videoWidth2) / 2
            val fl = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            fl.setMargins(h, 0, h, 0)
            findViewById<SurfaceView>(R.id.surface_view)?.layoutParams = fl
        }
    }

    /**
     * Null when there is no player, either before initPlayer or after stop().
     */
    fun getIsPlaying(): Boolean? {
        return mediaPlayer?.isPlaying
    }

    /**
     * Each call launches a new progress loop, even if playback was already running.
     */
    fun play() {
        findViewById<ImageView>(R.id.img_play)?.visibility = View.GONE
        mediaPlayer?.start()
        paused = false
        findViewById<ImageView>(R.id.img_play_state)?.setImageResource(R.mipmap.ic_mini_pause)
        scope?.launch(Dispatchers.IO) {
            updateProgressLoop()
        }
    }

    /**
     * Setting paused ends every running progress loop at its next 500 ms check.
     */
    fun pause() {
        mediaPlayer?.pause()
        findViewById<ImageView>(R.id.img_play)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_play_state)?.setImageResource(R.mipmap.ic_mini_play)
        paused = true
    }

    /**
     * Releases the player and cancels the scope, which ends the auto-hide and progress loops. The
     * view cannot play again unless initPlayer builds a new player, and coroutines launched
     * afterwards do not run.
     */
    fun stop() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            scope?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In full screen, this hands position and mute back to the host, as the back button does but
     * without stopping. Inline, it opens FullPlayerActivity with the URL, position, mute and seek
     * flags as extras.
     */
    fun changeFullDisplay() {
        if (isFull) {
            videoBackClickListener?.onVideoBackClick(currentProgress, silence)
        } else {
            val intent = Intent(context, FullPlayerActivity::class.java)
            intent.putExtra("url", sourceUrl)
            intent.putExtra("currentProgress", currentProgress)
            intent.putExtra("silence", silence)
            intent.putExtra("seekEnable", seekEnable)
            context.startActivity(intent)
        }
    }

    /**
     * 截图
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun screenshot(view: SurfaceView = findViewById(R.id.surface_view)) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // PixelCopy reads the surface's current frame; the bitmap is only filled once the callback
        // reports SUCCESS.
        PixelCopy.request(view, bitmap, PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                screenshotListener?.onScreenshot(bitmap)
            } else {
                screenshotListener?.onScreenshotFailed()
            }
        }, object : Handler() {})
    }

    private var screenshotListener: OnSurfaceViewScreenshotListener? = null
    fun setOnSurfaceViewScreenshotListener(screenshotListener: OnSurfaceViewScreenshotListener) {
        this.screenshotListener = screenshotListener
    }

    /**
     * Moves the player as well as the stored position, unlike setCurrentProgress.
     */
    fun seekTo(progress: Int) {
        currentProgress = progress
        mediaPlayer?.seekTo(progress)
    }

    /**
     * Only stored; it takes effect when the player is next prepared, which seeks to it if it is
     * non-zero.
     */
    fun setCurrentProgress(progress: Int) {
        currentProgress = progress
    }

    /**
     * Only stored; the icon and system volume follow at the next initPlayer or prepare.
     */
    fun setSilence(isSilence: Boolean) {
        silence = isSilence
    }

    /**
     * Updates the flag and the full-screen icons. It also stretches the menu across the bottom;
     * inline, the menu gets a 10-pixel bottom margin. Errors, such as layout params of an
     * unexpected type, are logged and do not propagate.
     */
    fun setIsFull(isFull: Boolean) {
        this.isFull = isFull

        try {
            val lp = findViewById<LinearLayout>(R.id.layout_menu)?.layoutParams as LayoutParams
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.WRAP_CONTENT
            lp.bottomToBottom = LayoutParams.PARENT_ID
            if (isFull) {
                findViewById<ImageView>(R.id.img_full_display)?.setImageResource(R.mipmap.ic_close_full)
                findViewById<ImageView>(R.id.img_video_view_back)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.img_full_display)?.setImageResource(R.mipmap.ic_player_enlarge)
                findViewById<ImageView>(R.id.img_video_view_back)?.visibility = View.GONE
                lp.bottomMargin = 10
                findViewById<LinearLayout>(R.id.layout_menu)?.layoutParams = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("error:${e.message}")
        }
    }

    fun setOnFullChangeListener(fullChangeListener: OnFullChangeListener) {
        this.fullChangeListener = fullChangeListener
    }

    fun setOnVideoBackClickListener(videoBackClickListener: OnVideoBackClickListener) {
        this.videoBackClickListener = videoBackClickListener
    }

    /**
     * Only records the URL; it does not reload the player or change proxyUrl.
     */
    fun setUrl(url: String) {
        sourceUrl = url
    }

    /**
     * Waits 5 s, then every 5 s hides the menu if it is visible and not being touched. The
     * visibility change is posted to the main thread through PosterHandler. The loop ends only
     * when the scope is cancelled.
     */
    private suspend fun delayHideMenu() {
        withContext(Dispatchers.IO){
            delay(5000)
            while (true) {
                if (!menuTouched && findViewById<LinearLayout>(R.id.layout_menu).visibility == View.VISIBLE) {
                    PosterHandler.getInstance()!!.post { findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE }
                }
                delay(5000)
            }
        }
    }

    /**
     * Every 500 ms while not paused, this copies the player's position into currentProgress and
     * posts a seek bar and label refresh to the main thread. The player reference is captured once
     * at the start, so the loop keeps using that instance.
     */
    private suspend fun updateProgressLoop() {
        withContext(Dispatchers.IO) {
            mediaPlayer?.let { player ->
                while (!paused) {
                    try {
                        currentProgress = player.currentPosition
                        PosterHandler.getInstance()!!.post {
                            findViewById<SeekBar>(R.id.progress).progress = currentProgress
                            findViewById<TextView>(R.id.text_progress).text =
                                "${UIHelper.convertPlayerTime(currentProgress)}/${UIHelper.convertPlayerTime(duration)}"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(500)
                }
            }
        }
    }

    companion object {
        /**
         * Captured when the first player is made, and by each mute since. All players mute the
         * same system stream, so they share the level that unmuting restores.
         */
        private var savedVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
    }

    //--------------------------------------回调-------------------------------------------------//
    interface OnFullChangeListener {
        fun onFullChanged(isFull: Boolean)
    }

    /**
     * Receives the position in milliseconds and the mute flag, so the host can resume another
     * player at the same point.
     */
    interface OnVideoBackClickListener {
        fun onVideoBackClick(progress: Int, silence : Boolean = false)
    }

    /**
     * Exactly one of the two methods is called for each screenshot request.
     */
    interface OnSurfaceViewScreenshotListener {
        fun onScreenshot(bitmap: Bitmap)
        fun onScreenshotFailed()
    }
}
