/*
 * Shows one discussion thread with its paginated replies, and lets the user post a text reply with
 * an optional compressed image or delete a reply from a popup menu. The discussion comes from the
 * launching intent; its detail request leads to a knowledge-tree request, and the tree is turned
 * into a subject description on the shared discussInfo. Reply paging, pull-down refresh and a
 * self-rescheduling poll all go through replyListCallback, and loadState makes sure only one reply
 * request runs at a time. The poll interval backs off while refreshes return nothing and snaps
 * back when new replies arrive. On finish, discussInfo is returned to the caller.
 */
package com.zaltano.acc369school.ui.discuss;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import helper.ImageLoader2;
import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import app.databinding2.DiscussDetailBinding;

import com.zaltano.acc369common.data.network.DiscussApi;
import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369common.model.bean.DiscussReplyInfo;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.model.bean.ResultDiscussDetailGet;
import com.zaltano.acc369common.model.bean.ResultDiscussReplyList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.bar.PublishLayout;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivityNew;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAReplyList;
import com.zaltano.acc369school.ui.adapter.RAdapterFilterString;
import com.zaltano.acc369school.ui.adapter.RAdapterTreeViewSelectorItem;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import popup.ListPopup;

import titlebar.TitleBarUtil;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DiscussDetailActivity extends BaseBindingXRecyclerViewActivityNew<DiscussReplyInfo, ResultDiscussReplyList> implements View.OnClickListener {

    private static final String TAG = "DiscussDetailActivity";
    /**
     * Amount added to the poll interval after each refresh that returns no new replies.
     */
    private static final long REFRESH_STEP_MS = 500L;
    private PublishLayout publishLayout;
    private String token;
    private Uri imageUri;
    private String discussId;
    private String classId;
    private List<KnowledgeBean> knowledgeList;
    private DiscussInfo discussInfo;
    private String deletingReplyId;
    /**
     * Draft reply bound to the layout; it is cleared after a successful send or delete.
     */
    private DiscussReplyInfo replyDraft=new DiscussReplyInfo();
    /**
     * Union of chapter-section and knowledge-point ids from the subject, used to pick nodes out of
     * the knowledge tree.
     */
    private HashSet<Integer> selectedKnowledgeIds = new HashSet<>();
    /**
     * Chosen knowledge nodes keyed by id, so they stay in ascending id order; it is also passed to
     * ChapterListInfoActivity as a Serializable extra.
     */
    private Map<Integer, KnowledgeBean> chosenKnowledgeMap = new TreeMap<>();
    private long userId;
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOAD_MORE = 2;
    private static final int STATE_INITIAL_LOAD = 3;
    /**
     * Any state other than STATE_IDLE blocks new reply requests; only closeLoadingView sets it
     * back to idle.
     */
    private int loadState = STATE_IDLE;

    /**
     * Created on the thread that builds the activity, which is the UI thread, so pollTask runs
     * there alongside the list updates.
     */
    private Handler handler = new Handler();
    private long minIntervalMs = 1000L;     //自动刷新的最小间隔
    private long maxIntervalMs = 5000L;     //自动刷新的最大间隔
    /**
     * Current poll delay, kept between minIntervalMs and maxIntervalMs by handleReplyPage and set
     * to the maximum by onBadLine.
     */
    private long currentIntervalMs = minIntervalMs;

    @Override
    protected void initParams(Bundle state) {
        super.initParams(state);
        // If the "discuss" extra is missing, discussId stays null and every reply loader returns
        // early.
        discussInfo = (DiscussInfo) getIntent().getSerializableExtra("discuss");
        classId = getIntent().getStringExtra("classId");
        token = UserSession.getInstance().getToken();
        if (discussInfo != null) {
            discussId = discussInfo.discussId;
            // The detail response only fills in the subject; the reply list itself is loaded
            // separately by loadData.
            DiscussApi.getInstance().getDiscussDetail(mActivity, discussDetailCallback, token, classId, discussId);
        }
        userId = UserSession.getInstance().getLongUserId();
        mEmptyTip = "没有人回复哦~";

    }

    /**
     * Left empty so no item decoration is added here.
     */
    @Override
    protected void setItemDecoration() {
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setupBack(this);
        TitleBarUtil.setTitle(this, R.string._discuss);
        ((DiscussDetailBinding) getContentViewBinding()).setDiscuss(discussInfo);
        ((DiscussDetailBinding) getContentViewBinding()).setReply(replyDraft);
        ((DiscussDetailBinding) getContentViewBinding()).setClickListener(this);
        // No empty view is set and the list stays visible, so the discussion header still shows
        // when there are no replies.
        mRecyclerView.setEmptyView(null);
        mRecyclerView.setVisibility(View.VISIBLE);
        publishLayout = ((DiscussDetailBinding) getContentViewBinding()).publishLayout;
        publishLayout.setupWithCallback(null,publishListener);

    }

    @Override
    protected void loadData() {
        loadReplies();
        // Starts the poll chain. Calling loadData again after a send posts a second copy, but
        // pollTask removes pending copies each time it runs, so the chain merges back into one.
        handler.postDelayed(pollTask, currentIntervalMs);

    }

    @Override
    public void onLoadMore() {
        loadMoreReplies();
    }

    @Override
    public void onRefresh() {
        refreshReplies();
    }

    private void loadReplies() {

        // Rejects the request while any other reply request is in flight, to avoid two responses
        // racing over mDataList and loadState.
        if(loadState!=STATE_IDLE){
            ToastUtil.show(mActivity,R.string.loading);
            return;
        }
        if(TextUtils.isEmpty(discussId)){
            return;
        }
        // Marks a full reload; handleReplyPage clears mDataList before filling it in this state.
        loadState = STATE_INITIAL_LOAD;
        String token = UserSession.getInstance().getToken();
        DiscussApi.getInstance().loadReplyList(this, replyListCallback, token, discussId,null,null, sPageSize);
    }

    private void loadMoreReplies() {

        if(loadState!=STATE_IDLE){
            ToastUtil.show(mActivity,R.string.loading);
            return;
        }
        if(TextUtils.isEmpty(discussId)){
            return;
        }
        // With nothing loaded there is no last reply to page from, so a full initial load is done
        // instead.
        if(CollectionUtil.isEmpty(mDataList)){
            loadReplies();
            return;
        }
        loadState = STATE_LOAD_MORE;
        DiscussReplyInfo lastReply = mDataList.get(mDataList.size() - 1);
        String token = UserSession.getInstance().getToken();
        // Pages from the id of the last loaded reply with the flag "u"; the results are appended
        // at the end.
        DiscussApi.getInstance().loadReplyList(this, replyListCallback, token, discussId, lastReply.replyId,"u", sPageSize);
    }

    private void refreshReplies() {

        if(loadState!=STATE_IDLE){
            ToastUtil.show(mActivity,R.string.loading);
            return;
        }

        if(TextUtils.isEmpty(discussId)){
            return;
        }
        // Refresh needs a top reply as an anchor; an empty list falls back to a full load.
        if(CollectionUtil.isEmpty(mDataList)){
            loadReplies();
            return;
        }
        loadState = STATE_REFRESH;
        DiscussReplyInfo topReplyInfo = mDataList.get(0);
        String token = UserSession.getInstance().getToken();
        // Asks for up to 20 replies relative to the top reply with the flag "d"; handleReplyPage
        // inserts them at index 0.
        DiscussApi.getInstance().loadReplyList(this, replyListCallback, token, discussId, topReplyInfo.replyId,"d", 20);
    }

    /**
     * Polls for new replies. Each run cancels pending copies of itself and reposts with the
     * current delay. A tick is skipped, not retried, while a request is in flight or the network
     * is down.
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(pollTask);
            if(loadState==STATE_IDLE && NetworkUtils.isNetworkAvailable(mActivity)) {
                refreshReplies();
            }
            handler.postDelayed(pollTask, currentIntervalMs);
        }
    };

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return ((DiscussDetailBinding) getContentViewBinding()).refreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return ((DiscussDetailBinding) getContentViewBinding()).recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List data) {
        return new RAReplyList(this, data, this, discussInfo,mEmptyTip);
    }


    ResponseCallback<ResultDiscussDetailGet> discussDetailCallback = new ResponseCallback<ResultDiscussDetailGet>() {

        @Override
        public void onSuccess(int methodCode, ResultDiscussDetailGet dataObject) {
            handleDetail(methodCode, dataObject);
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int code, ErrorInfo errorInfo) {
        }

        public void handleDetail(int methodCode, ResultDiscussDetailGet dataObject) {
            // Overwrites the subject on the shared discussInfo, so the bound header picks it up.
            discussInfo.setSubject(dataObject.result.getSubject());
            // A knowledge tree is only fetched when the subject has a nonzero subjectId and at
            // least one chapter-section id. Otherwise subjectDesc is left as it was.
            if (discussInfo.getSubject() == null || discussInfo.getSubject().subjectId == 0 || CollectionUtil.isEmpty(discussInfo.getSubject().chapterSectionIds)) {
                return;
            }
            // Uses the token read in initParams, not a fresh one from the session.
            ExamApi.getInstance().loadKnowledgeTreeSimple(mActivity, chapterListCallback, token, discussInfo.getSubject().subjectId);
        }

    };

    @Override
    public void addData(ModelInfo info) {
        appendReplyPage((ResultDiscussReplyList) info);
    }

    /**
     * Replaces mTotal and the reply sum with the server total, then appends the page. This does
     * not touch loadState or the adapter.
     */
    public void appendReplyPage(ResultDiscussReplyList result) {
        mTotal = result.result.total;
        discussInfo.setReplySum(mTotal);
        if (!CollectionUtil.isEmpty(result.result.list)) {
            mDataList.addAll(result.result.list);
        }
    }

    ResponseCallback<ResultChapterList> chapterListCallback = new ResponseCallback<ResultChapterList>() {
        @Override
        public void onSuccess(int methodCode, ResultChapterList dataObject) {
            handleChapterList(methodCode, dataObject);
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int code, ErrorInfo errorInfo) {
        }

        public void handleChapterList(int methodCode, ResultChapterList dataObject) {
            // Keeps the full tree so the subject row can open ChapterListInfoActivity with it.
            knowledgeList = dataObject.result.list;
            List<Integer> chapterSectionList = discussInfo.getSubject().chapterSectionIds;
            List<Integer> chapterPointList = discussInfo.getSubject().knowPointIds;
            // Both collections are rebuilt from scratch, so a repeated response does not pile up
            // stale selections.
            selectedKnowledgeIds.clear();
            chosenKnowledgeMap.clear();
            if (!CollectionUtil.isEmpty(chapterSectionList)) {
                selectedKnowledgeIds.addAll(chapterSectionList);
            }
            if (!CollectionUtil.isEmpty(chapterPointList)) {
                selectedKnowledgeIds.addAll(chapterPointList);
            }
            if (!CollectionUtil.isEmpty(selectedKnowledgeIds)
                    && !CollectionUtil.isEmpty(knowledgeList)) {
                // buildHierarchy is called on the tree before the walk, which descends through
                // each node's childList.
                KnowledgeBean.buildHierarchy(knowledgeList, 0);
                for (KnowledgeBean k : knowledgeList) {
                    collectSelectedKnowledge(chosenKnowledgeMap, selectedKnowledgeIds, k);
                }
            }
            // Runs even when nothing was selected, so subjectDesc is set from a possibly empty
            // map.
            String chosedKnowledgeString = KnowledgeBean.getChosedKnowledgeString(chosenKnowledgeMap);
            discussInfo.setSubjectDesc(chosedKnowledgeString);
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // The image view's tag holds the image URL string; the reply row's more-button tag
                // holds its DiscussReplyInfo.
                String url = (String) view.getTag();
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("imageUrl",url);
                startActivity(intent);
                break;
            case R.id.iv_more:
                showReplyMenu(view);
                break;
            case R.id.ll_subject:
                Intent i = new Intent(this, ChapterListInfoActivity.class);
                i.putExtra("chosedKnowledgeMap", (Serializable) chosenKnowledgeMap);
                i.putExtra("knowledgeBeanList", (Serializable) knowledgeList);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    private void showReplyMenu(View view) {
        final String token = UserSession.getInstance().getToken();
        final DiscussReplyInfo reply = (DiscussReplyInfo) view.getTag();
        // The menu has a single entry, "删除" (delete), so position 0 is the only action.
        List<String> data = new ArrayList<>();
        data.add("删除");
        PopupListener popupListener = new PopupListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        // The id is kept in a field because deleteCallback only receives a state
                        // flag and has to find the reply to remove on its own.
                        deletingReplyId = reply.replyId;
                        DiscussApi.getInstance().deleteReply(mActivity, deleteCallback, token, discussId, deletingReplyId);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {
            }
        };
        ListPopup m = new ListPopup(mActivity, new RAdapterFilterString(mActivity, data), popupListener);
        m.show(view);
    }

    ResponseCallback<ResultStateInfo> deleteCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int methodCode, ResultStateInfo dataObject) {
            handleDeleteResult(methodCode, dataObject);
        }

        @Override
        public void onGetting() {
            // Shows a loading view while the delete request runs; both the success and error paths
            // call showContentView to hide it.
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int code, ErrorInfo errorInfo) {
            showContentView();
            errorInfo.processErrorCode(mActivity);
        }

        public void handleDeleteResult(int methodCode, ResultStateInfo dataObject) {
            showContentView();
            if (dataObject.result.state) {
                replyDraft.setContent(null);
                // Removes the first reply whose id matches and stops. If none matches,
                // deletingReplyId keeps its value and only the adapter refresh happens.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).replyId.equals(deletingReplyId)) {
                        mDataList.remove(i);
                        deletingReplyId = null;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Besides removing the reply, a successful delete also clears the draft text and
                // resets the publish bar.
                publishLayout.reset();
            } else {
                ToastUtil.show(mActivity, R.string.delete_fail);
            }
        }
    };

    PublishLayout.PublishCallback publishListener = new PublishLayout.PublishCallback() {
        @Override
        public void onPickImage(View view) {
            ImageLoader2.pickImage(mActivity);
        }

        @Override
        public void onSend(View view, EditText textView) {
            // Stays null when no image is attached, so sendReply gets a null stream for text-only
            // replies.
            ByteArrayInputStream imageStream = null;
            String content = "";
            if(textView!=null){
                content = textView.getText().toString();
            }
            // Text is required even when an image is attached; whitespace-only text passes because
            // TextUtils.isEmpty checks only null or zero length.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(mActivity, R.string.please_input_content);
                return;
            }
            imageUri = publishLayout.getImageUri();
            if (imageUri != null) {
                try {
                    // FileNotFoundException is a subclass of IOException, so it has to be caught
                    // first. A missing file and an unreadable image each show their own toast and
                    // cancel the send.
                    imageStream = BitmapUtil.loadCompressedStream(mActivity.getContentResolver(), imageUri);
                } catch (FileNotFoundException e) {
                    ToastUtil.show(mActivity, R.string.picture_not_exist);
                    return;
                } catch (IOException e) {
                    ToastUtil.show(mActivity, R.string.pic_damaged);
                    return;
                }
            }
            String token = UserSession.getInstance().getToken();
            DiscussApi.getInstance().sendReply(mActivity, sendCallback, token, discussId, content, imageStream);
        }

    };

    ResponseCallback<ResultStateInfo> sendCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int methodCode, ResultStateInfo dataObject) {
            handleSendResult(methodCode, dataObject);
        }

        @Override
        public void onGetting() {
            // Shows a non-cancelable sending dialog through LoadingDialogUtil, while the success
            // and error handlers call showContentView.
            LoadingDialogUtil.show(mActivity, R.string.sending, false);
        }

        @Override
        public void onError(int code, ErrorInfo errorInfo) {
            showContentView();
            errorInfo.processErrorCode(mActivity);
        }

        public void handleSendResult(int methodCode, ResultStateInfo dataObject) {
            showContentView();
            if (dataObject.result.state) {
                replyDraft.setContent(null);
                // Marks the reload as a pull-down before loadData runs a full initial load, which
                // replaces the list so the new reply appears. If a reply request is already in
                // flight, loadReplies only shows a toast.
                mIsPullDown = true;
                loadData();
                publishLayout.reset();
            }
        }
    };

    /**
     * Recursively puts every knowledge node whose id is in knowledgeIds into the chosen map.
     *
     * @param chosed
     * @param knowledgeIds
     * @param knowledge
     */
    public void collectSelectedKnowledge(Map<Integer, KnowledgeBean> chosed, HashSet<Integer> knowledgeIds, KnowledgeBean knowledge) {
        if (knowledgeIds.contains(knowledge.knowledgeId)) {
            RAdapterTreeViewSelectorItem.putKnowledge(knowledge, 0, chosed);
        } else if (knowledge.hasChild()) {
            for (KnowledgeBean k : knowledge.childList) {
                collectSelectedKnowledge(chosed, knowledgeIds, k);
            }
        }
    }


    protected ResponseCallback<ResultDiscussReplyList> replyListCallback = new ResponseCallback<ResultDiscussReplyList>() {

        @Override
        public void onSuccess(int methodCode, ResultDiscussReplyList dataObject) {
            handleReplyPage(methodCode, dataObject);
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int code, ErrorInfo errorInfo) {
            errorInfo.processErrorCode(mActivity);
            // Any reply-list error stops polling; it only restarts when loadData runs again, for
            // example after a successful send.
            handler.removeCallbacks(pollTask);
            closeLoadingView();
        }

        public void handleReplyPage(int methodCode, ResultDiscussReplyList dataObject) {
            // loadState says which request this response belongs to; it is still set because
            // closeLoadingView runs only at the end of this handler.
            switch(loadState){
                case STATE_REFRESH:
                    if(!CollectionUtil.isEmpty(dataObject.result.list))
                    {
                        mDataList.addAll(0,dataObject.result.list);
                        // New replies found, so polling goes back to the fastest rate.
                        currentIntervalMs = minIntervalMs;
                    }
                    else {
                        // Each empty refresh slows polling by 500 ms, capped at the maximum. With
                        // the defaults the delay goes 1000, 1500, ... 5000 and then stays at 5000.
                        currentIntervalMs +=REFRESH_STEP_MS;
                        currentIntervalMs = currentIntervalMs>maxIntervalMs?maxIntervalMs:currentIntervalMs;
                    }
                    break;
                case STATE_LOAD_MORE:
                    if(!CollectionUtil.isEmpty(dataObject.result.list))
                    {
                        mDataList.addAll(dataObject.result.list);
                    }else{
                        ToastUtil.showText(mActivity,"无更多的数据...");
                        // An empty page means no older replies, so load-more is turned off until
                        // setRefreshMode enables it again.
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                    break;
                case STATE_INITIAL_LOAD:
                // STATE_INITIAL_LOAD and any unexpected state both rebuild the list from this
                // page.
                default:
                    mDataList.clear();
                    if(!CollectionUtil.isEmpty(dataObject.result.list))
                    {
                        mDataList.addAll(dataObject.result.list);
                    }
                    break;
            }
            // The server sets the lower bound and the upper bound follows as 5000 ms above it. For
            // example, minInterval 2000 gives a range of 2000 to 7000, and a current delay of 1500
            // is raised to 2000.
            minIntervalMs = dataObject.result.minInterval;
            // This overrides the 5000 ms default. A current delay above the new maximum is left as
            // it is until the next capping step.
            maxIntervalMs = minIntervalMs+5000;
            if(currentIntervalMs<minIntervalMs){
                currentIntervalMs = minIntervalMs;
            }
            mTotal = dataObject.result.total;
            discussInfo.setReplySum(mTotal);
            mAdapter.notifyDataSetChanged();
            // Resets loadState to idle, which lets the next request or poll tick run.
            closeLoadingView();
        }

        @Override
        public void onBadLine() {
            closeLoadingView();
            // Polls at the slowest rate after a bad-line callback.
            currentIntervalMs = maxIntervalMs;
        }
    };

    @Override
    public void closeLoadingView() {
        super.closeLoadingView();
        // Every reply request path ends here, so this is the single place the request lock is
        // released.
        loadState = STATE_IDLE;
    }

    @Override
    protected void setRefreshMode() {
        // Load-more is re-enabled each time the base class applies the refresh mode, undoing the
        // switch-off made when a page comes back empty.
        mRecyclerView.setLoadingMoreEnabled(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to ImageLoader2, and the uri it returns is set on the publish
        // bar as the attached image.
        imageUri = ImageLoader2.getImageUriFromResult(requestCode, resultCode, data, mActivity);
        publishLayout.setImageUri(imageUri);
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when there is neither an attached image nor any draft text;
        // otherwise it asks for confirmation first.
        if (publishLayout.getImageUri() == null && TextUtils.isEmpty(publishLayout.getContent()))
            super.onBackPressed();
        else {
            confirmExit();
        }

    }

    private void confirmExit() {
        // The left "否" (no) button just closes the dialog; the right "是" (yes) button leaves
        // through the superclass, skipping the draft check above.
        DateSelectorDialogs.showConfirmDialog(this, DrawableUtils.getString(R.string.exit_edit), "否", "是", new BaseDialogCallbacks.DialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void clickRight(Dialog dialog) {
                dialog.dismiss();
                DiscussDetailActivity.super.onBackPressed();
            }
        }, "DiscussDetailActivity");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll chain so the handler does not keep running refreshes after the activity
        // is destroyed.
        handler.removeCallbacks(pollTask);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Returns discussInfo, whose reply sum and subject fields this screen updates, under
        // result code 205 on every finish, including the back and confirm-exit paths.
        intent.putExtra("discuss", discussInfo);
        setResult(205, intent);
        super.finish();
    }

}
