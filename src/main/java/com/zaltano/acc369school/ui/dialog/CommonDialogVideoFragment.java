/*
 * Plays a video full screen inside a data-bound dialog fragment, with a media controller attached
 * to the video view. initView takes the container, video view and controller from the binding and
 * registers this fragment as the view's callback. The view can then call onScaleChange to resize
 * the dialog. showVideo must be called after initView, since it uses videoView and
 * mediaController. onPause and onResume share savedPosition so playback picks up where it stopped.
 */
package com.zaltano.acc369school.ui.dialog;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.databinding2.VideoBinding;

import com.universalvideoview.UniversalVideoView;
import com.zaltano.acc369common.ui.base.YsDataBindingDialogFragment;
import com.zaltano.acc369common.ui.paper.UniversalMediaController;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;

public class CommonDialogVideoFragment extends YsDataBindingDialogFragment<VideoBinding> implements UniversalVideoView.VideoViewCallback {
    private static final String TAG = "CommonDialogVideoFragment";

    private String title;   //名称
    private String url;

    protected FrameLayout container;
    protected UniversalVideoView videoView;
    protected UniversalMediaController mediaController;
    /**
     * Position saved by onPause while playing. 0 means nothing to restore, so a video paused
     * exactly at its start is not resumed.
     */
    protected int savedPosition = 0;

    private View rootView;

    public static CommonDialogVideoFragment newInstance() {
        CommonDialogVideoFragment dialog = new CommonDialogVideoFragment();
        return dialog;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_video;
    }

    @Override
    protected void initView(View view) {
        container = getContentViewBinding().rootLayout;
        videoView = getContentViewBinding().videoView;
        mediaController = getContentViewBinding().mediaController;
        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);

        makeWindowTransparent();
    }

    //设置dialog的窗口背景透明
    private void makeWindowTransparent() {
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Alpha 1 keeps the window content fully opaque; only the dimming behind the dialog is
        // switched off.
        params.alpha = 1f;
        params.dimAmount = 0f; // 背景不变暗

        mDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        // Playback is started before seeking to the saved position, and the value is then cleared
        // so a later resume without a pause does not seek again. Example: paused at 42000, the
        // next resume starts, seeks to 42000 and resets the field to 0.
        if (savedPosition > 0) {
            videoView.start();
            videoView.seekTo(savedPosition);
            savedPosition = 0;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The position is saved only while playing; if the user had already paused, nothing is
        // stored and resume does not restart playback.
        if (videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onScaleChange(boolean isFullscreen) {
        //缩放过程中会回调
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Both the dialog window and the container take the full display size in pixels on every
        // call, since isFullscreen is not read.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        mDialog.onWindowAttributesChanged(params);
        ViewGroup.LayoutParams vLayout = container.getLayoutParams();
        vLayout.width = dm.widthPixels;
        vLayout.height = dm.heightPixels;
        container.setLayoutParams(vLayout);

        // 全屏
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }

    @Override
    public void onPause(MediaPlayer mp) {

    }

    public void showVideo(String name, String url) {
        AspLog.log(TAG, " show Video......url:" + url);
        this.title = name;
        this.url = url;

        videoView.setFullscreen(true);
        mediaController.setIsFullScreen(true);

        // 视频标题
        if(!TextUtils.isEmpty(title)) {
            // A null or empty name leaves the controller's title as it was.
            mediaController.setTitle(title);
        }

        videoView.setVideoPath(url);
        videoView.requestFocus();
        videoView.start();

        mediaController.showLoading();
    }
}
