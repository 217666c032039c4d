/*
 * Lists a class's video resources, both video courses ("vc") and single videos ("v"), on the
 * shared class resource list. Opening a course starts VideoCourseActivity, while a single video
 * plays from its stored path or from a play URL fetched through playCallback. Downloading a course
 * opens DownloadCourseSelectActivity. Downloading a video fetches its play info once and caches it
 * in playInfoCache for that bean. After a network check, it copies the URL, duration, name and
 * video folder onto the bean and queues that bean with DownloadManager. currentBean carries the
 * tapped item from the click through the async reply and the dialog.
 */
package com.zaltano.acc369school.ui.resource;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import util.ToastUtil;

import session.UserSession;

import download.DownloadManager;

import com.zaltano.acc369common.data.network.PlayInfoApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.video.VideoCourseActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ClassVideoListActivity extends ClassResourceListActivity {
    /**
     * Written on each video download tap, again by that request's reply and by the dialog's
     * confirm, because enqueueDownload and cacheInfo read only this field.
     */
    private ClassResourceBean currentBean;
    /**
     * Read once in initParams; openResource uses this copy, while downloadResource reads a fresh
     * token.
     */
    private String token;

    /**
     * Gains an entry only after cacheInfo accepts a non-null result, so a repeat download tap on
     * the same bean skips the request; this class never removes entries.
     */
    private Map<ClassResourceBean,ResultPlayInfo> playInfoCache=new HashMap<>();

    @Override
    protected void initParams(Bundle extras) {
        super.initParams(extras);
        // Both types are sent as the filter, and resourceType "v" makes markMessageRead use sub
        // type "3.2".
        contentTypes.add("vc");
        contentTypes.add("v");
        mTitle=mActivity.getResources().getString(R.string._video);
        resourceType="v";
        token = UserSession.getInstance().getToken();
    }

    @Override
    protected void openResource(ClassResourceBean classResourceBean) {
        //视频课程
        if ("vc".equals(classResourceBean.getContentType())){
            Intent intent=new Intent(mActivity,VideoCourseActivity.class);
            intent.putExtra("course",classResourceBean);
            startActivity(intent);
        }
        //视频
        if ("v".equals(classResourceBean.getContentType())){
            // State 3 plays the stored file only when a path is set; otherwise, even at state 3,
            // play info is fetched and the video is played online.
            if (classResourceBean.getDownloadState()==3&&!TextUtils.isEmpty(classResourceBean.getPath())){
                DateSelectorDialogs.showVideoPlayer(mActivity,classResourceBean.getName(),classResourceBean.getPath(),null,"");
            }else{
                PlayInfoApi.getInstance().getPlayInfo(mActivity, playCallback, token, classResourceBean.contentId,"");
            }
        }
    }

    @Override
    protected void downloadResource(ClassResourceBean classResourceBean) {
        String token = UserSession.getInstance().getToken();
        // At state 3 a download tap opens the resource instead; content types other than "vc" and
        // "v" do nothing.
        if (classResourceBean.getDownloadState()==3){
            openResource(classResourceBean);
        }else{
            switch (classResourceBean.getContentType()){
                case "vc":
                    Intent intent = new Intent(mActivity, DownloadCourseSelectActivity.class);
                    intent.putExtra("course", classResourceBean);
                    startActivity(intent);
                    break;
                case "v":
                    // currentBean is the target for the async callback and for enqueueDownload; each
                    // request restores its own item before the response is handled.
                    currentBean=classResourceBean;
                    // Example: tapping A and then B before A's reply sets currentBean to B, then
                    // A's onSuccess puts A back, so A's info is cached and queued for A.
                    final ClassResourceBean requestedBean=classResourceBean;
                    ResultPlayInfo cached = playInfoCache.get(currentBean);
                    // A cache hit skips the request and its loading view.
                    if (cached!=null) {
                        playOrDownload(cached);
                    }else{
                        PlayInfoApi.getInstance().getPlayInfo(mActivity, new ResponseCallback<ResultPlayInfo>() {
                            @Override
                            public void onSuccess(int reqCode, ResultPlayInfo info) {
                                currentBean=requestedBean;
                                infoCallback.onSuccess(reqCode,info);
                            }

                            @Override
                            public void onGetting() {
                                infoCallback.onGetting();
                            }

                            @Override
                            public void onError(int reqCode, ErrorInfo error) {
                                infoCallback.onError(reqCode,error);
                            }
                        }, token, classResourceBean.contentId,null);
                    }
                    break;
            }
        }
    }

    /**
     * Receives every download reply through the per-request wrapper: onGetting shows loading, and
     * an error restores the content view and lets ErrorInfo handle its code.
     */
    ResponseCallback<ResultPlayInfo> infoCallback=new ResponseCallback<ResultPlayInfo>() {
        @Override
        public void onSuccess(int reqCode, final ResultPlayInfo info) {
            cacheInfo(reqCode,info);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo error) {
            showContentView();
            error.processErrorCode(mActivity);
        }

        public void cacheInfo(int reqCode, final ResultPlayInfo info) {
            showContentView();
            // A null info or result shows a toast and caches nothing.
            if (info==null||info.result==null){
                ToastUtil.showToast(mActivity,R.string.url_not_found);
                return;
            }
            // An empty videoName is filled from the bean's name before caching, so the cached
            // entry keeps that name.
            if (TextUtils.isEmpty(info.result.videoName)){
                info.result.videoName=currentBean.getName();
            }
            playInfoCache.put(currentBean,info);
            playOrDownload(info);
        }
    };

    /**
     * Used only for online playback from openResource.
     */
    ResponseCallback<ResultPlayInfo> playCallback=new ResponseCallback<ResultPlayInfo>() {
        @Override
        public void onSuccess(int reqCode, ResultPlayInfo info) {
            startPlayback(reqCode,info);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo error) {
            error.processErrorCode(mActivity);
            closeLoadingView();
        }

        public void startPlayback(int reqCode, ResultPlayInfo info) {
            try {
                // A missing result, playSet or play URL is raised as an exception so the catch
                // shows the same error toast as any failure while opening the player; finally
                // closes the loading view on every path.
                if (info.result==null||info.result.playSet==null||TextUtils.isEmpty(info.result.getPlayUrl())){
                    throw new NullPointerException("url is empty");
                }
                DateSelectorDialogs.showVideoPlayer(mActivity,info.result.videoName,info.result.getPlayUrl(),info.result.playSet,false,"");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mActivity,"播放错误"+" "+"url is empty");
            }finally {
                closeLoadingView();
            }
        }
    };

    private static final String TAG = "ClassVideoListActivity";

    private void playOrDownload(final ResultPlayInfo info){
        final ResultPlayInfo playInfo=info;
        // The bean is captured now, and the confirm button restores it, because another tap could
        // change currentBean while the dialog is open.
        final ClassResourceBean bean=currentBean;
        // Same network rule as for handouts: offline only toasts, a connection that is not Wi-Fi
        // asks first, and Wi-Fi queues at once.
        if (!NetworkUtils.isNetworkConnected(mActivity)){
            ToastUtil.showToast(mActivity,R.string.network_error);
        }else if(!NetworkUtils.isWifiConnected(mActivity)){
            DialogUtil.show(mActivity, R.string.no_wifi_to_download, R.string.cancel, R.string.confirm, new BaseDialogCallbacks.DialogClickListener() {
                @Override
                public void clickLeft(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void clickRight(Dialog dialog) {
                    currentBean=bean;
                    enqueueDownload(playInfo);
                    dialog.dismiss();
                }
            },"ClassVideoListActivity");
        }else{
            enqueueDownload(playInfo);
        }
    }
    private void enqueueDownload(ResultPlayInfo info) {
        // A null info or an empty play URL stops here with a toast.
        if (info==null||TextUtils.isEmpty(info.result.getPlayUrl())){
            ToastUtil.showToast(mActivity,R.string.url_not_found);
            return;
        }
        // The bean itself becomes the download item, carrying the URL, duration, file name and
        // video folder; null is passed where handouts pass meSignature.
        currentBean.setUrl(info.result.getPlayUrl());
        currentBean.duration=info.result.duration;
        currentBean.setFileName(currentBean.getName());
        String savePath= DownloadResourceHelper.getVideoDir();
        AspLog.log(TAG," savePath:"+savePath);
        currentBean.setDirPath(savePath);
        //生成存储目录
        File dir=new File(savePath);
        if (!dir.exists()){
            dir.mkdirs();
        }
        DownloadManager.getInstance().enqueue(currentBean,null);
        ToastUtil.showToast(mActivity,R.string.enqueue_success);
    }
}
