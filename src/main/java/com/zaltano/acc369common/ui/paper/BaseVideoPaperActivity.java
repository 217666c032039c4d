/*
 * Plays a question's analysis video in a dialog pinned to the top of the screen, without dimming
 * the page behind it. showVideo builds a new dialog on every call and remembers the page that
 * asked. Closing the dialog, by its close icon or any other way, releases the player and collapses
 * that page's video space. The activity pauses playback in onPause and dismisses the dialog in
 * onDestroy, so the player is released along with it.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.universalvideoview.UniversalVideoView;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.open.umeng.UmengAnalyseActivity;

/**
 * 做题页的解析视频：在题目上方播放，关闭后题目恢复原位
 */
public abstract class BaseVideoPaperActivity extends UmengAnalyseActivity {

    protected Dialog mVideoDialog;
    protected UniversalVideoView mVideoView;
    protected Fragment mVideoFragment;

    protected abstract void initView();

    /**
     * 解析视频是否正在显示
     */
    public boolean isShowing() {
        return mVideoDialog != null && mVideoDialog.isShowing();
    }

    /**
     * 播放解析视频
     *
     * @param url      视频地址
     * @param fragment 题目页，关闭视频时收起为视频留出的高度
     */
    public void showVideo(String url, Fragment fragment) {
        mVideoFragment = fragment;
        mVideoDialog = new Dialog(this);
        mVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = getLayoutInflater().inflate(R.layout.common_dialog_video, null);
        mVideoDialog.setContentView(content);
        Window window = mVideoDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // Full width, height of the content and no dim, so the question below stays visible.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mVideoView = (UniversalVideoView) content.findViewById(R.id.video_view);
        UniversalMediaController controller = (UniversalMediaController) content.findViewById(R.id.media_controller);
        mVideoView.setMediaController(controller);
        content.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoDialog.dismiss();
            }
        });
        mVideoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Release happens in the dismiss listener, so every way of closing, including
                // onDestroy, frees the player.
                mVideoView.release();
                // Other fragment types are left unchanged.
                if (mVideoFragment instanceof BasePaperQuestionFragment) {
                    ((BasePaperQuestionFragment) mVideoFragment).setVideoHeight(false);
                }
            }
        });
        mVideoView.setVideoPath(url);
        mVideoView.start();
        mVideoDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing; the dialog and the player stay alive until dismissed.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy runs the dismiss listener while the activity still
        // exists, which releases the player.
        if (isShowing()) {
            mVideoDialog.dismiss();
        }
        super.onDestroy();
    }
}
