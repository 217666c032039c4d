/*
 * Runs a homework (job) paper on top of LazyloadPaperActivity. It loads the job's questions or
 * result through JobApi into netHandler and submits answers keyed by both job id and card id. A
 * final submit uses flag 1 with code 2003, and a save uses flag 0 with code 2009. For paper type 6
 * in answering mode, a background thread saves every five minutes until mStopTread is set. Back
 * press saves with a loading dialog and then finishes.
 */
package com.zaltano.acc369school.ui.paper;

import android.os.Message;
import android.text.TextUtils;

import util.LoadingDialogUtil;
import util.ToastUtil;

import com.zaltano.acc369common.data.network.JobApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

/**
 * 作业试卷
 */
public class JobPaperActivity extends LazyloadPaperActivity {
    private static final String TAG = "JobPaperActivity";

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void sendUmengMsg() {
        moudleName = "PT_JOB_"+mUseFor;
        super.sendUmengMsg();
    }

    @Override
    public void initNetData(int parseInt) {
        loadingHandler.sendEmptyMessage(R.id.doGetting);
        // Analysis mode loads the job result with code 10007, and answering mode loads the
        // question list with 10006. In the else branch isShowAnalysis() is false, so false is what
        // gets passed.
        if (isShowAnalysis()) {
            JobApi.getInstance().loadJobPaperResult(mContext, netHandler, mSessionId, mJobId, 10007);
        } else {// 进来答题
            JobApi.getInstance().loadJobQuestionList(mContext, netHandler, mSessionId, mJobId, mPaperId, mUseFor, isShowAnalysis(), 10006);
        }
    }

    @Override
    public void submitPaper(boolean mIsShowGettingView) {
        // Setting mStopTread also ends the auto-save loop, but only once its current sleep of up
        // to five minutes returns.
        mStopTread = true;
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.checkNetwork);
        } else {
            if (mIsShowGettingView) {
                Message msg = new Message();
                msg.what = R.id.doGetting;
                loadingHandler.sendMessage(msg);
            }
            JobApi.getInstance().submitJobAnswers(mContext, netHandler, mSessionId, mJobId, mCardId, mQuestionList, 1, 2003);
        }
    }

    @Override
    protected void startSubmitPaperTread() {
        // The thread starts only for paper type 6 outside analysis mode. Each pass sleeps 300000
        // ms (five minutes) before checking, so the first save happens five minutes after start.
        // An interruption is reported and the loop keeps going.
        if (mPaperType == 6  && !isShowAnalysis()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mStopTread) {
                        try {
                            Thread.sleep(300000L);
                            AspLog.d(TAG, String.format("paperType:%d, showAnalysis:%b, jobId:%s, treadId:%d", mPaperType,isShowAnalysis(), mJobId, Thread.currentThread().getId()));
                            // A save needs a job id, a card id, answers that PaperUtil does not
                            // count as empty, and answering mode. Failing any of these skips that
                            // pass silently.
                            if (!TextUtils.isEmpty(mJobId) && !TextUtils.isEmpty(mCardId) && !PaperUtil.isEmptyAnswer(mQuestionList) && !isShowAnalysis()) {
                                oldIndex = currIndex;
                                updateQuestion();
                                JobApi.getInstance().submitJobAnswers(mContext, netHandler, mSessionId, mJobId, mCardId, mQuestionList, 0, 2009);
                            }
                        } catch (InterruptedException e) {
                            reportPaperActivityError(e);
                        }
                    }
                }
            }).start();
        } else {
            AspLog.d(TAG, String.format("Do not start thread, because of paperType:%d, showAnalysis:%b, jobId:%s", mPaperType, isShowAnalysis(), mJobId));
        }
    }

    @Override
    protected void submitAnswer() {
        super.submitAnswer();
        try {
            // A missing job id is only logged. The guard below then skips the save.
            if (TextUtils.isEmpty(mJobId)) {
                AspLog.e(TAG, " server have something problem...");
            }
            // This guard is stricter than the exam paper's: it also requires a card id and a
            // non-empty answer set.
            if (!TextUtils.isEmpty(mJobId) && !TextUtils.isEmpty(mCardId) && !PaperUtil.isEmptyAnswer(mQuestionList) && !isShowAnalysis()) {
                oldIndex = currIndex;
                updateQuestion();
                JobApi.getInstance().submitJobAnswers(mContext, netHandler, mSessionId, mJobId, mCardId, mQuestionList, 0, 2009);
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here, so the screen closes only through finish(). If
        // an exception is caught, it is reported and the activity stays open.
        super.submitAnswer();
        try {
            if (TextUtils.isEmpty(mJobId)) {
                AspLog.e(TAG, " server have something problem...");
            }
            if (!TextUtils.isEmpty(mJobId) && !TextUtils.isEmpty(mCardId) && !PaperUtil.isEmptyAnswer(mQuestionList) && !isShowAnalysis()) {
                oldIndex = currIndex;
                updateQuestion();
                // The loading dialog stays up until the request returns. Both callbacks hide it
                // before finishing.
                LoadingDialogUtil.showLoading(this, "正在保存作业数据，请稍等");
                JobApi.getInstance().submitJobAnswersWithCallback(mContext, new ResponseCallback<ModelInfo>() {
                    @Override
                    public void onGetting() {
                    }

                    @Override
                    public void onError(int requestCode, ErrorInfo errorInfo) {
                        ToastUtil.show(mContext, "答题信息保存失败，请检查网络或再次答题重试");
                        LoadingDialogUtil.hideLoading();
                        finish();
                    }

                    @Override
                    public void onSuccess(int requestCode, ModelInfo modelInfo) {
                        LoadingDialogUtil.hideLoading();
                        finish();
                    }
                }, mSessionId, mJobId, mCardId, mQuestionList, 0, 2009);
            } else {
                finish();
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }
    }

}
