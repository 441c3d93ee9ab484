// Stand-in for DKPlayer's player-ijk (xyz.doikki.videoplayer.ijk), written from the app's calls.
// The app names IjkPlayer only as the player type of its VideoView. There is no ijkplayer native
// library here, so this player plays through android.media.MediaPlayer: it is dkplayer's own
// AndroidMediaPlayer (an AbstractPlayer over MediaPlayer) under the ijk name.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {

    public IjkPlayer(Context context) {
        super(context);
    }
}
