/*
 * Shows one Q&A question with its paged answers and a composer for replying with text, a photo or
 * a voice clip. initParams reads the user, the class and the question from the intent. initView
 * then binds the header and calls loadQuestionDetail, whose callback replaces the question, may
 * request the knowledge tree, and shows the composer only when answering is allowed. Answer pages
 * come from loadData and are appended through addData, and reaching the bottom of the outer scroll
 * view asks for the next page. Sending goes from onSend through answerQuestion to publishCallback,
 * which refreshes the list and updates the reply count. Subclasses must supply showMoreMenu.
 */
package com.zaltano.acc369common.ui.qa;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;
import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import app.databinding.QaQuestionDetailInfoBinding;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.QaApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultQaQuestionDetailGet;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.model.bean.QaAnswerInfo;
import com.zaltano.acc369common.model.bean.QaQuestionInfo;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.model.bean.ResultQaAnswerList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.adapter.RAdapterQaAnswerListItem;
import com.zaltano.acc369common.ui.bar.MultiPublishLayout;
import titlebar.TitleBarUtil;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivityNew;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369common.ui.previewFile.PreviewImageActivity;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.util.PermissionUtil;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @desc 答疑详情
 */

public abstract class CommonQaQuestionDetailInfoActivity<VDB extends QaQuestionDetailInfoBinding> extends BaseBindingXRecyclerViewActivityNew<QaAnswerInfo, ResultQaAnswerList> implements View.OnClickListener{
    private final static String TAG = "QaQuestionDetailInfoActivity";
    /**
     * Starts as the intent extra and is replaced by the server copy in handleDetail. Its answerSum
     * is changed locally and handed back in the result on exit.
     */
    protected QaQuestionInfo qaQuestionInfo;
    protected MultiPublishLayout publishLayout;
    /**
     * Stays 0 until a detail with a subject arrives; the knowledge tree is requested only when it
     * is above 0.
     */
    protected int subjectId;
    private Uri imageUri;
    /**
     * Keyed by knowledgeId, so a node reached twice is stored once, and iteration follows
     * ascending id order. It is cleared before each rebuild in handleChapterList.
     */
    protected Map<Integer, KnowledgeBean> chosenKnowledgeMap = new TreeMap<>();
    protected String userId;
    protected String classId;
    private NestedScrollView scrollView;

    @Override
    public void addData(ModelInfo info) {
        // The cast assumes every page passed in is a ResultQaAnswerList.
        addAnswers((ResultQaAnswerList) info);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.common_activity_qa_question_detail_info;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        userId = UserSession.getInstance().getUserId();
        classId = getIntent().getStringExtra("classId");
        qaQuestionInfo = (QaQuestionInfo) getIntent().getSerializableExtra("qaQuestionInfo");
        // Set here so that initView can show it in the empty view.
        mEmptyTip = "没有人回复哦~";
    }

    @Override
    protected void setLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls inside the outer NestedScrollView. Because
        // of that, loading more is driven by the scroll listener below rather than by the list
        // itself.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView emptyView = (TextView) (findViewById(R.id.tv_empty));
        emptyView.setText(mEmptyTip);
        mRecyclerView.setEmptyView(emptyView);
        TitleBarUtil.setupTopbar(mActivity);
        TitleBarUtil.setTitle(mActivity, R.string.answer_question);

        // Without a question in the intent, the whole header and composer setup is skipped and
        // publishLayout stays unset.
        if (qaQuestionInfo != null) {
            publishLayout = getContentViewBinding().publishLayout;
            publishLayout.setupWithActivity(mActivity, null, publishListener);

            if (TextUtils.isEmpty(qaQuestionInfo.getLargeUrl())) {
                getContentViewBinding().avatarImage.setVisibility(View.GONE);
            } else {
                getContentViewBinding().avatarImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(getContentViewBinding().avatarImage, qaQuestionInfo.getLargeUrl());
            }
            getContentViewBinding().setInfo(qaQuestionInfo);
            // Shows the count from the intent first; detail loading, refresh and publish or delete
            // callbacks later overwrite it.
            getContentViewBinding().dateLabel.setText(String.format("回复数: %d", qaQuestionInfo.answerSum));
            getContentViewBinding().chapterSectionText.setText(R.string._none);
            getContentViewBinding().setClickListener(this);
            // Kept hidden until handleDetail checks canAnswerFlag.
            publishLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            loadQuestionDetail();
            scrollView = getContentViewBinding().scrollView;
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    // The gap between the content bottom and the visible bottom. For example, with
                    // a child bottom of 2000, a view height of 800 and scrollY 1200, the gap is 0
                    // and the next page is requested.
                    int distance = child.getBottom() - (scrollView.getHeight() + scrollY);
                    // 滚动到底部时加载更多
                    if(distance == 0) {
                        onLoadMore();
                    }
                }
            });
        }
    }


    //MARK:- load data
    protected void loadQuestionDetail() {
        // The result is handled by questionDetailCallback.handleDetail.
        QaApi.getInstance().getQuestionDetail(mActivity, questionDetailCallback, userId, classId, qaQuestionInfo.questionId);
    }

    @Override
    protected void loadData() {
        if (qaQuestionInfo != null) {
            // Uses the page counters held by the base class. The answers arrive through netHandler
            // and end in addData.
            QaApi.getInstance().getAnswerList(mActivity, netHandler, userId, qaQuestionInfo.questionId, mPage, sPageSize);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public VDB getContentViewBinding() {
        // This unchecked cast relies on the layout binding really being the subclass's VDB type.
        return (VDB) super.getContentViewBinding();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return getContentViewBinding().swipeRefreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return getContentViewBinding().recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List<QaAnswerInfo> list) {
        return new RAdapterQaAnswerListItem(mActivity, list, itemClickListener);
    }

    /**
     * Each page overwrites mTotal with the server total and appends its items. A page with a null
     * list still updates the total but adds nothing. onDataChanged later copies mTotal into the
     * visible count.
     */
    public void addAnswers(ResultQaAnswerList answers) {
        mTotal = answers.result.total;
        if (answers.result.list != null) {
            mDataList.addAll(answers.result.list);
        }
    }

    @Override
    protected void setRefreshMode() {
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever URI ImageLoader2 derives from the returned photo or picked image is handed
        // straight to the composer.
        imageUri = ImageLoader2.getResultUri(requestCode, resultCode, data, mActivity);
        publishLayout.setImageUri(imageUri);
    }

    /**
     * Walks the tree depth first. A node is added when its own id or its parentId is in ids, and
     * then all of its direct children are added too. The walk always descends into children, so
     * matches deep in the tree are found. Example: with ids [5] and node 5 having children 7 and
     * 8, the visit to 5 adds 5, 7 and 8. If 7's parentId is 5, the visit to 7 adds 7 again and
     * also its children. A null node or empty ids add nothing.
     */
    private void collectChosenKnowledge(KnowledgeBean knowledge, List<Integer> ids, Map<Integer, KnowledgeBean> chosenKnowledgeMap) {
        if (knowledge != null && !CollectionUtil.isEmpty(ids)) {
            if (ids.contains(knowledge.knowledgeId) || ids.contains(knowledge.parentId)) {
                //当前节点或其父节点在范围内，加入该节点
                chosenKnowledgeMap.put(knowledge.knowledgeId, knowledge);
                //即使子node不在范围之内，也要加进去
                if (knowledge.hasChild()) {
                    for (KnowledgeBean child : knowledge.childList) {
                        if (child != null) {
                            chosenKnowledgeMap.put(child.knowledgeId, child);
                        }
                    }
                }
            }
            //即使当前节点不在范围内，遍历所有子节点，说不定子节点在范围内
            if (knowledge.hasChild()) {
                for (KnowledgeBean child : knowledge.childList) {
                    if (child != null) {
                        collectChosenKnowledge(child, ids, chosenKnowledgeMap);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when the composer has no image and no text; otherwise it asks
        // first. The question, with its possibly changed answerSum, is returned under result code
        // 206.
        if (publishLayout.getImageUri() == null && TextUtils.isEmpty(publishLayout.getContent())) {
            Intent data = new Intent();
            data.putExtra("qaQuestionInfo", qaQuestionInfo);
            setResult(206, data);
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The left button ("否") only closes the dialog. The right button ("是") leaves with the
        // same result as a plain back press.
        DialogUtil.showTwoButtonDialog(this, DrawableUtils.getString(R.string.exit_edit), "否", "是", new BaseDialogCallbacks.DialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void clickRight(Dialog dialog) {
                dialog.dismiss();
                Intent data = new Intent();
                data.putExtra("qaQuestionInfo", qaQuestionInfo);
                setResult(206, data);
                // The qualified super call runs the Activity's own back handling, skipping this
                // class's override so that the dialog is not shown again.
                CommonQaQuestionDetailInfoActivity.super.onBackPressed();
            }
        }, TAG);
    }

    /**
     * Called for the "more" button on an answer row. deleteAnswerCallback is available to
     * subclasses for the follow-up delete request.
     */
    protected abstract void showMoreMenu(View v);

    MultiPublishLayout.MultiPublishCallback publishListener = new MultiPublishLayout.MultiPublishCallback() {
        @Override
        public void onPhotoClick(View v) {
            ArrayList<String> permStr = new ArrayList<>();
            permStr.add(Manifest.permission.CAMERA);
            // The camera opens below Android M, or when the permission is already held; otherwise
            // this tap does nothing here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtil.hasPermissions(mActivity, permStr)) {
                ImageLoader2.takePhoto(mActivity);
            }
        }

        @Override
        public void onPickImage(View v) {
            ImageLoader2.pickPicture(mActivity);
        }

        @Override
        public void onVoiceStart() {
            // Answer playback is stopped before recording so that the two do not overlap.
            stopVoice();
        }

        @Override
        public void onVoiceStop() {

        }

        @Override
        public void onRecordPress() {
            stopVoice();
        }

        @Override
        public void onSend(View v, EditText et) {
            // The text stays empty when no EditText is passed.
            String content ="";
            if (et != null) {
                content = et.getText().toString();
            }
            Uri uri = publishLayout.getImageUri();
            if (uri != null) {
                try {
                    // The picked image is opened as a scaled stream. A missing or unreadable file
                    // shows a toast and cancels the whole send.
                    imageStream = BitmapUtil.openScaledStream(mActivity.getContentResolver(), uri);
                } catch (FileNotFoundException e) {
                    ToastUtil.showToast(mActivity, R.string.picture_not_exist);
                    return;
                } catch (IOException e) {
                    ToastUtil.showToast(mActivity, R.string.pic_damaged);
                    return;
                }
            }

            File voiceFile = publishLayout.getVoiceFile();
            int duration = publishLayout.getVoiceDuration();
            if (voiceFile != null) {
                try {
                    // A missing voice file is only logged, and the send continues without voice.
                    voiceStream = new FileInputStream(voiceFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Sends when at least one of text, image or voice is present. The two stream fields
            // are reset only in handlePublishResult.
            if (!TextUtils.isEmpty(content) || imageStream != null || voiceStream != null) {
                QaApi.getInstance().answerQuestion(mActivity, publishCallback,
                        userId,
                        qaQuestionInfo.questionId,
                        content,
                        imageStream,
                        voiceStream,
                        duration);
            } else {
                ToastUtil.showToast(mActivity, R.string.no_content_publish);
            }
        }
    };

    InputStream imageStream = null;
    InputStream voiceStream = null;

    ResponseCallback<ResultQaQuestionDetailGet> questionDetailCallback = new ResponseCallback() {
        @Override
        public void onGetting() {

        }

        @Override
        public void onSuccess(int tag, ModelInfo info) {
            ResultQaQuestionDetailGet result = (ResultQaQuestionDetailGet) info;
            handleDetail(tag, result);
        }

        @Override
        public void onError(int tag, ErrorInfo error) {
            error.processErrorCode(mActivity);
        }

        public void handleDetail(int tag, ResultQaQuestionDetailGet result) {
            // The server copy replaces the intent copy, so later count updates act on it.
            qaQuestionInfo = result.result;
            //获取当前学科id
            if (qaQuestionInfo != null && qaQuestionInfo.subject != null) {
                subjectId = qaQuestionInfo.subject.subjectId;
            }

            // The knowledge tree is fetched only when there is a subject, it has chapter or
            // section ids, and subjectId is positive.
            if (qaQuestionInfo.subject != null && !CollectionUtil.isEmpty(qaQuestionInfo.subject.chapterSectionIds) && subjectId > 0) {
                ExamApi.getInstance().loadKnowledgeTreeSimple(mActivity, chapterCallback, userId, subjectId);
            } else { //无知识点chosenId，则不调用获取知识点列表接口，仅显示"无"
                getContentViewBinding().chapterSectionText.setText(R.string._none);
            }

            // The server decides through canAnswerFlag whether the composer is shown at all.
            if (qaQuestionInfo.canAnswerFlag) { //该待回复问题可以回复
                publishLayout.setVisibility(View.VISIBLE);
            } else { //该待回复问题不可以回复
                publishLayout.setVisibility(View.GONE);
            }
        }
    };

    ResponseCallback<ResultStateInfo> publishCallback = new ResponseCallback() {
        @Override
        public void onGetting() {
            LoadingDialogUtil.showLoading(mActivity, R.string.sending, false);
        }

        @Override
        public void onSuccess(int tag, ModelInfo info) {
            ResultStateInfo result = (ResultStateInfo)info;
            handlePublishResult(tag, result);
        }

        @Override
        public void onError(int tag, ErrorInfo error) {
            error.processErrorCode(mActivity);
            // On failure, the error is reported and the loading view is closed; the composer keeps
            // its content.
            closeLoadingView();
        }

        public void handlePublishResult(int tag, ResultStateInfo result) {
            // On success, the list reloads from the start, the composer is cleared, and the count
            // is raised by one without waiting for the server total.
            ToastUtil.showToast(mActivity, R.string.publish_success);
            onRefresh();
            publishLayout.reset();
            qaQuestionInfo.answerSum++;
            getContentViewBinding().dateLabel.setText(String.format("回复数: %d", qaQuestionInfo.answerSum));
            imageStream = null;
            voiceStream = null;
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter reports clicks by view id. It stores the row position and the related
            // views as tags on the clicked view.
            if (v.getId() == R.id.iv_more) { //回复更多弹框
                showMoreMenu(v);
            } else if (v.getId() == R.id.iv_answer_image) { //回复带有图片
                // The tag position indexes mDataList directly, so the tag must match the current
                // list.
                int position = (Integer) v.getTag(R.id.tag_answer_position);
                String strImageUrl = mDataList.get(position).getLargeUrl();
                Intent intent = new Intent(mActivity, PreviewImageActivity.class);
                intent.putExtra("imageUrl", strImageUrl);
                startActivity(intent);
            } else if (v.getId() == R.id.ll_voice_holder) { //播放语音
                int position = (Integer) v.getTag(R.id.tag_answer_position);
                ImageView ivVoiceContent = ((ImageView) v.getTag(R.id.tag_view));
                ImageView ivVoicePoint = (ImageView) v.getTag(R.id.tag_view_2);

                String voiceUrl = mDataList.get(position).getVoiceUrl();
                if (mDataList.get(position).voice != null && !TextUtils.isEmpty(voiceUrl)) {
                    playVoice(voiceUrl, ivVoiceContent);

                    // When the voice state is "u", it is switched to "r" locally and the dot is
                    // hidden before the server is told. The callback does nothing with the reply,
                    // so the local change stays as it is.
                    if ("u".equals(mDataList.get(position).voice.state)) {
                        mDataList.get(position).voice.state = "r";
                        ivVoicePoint.setVisibility(View.GONE);
                        QaApi.getInstance().updateVoiceState(mActivity, new ResponseCallback() {
                            @Override
                            public void onGetting() {

                            }

                            @Override
                            public void onSuccess(int tag, ModelInfo info) {
                                ResultStateInfo result = (ResultStateInfo) info;
                                handleVoiceState(tag, result);
                            }

                            @Override
                            public void onError(int tag, ErrorInfo error) {

                            }

                            public void handleVoiceState(int tag, ResultStateInfo result) {

                            }
                        }, userId, qaQuestionInfo.questionId, mDataList.get(position).answerId, "r");
                    }
                }
            }
        }
    };

    protected ResponseCallback<ResultStateInfo> deleteAnswerCallback = new ResponseCallback() {
        @Override
        public void onGetting() {

        }

        @Override
        public void onSuccess(int tag, ModelInfo info) {
            ResultStateInfo result = ( ResultStateInfo)info;
            handleDeleteResult(tag, result);
        }

        @Override
        public void onError(int tag, ErrorInfo error) {
            error.processErrorCode(mActivity);
        }

        // Mirrors the publish path: reload the list and lower the count by one.
        public void handleDeleteResult(int tag, ResultStateInfo result) {
            ToastUtil.showToast(mActivity, R.string.delect_success);
            onRefresh();
            qaQuestionInfo.answerSum --;
            getContentViewBinding().dateLabel.setText(String.format("回复数: %d", qaQuestionInfo.answerSum));
        }
    };


    /**
     * 获取知识点id列表回调
     */
    ResponseCallback<ResultChapterList> chapterCallback = new ResponseCallback() {
        @Override
        public void onGetting() {

        }

        @Override
        public void onSuccess(int tag, ModelInfo info) {
            ResultChapterList result = (ResultChapterList)info;
            handleChapterList(tag, result);
        }

        @Override
        public void onError(int tag, ErrorInfo error) {

        }

        // Rebuilds the chosen set from scratch. Parent links are built over the returned roots,
        // then each root is walked by collectChosenKnowledge. The text is set even when nothing
        // matched.
        public void handleChapterList(int tag, ResultChapterList result) {
            chosenKnowledgeMap.clear();
            if (qaQuestionInfo.subject != null && !CollectionUtil.isEmpty(qaQuestionInfo.subject.chapterSectionIds)) {
                KnowledgeBean.buildHierarchyAndParent(result.result.list, 0, null);
                for (KnowledgeBean child : result.result.list) {
                    collectChosenKnowledge(child, qaQuestionInfo.subject.chapterSectionIds, chosenKnowledgeMap);
                }
            }
            String chapterTxt = KnowledgeBean.getChosedKnowledgeString(chosenKnowledgeMap);
            getContentViewBinding().chapterSectionText.setText(chapterTxt);
        }
    };

    /**
     * The icon of the row that is playing now; null when nothing plays. playVoice compares against
     * it to decide whether to start or stop.
     */
    private ImageView voiceIconView;
    private com.shuyu.waveview.AudioPlayer waveView;
    private boolean isVoicePlaying = false;

    /**
     * The player is created once, on first use, with a Handler. Message 2 starts the current
     * icon's animation, 0 stops playback, and -28 only clears the flag.
     */
    private void playVoice(String url, ImageView voiceView) {
        publishLayout.resetView();
        if (waveView == null) {
            waveView = new com.shuyu.waveview.AudioPlayer(mActivity, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 2:
                            AnimationDrawable anim = (AnimationDrawable) voiceIconView.getBackground();
                            if (anim != null) {
                                anim.start();
                            }
                            break;
                        case 0:
                            stopVoice();
                            break;
                        case -28:
                            isVoicePlaying = false;
                            break;
                    }
                }
            });
        }
        // Works as a toggle. Tapping row A plays A, and tapping A again stops it, since the views
        // match. Tapping B while A plays stops A and then plays B.
        if (voiceView != voiceIconView) {
            stopVoice();
            voiceIconView = voiceView;
            waveView.playUrl(url);
            isVoicePlaying = true;
        } else {
            //stop
            stopVoice();
        }
    }

    /**
     * Rewinds the icon animation to its first frame and clears voiceIconView, so the next tap on
     * the same row starts playback again.
     */
    private void stopVoice() {
        isVoicePlaying = false;
        if (waveView != null) {
            waveView.stop();
        }
        if (voiceIconView != null) {
            AnimationDrawable anim = (AnimationDrawable) voiceIconView.getBackground();
            if (anim != null) {
                anim.selectDrawable(0);
                anim.stop();
            }
            voiceIconView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared player is stopped and released before the activity is torn down.
        if (waveView != null) {
            waveView.stop();
            waveView.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onDataChanged() {
        // Syncs the shown count with the server total from the latest page, replacing any local
        // increments or decrements.
        qaQuestionInfo.answerSum = mTotal;
        getContentViewBinding().dateLabel.setText(String.format("回复数: %d", qaQuestionInfo.answerSum));
    }

    @Override
    protected void itemClick(RecyclerView.ViewHolder vh, int position) {
        // Any tap on an answer row resets the composer's view state, just as starting playback
        // does.
        publishLayout.resetView();
    }
}
