/*
 * Full-screen video screen: it reads the start position, orientation flag, url, mute flag and seek
 * flag from the launching intent and applies them to the video view before initPlayer. When
 * portrait is not forced, loadVideoSize opens the url on a background thread and passes the
 * retriever to MetadataThread, which later picks portrait or landscape from the video's size.
 * Closing always goes through finish, which stops the view first.
 */
package com.valmeren.base.player

import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valmeren.base.R
import com.valmeren.base.widget.MyVideoView
import kotlinx.android.synthetic.main.activirty_full_player.*
import me.jessyan.autosize.internal.CancelAdapt

class FullPlayerActivity : AppCompatActivity() ,CancelAdapt{
    var currentProgress : Int = 0

    var silence : Boolean = false
    var portrait : Boolean = false
    var url : String?=""


    /**
     * setDataSource runs off the main thread because it may read the whole stream header. On
     * RuntimeException the retriever is released here and the orientation stays as it is. On
     * success MetadataThread takes over the retriever and releases it.
     */
    fun loadVideoSize() {
        val retriever = MediaMetadataRetriever()
        Thread {
            try {
                retriever.setDataSource(url, HashMap())
            } catch (e: RuntimeException) {
                retriever.release()
                return@Thread
            }
            MetadataThread(retriever,this).start()
        }.start()
    }

    /**
     * Both the back listener and any other close path come through here, so playback is stopped
     * before the activity goes away.
     */
    override fun finish() {
        my_video_view.stop()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activirty_full_player)
       // A missing extra gives 0, and only a positive value is forwarded, so playback starts from
       // the beginning by default.
       currentProgress =  intent.getIntExtra("currentProgress",0)
        if(currentProgress > 0){
            my_video_view?.setCurrentProgress(currentProgress)
        }

        portrait = intent.getBooleanExtra("isPortrait",false)

        // Without the extra, url keeps its initial non-null value, so url!! below does not throw.
        if(intent.getStringExtra("url") != null){
            url = intent.getStringExtra("url")
        }

        // A forced portrait is set at once and skips the metadata probe. Otherwise the orientation
        // is decided later and asynchronously.
        if(portrait){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            loadVideoSize()
        }

        silence = intent.getBooleanExtra("silence",false)
        my_video_view?.setSilence(silence)
        my_video_view?.setIsFull(true)
        my_video_view?.initPlayer(url!!)

        // Seeking stays enabled when the extra is absent.
        val seekEnable = intent.getBooleanExtra("seekEnable",true)
        my_video_view?.setSeekEnable(seekEnable)

        // The progress and silence values handed back are ignored; a back click only closes the
        // screen.
        my_video_view?.setOnVideoBackClickListener(object : MyVideoView.OnVideoBackClickListener{
            override fun onVideoBackClick(progress : Int, silence: Boolean) {
                finish()
            }

        })

    }
}
