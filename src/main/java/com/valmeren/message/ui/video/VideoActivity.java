/*
 * Plays a video from the app's files directory, first downloading it from the path given in the
 * launching intent when no local copy exists. Download progress drives the progress bar, and at
 * 100 the file is handed to the VideoView. The prepared listener then either seeks to a saved
 * position or starts playback. onPause records the position field, and the listener consumes it
 * and resets it to 0; static accessors let the anonymous listeners reach these fields.
 */
package com.valmeren.message.ui.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.valmeren.base.util.FileDownloader;
import com.valmeren.message.R;

import java.io.File;

public class VideoActivity extends Activity {
    /**
     * Intent extra key holding the source path; its last segment names the local file.
     */
    public static final String VIDEO_PATH_KEY = "VIDEO_PATH";
    public VideoView videoView;
    public ProgressBar progressBar;
    public int position; //记录播放位置

    /**
     * Pausing also clears keep-screen-on so the display may sleep while stopped; startVideo sets
     * it again.
     */
    public final void pauseVideo() {
        videoView.pause();
        videoView.setKeepScreenOn(false);
    }

    public final void startVideo() {
        videoView.start();
        videoView.setKeepScreenOn(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.videoview_video);
        progressBar = (ProgressBar) findViewById(R.id.progress_view);

        String videoPath = getIntent().getStringExtra(VIDEO_PATH_KEY);
        try {
            //fileName from httpUrl
            int filePathIndex = videoPath.lastIndexOf("/");
            // Keeps the text after the last slash, e.g. "a/b/clip.mp4" gives "clip.mp4"; with no
            // slash, lastIndexOf returns -1 and the whole path is kept. A missing extra throws
            // here and lands in the catch below, so no path is set.
            String fileName = videoPath.substring(filePathIndex + 1,
                    videoPath.length());
            LogUtils.d("fileName:" + fileName);
            final File file = new File(getBaseContext().getFilesDir() + "/" + fileName);

            // The local copy is keyed only by file name, so two sources ending in the same name
            // share one file.
            if (!file.exists()) {
                FileDownloader.FileDownloadListener listener = new FileDownloader.FileDownloadListener() {
                    @Override
                    public void onFileDownloaded(File file) {
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The path is set only at 100 percent, not in onFileDownloaded; every
                        // lower value keeps the bar visible.
                        if (progress == 100) {
                            getProgressBar(VideoActivity.this).setVisibility(View.GONE);
                            getVideoView(VideoActivity.this).setVideoPath(file.getAbsolutePath());
                        } else {
                            getProgressBar(VideoActivity.this).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFileDownloadFailed(Exception e) {
                        LogUtils.e("video download failed", e);
                        getProgressBar(VideoActivity.this).setVisibility(View.GONE);
                        Toast.makeText(VideoActivity.this, "视频下载失败", Toast.LENGTH_SHORT).show();
                    }
                };
                // Downloads to the same absolute path that the listener later hands to the
                // VideoView.
                FileDownloader.downloadFile(videoPath, file.getAbsolutePath(), listener);
            } else {
                videoView.setVideoPath(file.getAbsolutePath());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                getVideoView(VideoActivity.this).requestLayout();
                // Resume from the saved position, otherwise start playback
                if (getPosition(VideoActivity.this) != 0) {
                    getVideoView(VideoActivity.this).seekTo(getPosition(VideoActivity.this));
                    // Resetting to 0 makes the next prepare call startVideo instead of seeking
                    // again.
                    setPosition(VideoActivity.this, 0);
                } else {
                    startVideoFromActivity(VideoActivity.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getVideoView(VideoActivity.this).setKeepScreenOn(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved before pausing so the prepared listener can seek back to it.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses pauseVideo so the keep-screen-on flag is also cleared once the activity is hidden.
        pauseVideo();
    }

    /**
     * These static accessors give the anonymous listeners access to the activity's fields and
     * startVideo; setPosition returns the value it stores.
     */
    public static ProgressBar getProgressBar(VideoActivity activity) {
        return activity.progressBar;
    }

    public static VideoView getVideoView(VideoActivity activity) {
        return activity.videoView;
    }

    public static int getPosition(VideoActivity activity) {
        return activity.position;
    }

    public static int setPosition(VideoActivity activity, int position) {
        activity.position = position;
        return position;
    }

    public static void startVideoFromActivity(VideoActivity activity) {
        activity.startVideo();
    }
}
