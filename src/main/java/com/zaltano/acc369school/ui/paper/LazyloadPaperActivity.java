/*
 * An abstract question screen built on BasePaperActivity. initView binds the shared views and a
 * ViewPager of questions, and setHandler installs a loading handler and a network handler that
 * routes results to onNetSuccess. A paper load refills mQuestionList, sets the analysis flags in
 * mPaperStateBean and calls formatQuestionData, and setViewInfo then creates or refreshes the
 * pager adapter and starts or stops the timer. A submit switches to analysis mode and then either
 * reloads the paper or marks the results in place.
 */
package com.zaltano.acc369school.ui.paper;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.BasePaperActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.view.customview.CounterChronometer;

import java.util.ArrayList;

import listener.NoDoubleClickListener;
import session.UserSession;
import util.LoadingDialogUtil;
import util.ToastUtil;

/**
 * 懒加载的做题页：ViewPager 每页一道题（LazyloadPaperFragment），答题卡、字号、计时；
 * 题目加载（10001/10005/10006/10007）、交卷（2003）、保存答案（2009）和练习交卷（2010）的结果在 netHandler 中处理
 */
public abstract class LazyloadPaperActivity extends BasePaperActivity {
    private static final String TAG = "LazyloadPaperActivity";

    protected String mBizId;
    /**
     * Taken from the logged-in session and passed to the pager adapter for every question page.
     */
    protected long mStudentUid;
    protected PopupWindowPaper mPopupWindowPaper;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lazyload_paper;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mBizId = getIntent().getStringExtra("bizId");
        mStudentUid = UserSession.getInstance().getLongUserId();
    }

    @Override
    protected void initView() {
        onClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_answer_card:
                        openAnswerCardDialog();
                        break;
                    case R.id.ll_paper_setting:
                        showPopwin();
                        break;
                    case R.id.ll_topbar_analysis:
                        mCbTopbarAnalysis.setChecked(!mCbTopbarAnalysis.isChecked());
                        break;
                }
            }
        };
        mLlTopBar = (LinearLayout) findViewById(R.id.ll_top_bar);
        line = findViewById(R.id.line);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mLlPaperName = (LinearLayout) findViewById(R.id.ll_paper_name);
        tvTopbarTitle = (TextView) findViewById(R.id.tv_topbar_title);
        mChronometer = (CounterChronometer) findViewById(R.id.chronometer);
        mLlTopbarAnalysis = (LinearLayout) findViewById(R.id.ll_topbar_analysis);
        mCbTopbarAnalysis = (CheckBox) findViewById(R.id.cb_topbar_analysis);
        mLlReplaceQuestion = (LinearLayout) findViewById(R.id.ll_replace_question);
        mLlGenerateAnswer = (LinearLayout) findViewById(R.id.ll_generate_answer);
        mLlAnswerCard = (LinearLayout) findViewById(R.id.ll_answer_card);
        mIvAnswerCard = (ImageView) findViewById(R.id.iv_answer_card);
        mTvAnswerCard = (TextView) findViewById(R.id.tv_answer_card);
        mLlPaperSetting = (LinearLayout) findViewById(R.id.ll_paper_setting);
        mIvPaperSetting = (ImageView) findViewById(R.id.iv_paper_setting);
        mTvPaperSetting = (TextView) findViewById(R.id.tv_paper_setting);
        mTvPaperType = (TextView) findViewById(R.id.tv_paper_type);
        mTvPaperName = (TextView) findViewById(R.id.tv_paper_name);
        mTvPage = (TextView) findViewById(R.id.tv_page);
        mTvTotalPage = (TextView) findViewById(R.id.tv_total_page);
        mRlPaperContent = (RelativeLayout) findViewById(R.id.rl_paper_content);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // oldIndex is set before updateQuestion runs, so both indexes are current when it
                // does.
                oldIndex = currIndex;
                currIndex = position;
                updateQuestion();
                // Pages are counted from 0 and the counter from 1, so position 4 shows "5".
                mTvPage.setText(String.valueOf(position + 1));
            }
        });
        // 答题卡先建好，未显示时 isShowing() 为 false
        mAnswersCard = PreloadAnswerCardDialog.getInstance();
        setTopPaperNameInfo();
    }

    @Override
    protected void setHandler() {
        // Shows the loading dialog for doGetting and hides it for any other message.
        loadingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.doGetting) {
                    LoadingDialogUtil.showLoading(mContext, R.string.loading);
                } else {
                    LoadingDialogUtil.dismissLoading();
                }
            }
        };
        netHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.doGetting) {
                    return;
                }
                // A what value of 0 is treated like doSuccess. arg1 carries the request code and
                // obj the result.
                if (msg.what == R.id.doSuccess || msg.what == 0) {
                    onNetSuccess(msg.arg1, msg.obj);
                    return;
                }
                // Every other what value is a failure: the loading dialog is closed, and an
                // ErrorInfo payload processes its own error code.
                LoadingDialogUtil.dismissLoading();
                if (msg.what == R.id.doError && msg.obj instanceof ErrorInfo) {
                    ((ErrorInfo) msg.obj).processErrorCode(mContext);
                }
                // 交卷失败时允许再次交卷
                if (msg.arg1 == 2003 || msg.arg1 == 2010) {
                    mStopTread = false;
                    mIsForceHide = false;
                }
            }
        };
    }

    protected void onNetSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case 10001:
            case 10005:
            case 10006:
            case 10007:
                // All four load codes share one path, and obj is cast to ExamResultInfo unchecked,
                // so each must deliver that type or null.
                LoadingDialogUtil.dismissLoading();
                onPaperLoaded((ExamResultInfo) obj);
                break;
            case 2003:
                // 交卷成功：重新加载服务端判分后的结果和解析
                LoadingDialogUtil.dismissLoading();
                mIsSubmitPaper = true;
                ToastUtil.show(mContext, "交卷成功");
                mChronometer.stop();
                switchToAnalysis();
                initNetData(mPaperType);
                break;
            case 2010:
                // 练习交卷：直接在本页显示对错和解析
                LoadingDialogUtil.dismissLoading();
                mIsSubmitPaper = true;
                mChronometer.stop();
                switchToAnalysis();
                // Without an adapter no pages exist yet, so only the mode flags change and no
                // answer card opens.
                if (mPagerAdapter != null) {
                    buildPaperResultInfo();
                    mPagerAdapter.notifyDataSetChanged();
                    openAnswerCardDialog();
                }
                break;
            case 2009:
            default:
                // Saving answers and any other code only log; the loading dialog is left as it is.
                AspLog.d(TAG, "saved, requestCode:" + requestCode);
                break;
        }
    }

    /**
     * Keeps the activity's flags and the state bean shared with the pager adapter in step, then
     * redraws the top bar for the new mode.
     */
    private void switchToAnalysis() {
        mIsShowAnalysis = true;
        isShowExplain = true;
        mIsShowReport = false;
        mPaperStateBean.setIsShowAnalysis(true);
        mPaperStateBean.setIsShowExplain(true);
        setTopPaperNameInfo();
    }

    /**
     * 题目列表（带答题卡信息）加载完成
     */
    protected void onPaperLoaded(ExamResultInfo info) {
        // A null response or result only shows a toast and keeps any questions already loaded.
        if (info == null || info.result == null) {
            ToastUtil.show(mContext, getResources().getString(R.string.noResult));
            return;
        }
        setCardInfoToResultInfo(info);
        if (!TextUtils.isEmpty(info.result.cardId)) {
            mCardId = info.result.cardId;
        }
        mResultInfo = info;
        // Cleared and refilled in place, because the pager adapter built in setViewInfo holds this
        // same list object.
        if (mQuestionList == null) {
            mQuestionList = new ArrayList<>();
        }
        mQuestionList.clear();
        if (info.result.questions != null) {
            mQuestionList.addAll(info.result.questions);
        }
        mTotal = mQuestionList.size();
        setExplain(info);
        mPaperStateBean.setIsShowAnalysis(isShowAnalysis());
        mPaperStateBean.setIsShowExplain(isShowExplain());
        // isBegin is true only when the paper opens for answering, not for analysis.
        isBegin = !isShowAnalysis();
        // Keeps the current page across reloads while it still exists. For example, page index 7
        // after a reload to 5 questions falls back to 0.
        if (currIndex >= mQuestionList.size()) {
            currIndex = 0;
        }
        formatQuestionData();
    }

    @Override
    protected void setViewInfo() {
        if (mPagerAdapter == null) {
            // Built once; later loads only notify it, because it holds mQuestionList and
            // mPaperStateBean by reference.
            mPagerAdapter = new LazyloadPaperFragmentPagerAdapter(getSupportFragmentManager(), mJobId, mStudentUid,
                    mQuestionList, null, mPaperStateBean);
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
        // false skips the scroll animation when jumping to the kept page.
        mViewPager.setCurrentItem(currIndex, false);
        mTvPage.setText(String.valueOf(currIndex + 1));
        mTvTotalPage.setText("/" + mQuestionList.size());
        setTopPaperNameInfo();
        if (!isShowAnalysis()) {
            // The base is reset to now on every answer-mode update, so the timer counts from zero
            // after each load.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.start();
        } else {
            mChronometer.stop();
        }
    }

    @Override
    protected void setTopPaperNameInfo() {
        // The title falls back from mTitleName to mPaperName, then to empty text.
        String title = !TextUtils.isEmpty(mTitleName) ? mTitleName : mPaperName;
        tvTopbarTitle.setText(title == null ? "" : title);
        mTvPaperName.setText(mPaperName == null ? "" : mPaperName);
        mTvPaperType.setText(isShowAnalysis() ? "解析" : "答题");
        mChronometer.setVisibility(isShowAnalysis() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void openAnswerCardDialog() {
        if (mQuestionList == null) {
            return;
        }
        // Any open card is closed before a new one opens, so at most one card shows at a time.
        if (mAnswersCard != null && mAnswersCard.isShowing()) {
            mAnswersCard.dismiss();
        }
        // The card gets a fresh state bean built from the current mode and font size, not the
        // shared mPaperStateBean.
        PaperStateBean stateBean = new PaperStateBean(mPaperType, isShowAnalysis(), isShowExplain(), mFontSize, false, "", getShowCata());
        stateBean.setUseFor(mUseFor);
        String title = TextUtils.isEmpty(mAnswerCardTitle) ? mPaperName : mAnswerCardTitle;
        mAnswersCard = PreloadAnswerCardDialog.openDialog(this, title, mQuestionList, mResultInfo, stateBean,
                mViewPager, mChronometer);
    }

    @Override
    protected void initPopupWindow() {
        mPopupWindowPaper = new PopupWindowPaper(this, mPaperType, popHandler);
        mPopupWindowPaper.initPopupWindow();
    }

    @Override
    public void showPopwin() {
        // The popup is built on first use.
        if (mPopupWindowPaper == null) {
            initPopupWindow();
        }
        mPopupWindowPaper.show(mLlPaperSetting, 0);
    }

    @Override
    public void hidePopupWindow() {
        // Only clears the window dim flag; the popup itself is not dismissed here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 字号弹窗的点击：小、中、大
     */
    Handler popHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Maps the tapped row id in arg1 to an index into mFontSizeArray; any other id leaves
            // -1 and changes nothing.
            int index = -1;
            if (msg.arg1 == R.id.ll_font_s) {
                index = 0;
            } else if (msg.arg1 == R.id.ll_font_m) {
                index = 1;
            } else if (msg.arg1 == R.id.ll_font_l) {
                index = 2;
            }
            // The bound check also covers an array with fewer than three sizes.
            if (index >= 0 && index < mFontSizeArray.length) {
                mFontSize = mFontSizeArray[index];
                // Only the lazy pager adapter resizes open pages. The new size is kept in
                // mFontSize either way, and the next answer card uses it.
                if (mPagerAdapter instanceof LazyloadPaperFragmentPagerAdapter) {
                    ((LazyloadPaperFragmentPagerAdapter) mPagerAdapter).updateViewFontSize(mFontSize);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still showing, such as one left by a request in flight, so it
        // doesn't outlive the activity.
        LoadingDialogUtil.dismissLoading();
        super.onDestroy();
    }
}
