/*
 * Runs an exam paper on top of LazyloadPaperActivity. It loads questions or analysis through
 * ExamApi, which delivers results to netHandler, after first posting a doGetting message to
 * loadingHandler. A final submit sends flag 1 with request code 2003, while an in-progress save
 * sends flag 0 with code 2009. Pressing back saves through a callback and closes the screen
 * whether or not the save succeeds. The periodic auto-save thread is switched off by an empty
 * override.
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

/**
 * 考试试卷
 */
public class ExamPaperActivity extends LazyloadPaperActivity {
	private static final String TAG = "ExamPaperActivity";

	@Override
	protected void initParams() {
		super.initParams();
	}

	@Override
	protected void sendUmengMsg() {
		moudleName = "PT_EXAM_" + mUseFor;
		super.sendUmengMsg();
	}

	@Override
	public void initNetData(int parseInt) {
		AspLog.d(TAG, "initNetData=" + parseInt + ",mIsShowAnalysis=" + mIsShowAnalysis);
		loadingHandler.sendEmptyMessage(R.id.doGetting);
		// In analysis mode, use type "x" still loads the question list with the same arguments as
		// answering mode. Every other use type loads the analysis for mCardId with request code
		// 10007.
		if (isShowAnalysis()) {
			if ("x".equals(mUseFor)) {
				ExamApi.getInstance().loadExamQuestionList(mContext, netHandler, mSessionId, mJobId, mUseFor, mExamCourseId, mSubjectId, true, mIsRedo, 10001, mBizId);
			} else {// 查看解析
				ExamApi.getInstance().loadExamAnalysis(mContext, netHandler, mSessionId, mSubjectId, mCardId, 1, 10007);
			}
		} else {// 进来答题
			// The two calls differ only in the boolean argument: true for "x" and false for every
			// other use type.
			if ("x".equals(mUseFor)) {
				ExamApi.getInstance().loadExamQuestionList(mContext, netHandler, mSessionId, mJobId, mUseFor, mExamCourseId, mSubjectId, true, mIsRedo, 10001, mBizId);
			} else {
				ExamApi.getInstance().loadExamQuestionList(mContext, netHandler, mSessionId, mJobId, mUseFor, mExamCourseId, mSubjectId, false, mIsRedo, 10001, mBizId);
			}
		}
	}

	@Override
	public void submitPaper(boolean mIsShowGettingView) {
		// The stop flag is set before the network check, so it stays set even when the submit is
		// skipped because there is no network.
		mStopTread = true;
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.checkNetwork);
		} else {
			if (mIsShowGettingView) {
				Message msg = new Message();
				msg.what = R.id.doGetting;
				loadingHandler.sendMessage(msg);
			}
			ExamApi.getInstance().submitAnswers(mContext, netHandler, mSessionId, mCardId, mQuestionList, 1, 2003);
		}
	}

	@Override
	protected void submitAnswer() {
		super.submitAnswer();
		try {
			// Without a card id nothing is sent. In analysis mode nothing is sent either.
			if (TextUtils.isEmpty(mCardId)) {
				AspLog.e(TAG, " server have something problem...");
			} else if (!isShowAnalysis()) {
				oldIndex = currIndex;
				updateQuestion();
				ExamApi.getInstance().submitAnswers(mContext, netHandler, mSessionId, mCardId, mQuestionList, 0, 2009);
			}
		} catch (Exception e) {
			reportPaperActivityError(e);
		}
	}

	/**
	 * Left empty so exams never start the five-minute auto-save loop that the job paper uses.
	 */
	@Override
	protected void startSubmitPaperTread() {
	}

	@Override
	public void onBackPressed() {
		// The superclass back handling runs first. Then the parent's submitAnswer runs, not this
		// class's override, so only the callback save below reaches the server.
		super.onBackPressed();
		super.submitAnswer();
		try {
			if (TextUtils.isEmpty(mCardId)) {
				AspLog.e(TAG, " server have something problem...");
			} else if (!isShowAnalysis()) {
				oldIndex = currIndex;
				updateQuestion();
				// Both outcomes call finish(). A failed save still closes the screen, after a
				// toast asking the user to retry.
				ExamApi.getInstance().submitAnswersWithCallback(mContext, new ResponseCallback<ModelInfo>() {
					@Override
					public void onGetting() {

					}

					@Override
					public void onError(int requestCode, ErrorInfo errorInfo) {
						ToastUtil.show(mContext, "答题信息保存失败，请检查网络或再次答题重试");
						finish();
					}

					@Override
					public void onSuccess(int requestCode, ModelInfo modelInfo) {
						finish();
					}
				}, mSessionId, mCardId, mQuestionList, 0, 2009);
			} else {
				finish();
			}
		} catch (Exception e) {
			reportPaperActivityError(e);
		}
	}
}
