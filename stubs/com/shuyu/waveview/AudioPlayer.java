// Stand-in for com.shuyu.waveview (AudioWaveView) AudioPlayer: plays a path or URL with MediaPlayer and reports
// to the caller's Handler; the members the project calls.
package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * Messages sent to the handler: {@link #HANDLER_PREPARED} (2, obj = duration in ms) when playing
 * starts, {@link #HANDLER_CUR_TIME} (1, obj = position in ms) while playing,
 * {@link #HANDLER_COMPLETE} (0) when the clip has played to its end (or failed), and
 * {@link #HANDLER_ERROR} (-28) first when it could not be played. {@link #stop()} sends nothing.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    public static final int HANDLER_CUR_TIME = 1;
    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_PREPARED = 2;
    public static final int HANDLER_ERROR = -28;
    private static final long TICK_MILLIS = 200;

    private final Handler handler;
    private MediaPlayer mediaPlayer;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing && mediaPlayer != null) {
                handler.obtainMessage(HANDLER_CUR_TIME, mediaPlayer.getCurrentPosition()).sendToTarget();
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Starts playing the clip at url (a file path or an http URL), stopping any clip before. */
    public void playUrl(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                playing = true;
                handler.obtainMessage(HANDLER_PREPARED, mp.getDuration()).sendToTarget();
                handler.removeCallbacks(tick);
                handler.post(tick);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                finish(false);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "play error " + what + "/" + extra);
                if (mp == mediaPlayer) {
                    finish(true);
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "cannot play " + url, e);
            finish(true);
        }
    }

    private void finish(boolean error) {
        playing = false;
        handler.removeCallbacks(tick);
        release();
        if (error) {
            handler.sendEmptyMessage(HANDLER_ERROR);
        }
        handler.sendEmptyMessage(HANDLER_COMPLETE);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops the clip at once; the handler is not told. */
    public void stop() {
        playing = false;
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
        }
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
