// Stand-in for com.universalvideoview (UniversalVideoView): a SurfaceView that plays a path or URL with
// MediaPlayer; the members the project calls.
package com.universalvideoview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Unlike the library view, this one does not size itself to the video's aspect ratio, so it fills
 * whatever size its layout gives it.
 */
public class UniversalVideoView extends SurfaceView {
    private static final String TAG = "UniversalVideoView";

    /** Playback and screen-size events for the screen that shows the video. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String path;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private boolean fullscreen;
    private UniversalMediaController controller;
    private VideoViewCallback callback;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                } else {
                    openVideo();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player is only paused and detached here, unlike the library, which releases
                // it when the surface goes; in this stub the same player gets the new surface in
                // surfaceCreated.
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    if (isPlaying()) {
                        pause();
                    }
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (controller != null) {
                    controller.hideLoading();
                }
                if (seekWhenPrepared > 0) {
                    mp.seekTo(seekWhenPrepared);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startWhenPrepared = false;
                if (controller != null) {
                    controller.showComplete();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (controller != null) {
                        controller.showLoading();
                    }
                    if (callback != null) {
                        callback.onBufferingStart(mp);
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (controller != null) {
                        controller.hideLoading();
                    }
                    if (callback != null) {
                        callback.onBufferingEnd(mp);
                    }
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "play error " + what + "/" + extra + " for " + path);
                prepared = false;
                startWhenPrepared = false;
                if (controller != null) {
                    controller.showError();
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "cannot open " + path, e);
            if (controller != null) {
                controller.showError();
            }
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            if (controller != null) {
                controller.hideLoading();
                controller.show();
            }
            if (callback != null) {
                callback.onStart(mediaPlayer);
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPause(mediaPlayer);
            }
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millis);
        } else {
            seekWhenPrepared = millis;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -1;
    }

    public void setFullscreen(boolean fullscreen) {
        // Only the flag is stored and reported here, unlike the library, which also changes the
        // activity's screen orientation.
        this.fullscreen = fullscreen;
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Stops playback and frees the player. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            controller.toggleShow();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
