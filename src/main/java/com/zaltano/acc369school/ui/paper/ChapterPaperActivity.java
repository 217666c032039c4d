/*
 * Chapter practice paper built on the lazy-loading paper screen. It reads a knowledge id from the
 * Intent, loads that chapter's questions through ExamApi, and saves answers back to the answer
 * card identified by mCardId. Saved answers go out with request 2009, while submitPaper hands in
 * the paper with request 2010. Leaving the page saves first and only closes once the save call
 * replies, whether it succeeds or fails.
 */
package com.zaltano.acc369school.ui.paper;

import android.os.Message;
import android.text.TextUtils;

import util.ToastUtil;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

public class ChapterPaperActivity  extends LazyloadPaperActivity{

    private static final String TAG = "ChapterPaperActivity";

    private int knowledgeId;

    @Override
    protected void initParams() {
        super.initParams();
        mCleanAnswerSet= getIntent().getBooleanExtra("cleanAnswerSet",false);
        // A missing extra gives 0, which is passed unchanged to the question list request.
        knowledgeId = getIntent().getIntExtra("knowledgeId", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void sendUmengMsg() {
        // Assigned before the base call runs, so that call sees this screen's module name.
        moudleName = "PT_CHAPTER";
        super.sendUmengMsg();
    }

    @Override
    public void initNetData(int subjectId) {
        AspLog.d(TAG, "initNetData=" + subjectId
                + ",mIsShowAnalysis=" + mIsShowAnalysis);
        // The loading indicator is requested before the network call; the question list arrives
        // later on netHandler.
        loadingHandler.sendEmptyMessage(R.id.doGetting);
        int msgWhat = isShowAnalysis() ? 10007 : 10001;//10007(查看练习卷答案，答题卡带对错) 10001(查看练习卷,答题卡不带对错)
        ExamApi.getInstance().loadChapterQuestionList(mContext, netHandler, mSessionId, mExamCourseId, knowledgeId, msgWhat, mBizId, mSubjectId);

    }

    /**
     * Empty override, so this screen starts no submit thread of its own.
     */
    @Override
    protected void startSubmitPaperTread() {
    }

    @Override
    public void submitPaper(boolean isForce) {
        // Both flags are set before the network check, so they stay set even when there is no
        // network and nothing is sent.
        mStopTread = true;
        mIsForceHide = true;
        //isForce默认为强制交卷
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Only a forced submit shows the loading indicator; a non-forced one sends without it.
            if (isForce) {
                Message msg = new Message();
                msg.what = R.id.doGetting;
                loadingHandler.sendMessage(msg);
            }

            ExamApi.getInstance().submitAnswers(mContext, netHandler, mSessionId, mCardId, mQuestionList, 0, 2010);
        } else {
            ToastUtil.showResource(mContext, R.string.checkNetwork);
        }
    }
    /**
     * Runs the base submitAnswer rather than this class's override, then saves through a callback
     * so the page can finish after the reply. super.onBackPressed is never called, so closing
     * depends on finish inside the callbacks. If an exception is thrown it is reported and the
     * page stays open.
     */
    @Override
    public void onBackPressed() {
        //页面返回时更新answerset
        super.submitAnswer();
        //答题卡答案信息是否有效
        try {
            // Without a card id there is nothing to submit, so the page closes directly.
            if (TextUtils.isEmpty(mCardId)) {
                AspLog.e(TAG, " server have something problem...");
                finish();
            } else {
                // The current question becomes the old index before updateQuestion2 runs, ahead of
                // sending mQuestionList.
                oldIndex = currIndex;
                updateQuestion2();
                //提交答案，完成后关闭页面
                ExamApi.getInstance().submitAnswersWithCallback(mContext, new ResponseCallback<ModelInfo>(){

                    @Override
                    public void onGetting() {

                    }
                    @Override
                    public void onError(int requestId, ErrorInfo error) {
                        ToastUtil.show(mContext, "答题信息保存失败，请检查网络或再次答题重试");
                        // On failure the user is told the answers were not saved, yet the page
                        // still closes.
                        finish();
                    }
                    @Override
                    public void onSuccess(int requestId, ModelInfo data) {
                        finish();
                    }

                }, mSessionId, mCardId, mQuestionList, 0, 2009);
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }
    }

    /**
     * Runs the base update first, then sends answers through netHandler without waiting for the
     * reply. Unlike onBackPressed it uses updateQuestion, and it sends nothing at all while
     * analysis is shown.
     */
    @Override
    protected void submitAnswer() {
        //更新答题卡的答案
        super.submitAnswer();
        try {
            if (TextUtils.isEmpty(mCardId)) {
                AspLog.e(TAG, " server have something problem...");
            } else {
                //练习卷在练习卷详情已经保存答案，此处直接退出
                if (isShowAnalysis()) {
                    return;
                }
                oldIndex = currIndex;
                updateQuestion();
                //提交答案
                ExamApi.getInstance().submitAnswers(mContext, netHandler, mSessionId, mCardId, mQuestionList, 0, 2009);
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }

    }
}
