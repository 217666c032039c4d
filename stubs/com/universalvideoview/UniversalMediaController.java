// Stand-in for com.universalvideoview (UniversalMediaController): the play / seek / full-screen bar over a
// UniversalVideoView, built in code; the scale button carries the id scale_button as in the library.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {
    private static final long HIDE_DELAY = 3000;
    private static final long PROGRESS_DELAY = 500;

    protected UniversalVideoView player;
    protected final TextView titleView;
    protected final ProgressBar loadingView;
    protected final TextView messageView;
    protected final LinearLayout bottomBar;
    protected final ImageButton playButton;
    protected final ImageButton scaleButton;
    protected final SeekBar seekBar;
    protected final TextView timeView;
    private boolean fullScreen;
    private boolean dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) {
                postDelayed(this, PROGRESS_DELAY);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackgroundColor(0x66000000);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        bottomBar.addView(playButton);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null && player.getDuration() > 0) {
                    player.seekTo((int) ((long) player.getDuration() * progress / 1000));
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                show();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setPadding(padding, 0, padding, 0);
        bottomBar.addView(timeView);
        scaleButton = new ImageButton(context);
        scaleButton.setId(R.id.scale_button);
        scaleButton.setBackgroundColor(Color.TRANSPARENT);
        scaleButton.setImageResource(android.R.drawable.ic_menu_crop);
        scaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setFullscreen(!fullScreen);
                }
                setIsFullScreen(!fullScreen);
            }
        });
        bottomBar.addView(scaleButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setMediaPlayer(UniversalVideoView player) {
        this.player = player;
        updateProgress();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        titleView.setVisibility(fullScreen ? VISIBLE : GONE);
    }

    public void showLoading() {
        messageView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showError() {
        hideLoading();
        messageView.setText("视频无法播放");
        messageView.setVisibility(VISIBLE);
    }

    public void showComplete() {
        hideLoading();
        updateProgress();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        show();
    }

    /** Shows the bars, and hides them again after a few seconds while the video plays. */
    public void show() {
        bottomBar.setVisibility(VISIBLE);
        if (fullScreen) {
            titleView.setVisibility(VISIBLE);
        }
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        if (player != null && player.isPlaying()) {
            postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    public void hide() {
        if (dragging) {
            return;
        }
        bottomBar.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    public void toggleShow() {
        if (bottomBar.getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    protected void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        show();
    }

    protected void updateProgress() {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0 && !dragging) {
            seekBar.setProgress((int) (1000L * position / duration));
        }
        timeView.setText(format(position) + "/" + format(Math.max(0, duration)));
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }
}
