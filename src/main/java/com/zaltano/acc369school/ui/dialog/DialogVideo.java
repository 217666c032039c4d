/*
 * Full-screen video dialog fragment whose source is either a direct address from setPlayUrl or a
 * resource id and type from setVideoInfo. onCreateDialog builds or reuses the dialog and binds the
 * player views. Each onResume readies the controller, then either plays the direct address or asks
 * PlayInfoApi for play info and lets parsePlayUrl start the matching stream. Network, request and
 * parse failures end by dismissing the dialog, and onDismiss clears the full-screen flags.
 */
package com.zaltano.acc369school.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zaltano.acc369common.data.network.HttpResponseListener;
import com.zaltano.acc369common.data.network.PlayInfoApi;

import util.ToastUtil;

import session.UserSession;

import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import player.VideoPlayer;

import com.universalvideoview.UniversalVideoView;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369common.ui.paper.UniversalMediaController;
import com.zaltano.acc369school.R;

public class DialogVideo extends YsDialogFragment implements VideoPlayer.OnBackListener, UniversalVideoView.VideoViewCallback {
    private static final String TAG = "DialogVideo";
    private Activity activity;
    private String resourceId;
    private String resourceType;
    private String title;
    private String playUrl;
    private String directUrl;
    private View backButton;
    protected UniversalMediaController mediaController;
    protected UniversalVideoView videoView;
    protected FrameLayout explainContainer;

    protected Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // The existing dialog is kept only while it belongs to the current activity; a different
        // activity instance gets a new dialog and freshly bound views. The content width is the
        // display width and the height fills the parent.
        if (dialog == null || dialog.getContext() != activity) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_video,null);
            dialog = new Dialog(activity, R.style.Theme_dialog);
            dialog.setContentView(view, new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            bindViews(view);
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareController();
        // Runs on every resume, so returning to the fragment starts playback or the request again.
        // An empty or null directUrl selects the request path; without a network a toast appears
        // and the dialog closes.
        if (TextUtils.isEmpty(directUrl)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // The session id is stored in playUrl and sent with resourceType and resourceId;
                // the answer arrives in resultCallback.
                playUrl = UserSession.getInstance().getSessionId();
                PlayInfoApi.getInstance().requestPlayInfo(activity, resultCallback, playUrl, resourceType, resourceId);
            } else {
                ToastUtil.show(activity, R.string.checkNetwork);
                dismiss();
            }
        } else {
            playVideo(directUrl);
        }
    }

    private void bindViews(View view) {
        explainContainer = (FrameLayout) view.findViewById(R.id.fl_video_explain);
        videoView = (UniversalVideoView) view.findViewById(R.id.uvv_video_explain);
        mediaController = (UniversalMediaController) view.findViewById(R.id.umc_media_controller);
        backButton = view.findViewById(R.id.back_btn);
        // The scale button is hidden, since prepareController puts both the view and the
        // controller in full-screen on every resume.
        ImageButton scaleButton = (ImageButton) mediaController.findViewById(R.id.scale_button);
        scaleButton.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);
        backButton.setOnClickListener(backClickListener);
        setTransparentWindow();
    }

    private void setTransparentWindow() {
        // An alpha of 1 keeps the window fully opaque, and a dimAmount of 0 leaves whatever is
        // behind it undimmed.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //透明度
        params.alpha = 1f;
        //黑暗度
        params.dimAmount = 0f;
        dialog.getWindow().setAttributes(params);
    }

    public void prepareController() {
        videoView.setFullscreen(true);
        mediaController.setIsFullScreen(true);
        if (!TextUtils.isEmpty(title)) {
            mediaController.setTitle(title);
        }
        mediaController.showLoading();
    }

    private void playVideo(String url) {
        AspLog.log(TAG, url);
        videoView.setVideoPath(url);
        videoView.requestFocus();
        videoView.start();
        mediaController.showLoading();
    }


    /**
     * Clearing directUrl makes onResume take the request path even if setPlayUrl was called
     * earlier.
     */
    public DialogVideo setVideoInfo(String resourceId, String resourceType, String title) {
        this.directUrl = null;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.title = title;
        return this;
    }

    /**
     * A non-empty playUrl makes onResume play it directly and skip the request; resourceId and
     * resourceType are left as they were.
     */
    public DialogVideo setPlayUrl(String playUrl, String title) {
        this.directUrl = playUrl;
        this.title = title;
        return this;
    }

    HttpResponseListener<ResultPlayInfo> resultCallback = new HttpResponseListener() {
        @Override
        public void onSuccess(int responseCode, ModelInfo model) {
            parsePlayUrl(responseCode, (ResultPlayInfo) model);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int responseCode, ErrorInfo error) {
            error.processErrorCode(activity);
            dismiss();
        }

        /**
         * 解析播放信息
         */
        public void parsePlayUrl(int responseCode, ResultPlayInfo resultPlayInfo) {
            try {
                // Only the first entry whose definition equals 20 is played; for example, entries
                // with definitions 10 and 20 play the second entry's url. An empty url, no
                // matching entry, or a null result or playSet all throw into the catch below,
                // which shows one error toast and dismisses.
                for (ResultPlayInfo.PlaySet p : resultPlayInfo.result.playSet) {
                    if (p.definition == 20) {
                        if (TextUtils.isEmpty(p.url)) {
                            throw new NullPointerException("url is empty");
                        }
                        playVideo(p.url);
                        return;
                    }
                }
                throw new NullPointerException("url is empty");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(activity, "播放错误");
                dismiss();
            }
        }
    };

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBackClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the full-screen state set in prepareController. Since onCreateDialog may reuse
        // this dialog, the next onResume sets that state again.
        videoView.setFullscreen(false);
        mediaController.setIsFullScreen(false);
        super.onDismiss(dialog);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onScaleChange(boolean isFullscreen) {
        // isFullscreen is not read: the window and explainContainer are both sized to the full
        // display, and the system UI flags hide the status bar while keeping the layout stable.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = activity.getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(params);

        ViewGroup.LayoutParams lp = explainContainer.getLayoutParams();
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = activity.getWindowManager().getDefaultDisplay().getHeight();
        explainContainer.setLayoutParams(lp);
        explainContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                //全屏
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The back view and onBackClick both just dismiss the dialog.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
