/*
 * Caches the views of a video banner slide so the adapter can toggle cover, play icon and waiting
 * hint and drive playback.
 */
package com.valmeren.base.banneradapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.valmeren.base.R

import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.VideoView

class HomeBannerVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The adapter releases this player when playback ends and in releaseVideoPlayers.
     */
    var videoView: VideoView = itemView.findViewById<VideoView>(R.id.video_view)
    var rootLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.root)
    var playIcon: ImageView = itemView.findViewById<ImageView>( R.id.iv_play)
    var coverImage: ImageView = itemView.findViewById<ImageView>( R.id.iv_cover)
    var hintLayout: LinearLayout = itemView.findViewById<LinearLayout>( R.id.llHint)
}
