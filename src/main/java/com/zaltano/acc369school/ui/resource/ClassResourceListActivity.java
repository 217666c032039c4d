/*
 * Shared base for a class's resource lists: it reads the class from the intent, builds the subject
 * list, loads pages of resources for the chosen subject and content types, and marks the related
 * message read once data arrives. Subclasses fill contentTypes, resourceType and mTitle in their
 * own initParams and implement openResource and downloadResource, which itemClickListener calls
 * for each tapped row. Receivers for three broadcast actions are registered in initParams and
 * removed in onDestroy. They refresh the list when the subject changes, redraw it when a download
 * state changes, and reload it or show an error when the class list changes.
 */
package com.zaltano.acc369school.ui.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.subject.UserManager;

import session.UserSession;

import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultClassResource;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369common.ui.previewFile.PreviewFileHelper;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAResource;
import com.zaltano.acc369school.ui.downloadResource.DownloadingActivity;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ClassResourceListActivity extends BaseBindingXRecyclerViewActivity {
    /**
     * Assigned in initView; loadSubjects later pushes the filled subject list into it.
     */
    protected TopbarSubject topBar;
    /**
     * -1 means no subject is chosen yet, and loadData requests nothing until a subject_changed
     * broadcast sets this to 0 or more; the "all" entry built in loadSubjects has id 0.
     */
    protected int subjectId = -1;
    /**
     * Taken from classBean or from the teachingClassId extra; it is sent with every resource
     * request and with markReadByClass.
     */
    protected String classId;
    /**
     * Set by subclasses; it picks the read-marking sub type and is passed to the adapter.
     */
    protected String resourceType;
    protected TeachingClassBean classBean;
    /**
     * When present, markMessageRead reads this single message instead of marking read by class.
     */
    protected String messageId;
    protected List<SubjectBean> subjects = new ArrayList<>();
    /**
     * Filled by subclasses in initParams; it is sent as the content filter for each page request.
     */
    protected List<String> contentTypes = new ArrayList<>();
    /**
     * Set to true only after a successful read-marking, so later pages do not send the request
     * again.
     */
    protected boolean messageRead = false;

    @Override
    public void addData(ModelInfo info) {
        // The page is cast to ResultClassResource because loadData only requests class resources;
        // onResourceLoaded then appends it.
        ResultClassResource resultClassResource = (ResultClassResource) info;
        onResourceLoaded(resultClassResource);
    }


    @Override
    protected int getTopbarViewId() {
        return R.layout.view_top_bar_subject;
    }


    @Override
    protected void initParams(Bundle extras) {
        super.initParams(extras);
        // storageReceiver is registered through the helper for two actions, while
        // subjectChangedReceiver is registered with this activity as context; onDestroy
        // unregisters each the same way.
        BroadcastHelper.registerReceiver(storageReceiver, "com.zaltano.appcommon.storage_download_state_changed");
        BroadcastHelper.registerReceiver(storageReceiver, "com.zaltano.appcommon.class_list_changed");
        BroadcastHelper.registerReceiver(this, subjectChangedReceiver, "com.zaltano.school.subject_changed");
        // Kept in the classBean field, so loadSubjects uses the class passed in before looking it
        // up by classId.
        classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        // A class passed in supplies its id; otherwise the id comes from the teachingClassId
        // extra, and classBean stays null until loadSubjects looks it up.
        if (classBean != null) {
            classId = classBean.teachingClassId;
        } else {
            classId = getIntent().getStringExtra("teachingClassId");
        }
        messageId = getIntent().getStringExtra("messageId");
    }

    /**
     * Rebuilds subjects with an "all" entry (id 0) first, followed by the class's own subjects.
     * With neither a class nor an id, only the error view is shown. The top bar gets the list only
     * when the class has subjects, yet subjects still holds the "all" entry, which makes it
     * non-empty for loadData.
     */
    protected void loadSubjects() {
        if (classBean == null && TextUtils.isEmpty(classId)){
            showErrorView();
        }else if(classBean==null){
            // If UserManager also returns null, subjects is left as it was.
            classBean = UserManager.getInstance().getClassBean(classId);
        }
        if (classBean!=null){
            subjects.clear();
            SubjectBean allSubjectBean = new SubjectBean();
            allSubjectBean.subjectId= 0;
            allSubjectBean.subjectName= getString(R.string.all);
            subjects.add(allSubjectBean);
            if (!CollectionUtil.isEmpty(classBean.subjectList)){
                subjects.addAll(classBean.subjectList);
                topBar.setSubjectList(subjects);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The top bar is given the same subjects list object that loadSubjects fills later.
        topBar= (TopbarSubject) findViewById(R.id.top_bar);
        topBar.setBackOnclick(this);
        topBar.setTitle(mTitle);
        // The right icon opens DownloadingActivity.
        topBar.setRightIcon(R.drawable.icon_go_loading, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DownloadingActivity.class);
                startActivity(intent);
            }
        });
        topBar.setSubjectList(subjects);
    }

    /**
     * Does nothing once messageRead is set. A known messageId is marked read directly. Otherwise,
     * when classId is known, all messages of type "3" for the class are marked read with sub type
     * "3.1" for handouts (resourceType "f") or "3.2" for any other type, for example "v". With
     * neither id nothing is sent.
     */
    private void markMessageRead(){
        //标志消息
        if(messageRead){
            return;
        }
        String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(messageId)){
            MessageApi.getInstance().readMessage(mActivity,readCallback,token,messageId,null);
        }else if (!TextUtils.isEmpty(classId)){
            String subType;
            if ("f".equals(resourceType)){
                subType= "3.1";
            }else{
                subType= "3.2";
            }
            MessageApi.getInstance().markReadByClass(mActivity,readCallback,token,"3",subType,classId);
        }
    }

    /**
     * Loading and errors are ignored, so a failed mark leaves messageRead false and the next
     * non-empty page tries again.
     */
    ResponseCallback<ResultStateInfo> readCallback=new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int reqCode, ResultStateInfo info) {
            markReadResult(reqCode,info);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int reqCode, ErrorInfo error) {

        }

        public void markReadResult(int reqCode, ResultStateInfo info) {
            // Only a true state broadcasts message.readed and sets messageRead.
            if (info.result.state){
                BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
                //标志已读
                messageRead=true;
            }
        }
    };

    /**
     * A subjectId that differs from the current one triggers onRefresh, while the same id does
     * nothing; a missing extra gives -1, which makes loadData show the empty view.
     */
    protected BroadcastReceiver subjectChangedReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltano.school.subject_changed":
                    int newSubjectId= intent.getIntExtra("subjectId",-1);
                    if (subjectId!=newSubjectId){
                        subjectId=newSubjectId;
                        onRefresh();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void loadData() {
        // Until subjects is non-empty and a subject id of 0 or more is set, it shows the empty
        // view and builds subjects instead of requesting. Otherwise it requests page mPage of size
        // sPageSize for classId, subjectId and contentTypes through netHandler, and it shows the
        // error view when offline.
        if (CollectionUtil.isEmpty(subjects)||subjectId<0){
            showEmptyView();
            loadSubjects();
        }else{
            if (NetworkUtils.isNetworkConnected(mActivity)){
                InviteApi.getInstance().getClassResources(mActivity,netHandler,UserSession.getInstance().getToken(),classId,subjectId,contentTypes, mPage, sPageSize);

            }else{
                showErrorView();
            }
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List mDataList) {
        // itemClickListener expects each clicked view's tag to be its ClassResourceBean.
        RAResource adapter = new RAResource(this, mDataList,resourceType, itemClickListener,false);
        return adapter;
    }

    @Override
    protected void setRefreshMode() {
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * An empty page adds nothing, leaves mTotal unchanged and does not mark the message read; a
     * non-empty page is appended, mTotal takes the server total, and a read-marking is tried.
     */
    public void onResourceLoaded(ResultClassResource result) {
        //判断是否应该标志已读
        if (!CollectionUtil.isEmpty(result.result.list)){
            mDataList.addAll(result.result.list);
            mTotal=result.result.total;
            markMessageRead();
        }
    }

    /**
     * Any download state change redraws every row. A ppt that reaches state 3 is opened here,
     * which completes the path where ClassFileListActivity queues a ppt instead of previewing it.
     */
    private BroadcastReceiver storageReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltano.appcommon.storage_download_state_changed":
                    if(mAdapter!=null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    StorageFileBean storageFileBean = (StorageFileBean) intent.getSerializableExtra("info");
                    if (storageFileBean!=null&&"ppt".equals(storageFileBean.getfType())&&storageFileBean.getDownloadState()==3){
                        PreviewFileHelper.open(mActivity,storageFileBean,false);
                    }
                    break;
                case "com.zaltano.appcommon.class_list_changed":
                    int code = intent.getIntExtra("code", 0);
                    // Code 1 shows the error view; any other code, including 0 from a missing
                    // extra, reloads through loadData.
                    if(code==1){
                        showErrorView();
                    }else{
                        loadData();
                    }
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Both receivers are removed before the base class tears down.
        BroadcastHelper.unregisterReceiver(this,subjectChangedReceiver);
        BroadcastHelper.unregisterReceiver(storageReceiver);
        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view's id: the row opens the resource, the download icon queues
     * it, and any other id is ignored.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClassResourceBean resourceInfo = (ClassResourceBean) v.getTag();
            switch (v.getId()) {
                case R.id.rl_item:
                    openResource(resourceInfo);
                    break;
                case R.id.iv_download:
                    //加入下载队列
                    downloadResource(resourceInfo);
                    break;
            }
        }
    };

    /**
     * Subclass hooks, called only from itemClickListener.
     */
    protected abstract void openResource(ClassResourceBean classResourceBean);
    protected abstract void downloadResource(ClassResourceBean classResourceBean);
}
