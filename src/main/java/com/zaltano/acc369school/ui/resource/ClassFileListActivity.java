/*
 * Lists a class's handout resources (content type "f") on top of the shared class resource list,
 * and decides for each tapped item whether to open it, preview it or download it. A row tap either
 * opens the file already held by StorageManager or asks FileApi for file info through
 * previewCallback. A download tap asks for the same info through downloadCallback. Both callbacks
 * can end in enqueueDownload, which sets the target folder on the returned FileInfoBean and hands
 * it to DownloadManager. The two callbacks are fields, so all requests of one kind share one
 * callback instance.
 */
package com.zaltano.acc369school.ui.resource;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import util.ToastUtil;

import manager.StorageManager;
import session.UserSession;

import download.DownloadManager;

import com.zaltano.acc369common.data.network.FileApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369common.model.bean.ResultFileInfoGet;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369common.ui.previewFile.PreviewFileHelper;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import java.io.File;

public class ClassFileListActivity extends ClassResourceListActivity {
    private static final String TAG = "ClassFileListActivity";
    @Override
    protected void initParams(Bundle extras) {
        // super.initParams runs first, so the intent extras are read and the receivers registered
        // before the handout filter, title and type are set; contentTypes becomes the filter sent
        // with each getClassResources request.
        super.initParams(extras);
        contentTypes.add("f");
        mTitle=mActivity.getResources().getString(R.string._handout);
        // resourceType "f" is passed to the RAResource adapter, and it makes markMessageRead use
        // sub type "3.1".
        resourceType="f";
    }

    @Override
    protected void openResource(ClassResourceBean classResourceBean) {
        // Download state 3 opens the copy that StorageManager keeps under the item's contentId,
        // with no network request; any other state goes through the file type check.
        int downloadState = classResourceBean.getDownloadState();
        if (downloadState == 3){
            StorageFileBean storageFile = StorageManager.getInstance().getStorageFile(classResourceBean.contentId);
            PreviewFileHelper.open(mActivity,storageFile,false);
        }else{
            String fType = classResourceBean.getfType();
            // Only the listed file types are fetched for online viewing; any other fType, for
            // example "zip", only shows the not-supported toast.
            switch (fType){
                case "pic":
                case "pdf":
                case "ppt":
                case "word":
                case "excel":
                case "voice":
                case "video":
                    // The reply arrives in previewCallback, which either previews the file or, for
                    // ppt, queues a download.
                    FileApi.getInstance().getFileInfo(this,previewCallback,UserSession.getInstance().getToken(),classResourceBean.contentId);
                    break;
                default:
                    ToastUtil.showToast(mActivity,R.string.no_support_online_see);
                    break;
            }
        }
    }

    @Override
    protected void downloadResource(ClassResourceBean classResourceBean) {
        // Any download state other than 0 counts as already queued, so only a toast is shown and
        // no second file info request is sent.
        if (classResourceBean.getDownloadState()!= 0){
            ToastUtil.showToast(this,"已加入下载管理");
        }else{
            // downloadCallback checks the network before it queues the returned file.
            FileApi.getInstance().getFileInfo(this,downloadCallback,UserSession.getInstance().getToken(),classResourceBean.contentId);
        }
    }

    /**
     * Handles file info for viewing: onGetting shows the loading view, an error closes it and lets
     * ErrorInfo handle its code, and success restores the content view.
     */
    ResponseCallback<ResultFileInfoGet> previewCallback=new ResponseCallback<ResultFileInfoGet>() {
        @Override
        public void onSuccess(int reqCode, ResultFileInfoGet info) {
            openFileInfo(reqCode,info);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo error) {
            closeLoadingView();
            error.processErrorCode(mActivity);
        }

        public void openFileInfo(int reqCode, ResultFileInfoGet info) {
            showContentView();
            //为ppt类型，默认为下载
            if (info.result.getfType().equals("ppt")){
                enqueueDownload(info.result);
            }else{
                PreviewFileHelper.open(mActivity,info.result.getName(),info,false);
            }
        }
    };

    /**
     * Handles file info for downloading, with the same loading and error handling as
     * previewCallback.
     */
    ResponseCallback<ResultFileInfoGet> downloadCallback=new ResponseCallback<ResultFileInfoGet>() {
        @Override
        public void onSuccess(int reqCode, ResultFileInfoGet info) {
            queueFileInfo(reqCode,info);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo error) {
            closeLoadingView();
            error.processErrorCode(mActivity);
        }

        public void queueFileInfo(int reqCode, ResultFileInfoGet info) {
            showContentView();
            // Held in a final local so the dialog's confirm button can queue this same file after
            // the callback has returned.
            final FileInfoBean fileInfo=info.result;
            //判断当前网络和WiFi状态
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
                        enqueueDownload(fileInfo);
                        dialog.dismiss();
                    }
                },"ClassFileListActivity");
            }else{
                enqueueDownload(fileInfo);
            }

        }

    };
    
    
    private void enqueueDownload(FileInfoBean info){
        // A null bean or an empty URL stops here with a toast, so DownloadManager never receives
        // an item without a URL.
        if (info==null||TextUtils.isEmpty(info.getUrl())){
            ToastUtil.showToast(mActivity, R.string.url_not_found);
            return;
        }
        // The folder path is set on the bean before enqueueing, so the queued item carries the
        // handout folder from DownloadResourceHelper.
        String savePath = DownloadResourceHelper.getDownloadDir();
        String meSignature = info.meSignature;
        AspLog.log(TAG," savePath:"+savePath);
        info.setDirPath(savePath);
        //生成存储目录
        File dir=new File(savePath);
        // The folder is created when it is absent, before the item is queued.
        if (!dir.exists()){
            dir.mkdirs();
        }
        // The bean's meSignature is passed to enqueue alongside it.
        DownloadManager.getInstance().enqueue(info,meSignature);
        ToastUtil.showToast(mActivity,R.string.enqueue_success);
    }
}
