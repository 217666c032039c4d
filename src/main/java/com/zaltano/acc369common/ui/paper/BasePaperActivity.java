/*
 * Runs a question-paper screen for doing or reviewing questions, with the shared flow left to
 * subclasses through abstract hooks. onCreate restores the saved index and card id, reads the
 * Intent into fields, then calls the layout, view, listener and handler hooks before initNetData
 * loads the questions. formatQuestionData takes the loaded list, keeps an unfiltered copy, stamps
 * timing or builds a result, and shows the pages once question types are cached. Per-question
 * times are kept by updateQuestion as the page changes, and buildPaperResultInfo tallies the list
 * into mResultInfo. On destroy, a broadcast reports the paper state.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.framework.util.DateUtils;
import util.LoadingDialogUtil;
import util.ToastUtil;

import app.subject.QuestionTypeCacheManager;

import session.UserSession;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.CollectNetApi;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultAssessmentInfo;
import com.zaltano.acc369common.open.umeng.UmengReporter;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.view.customview.CounterChronometer;

import listener.NoDoubleClickListener;

import media.MediaDurationReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题基类
 *
 */
public abstract class BasePaperActivity extends BaseVideoPaperActivity {
    protected static final String TAG = "BasePaperActivity";
    /**
     * 1 * 60 * 5 * 1000 = 300000 ms, which is five minutes.
     */
    protected static final long SUBMIT_PAPER_INTERVAL = 1 * 60 * 5 * 1000;//提交试卷轮询 5分钟
    /**
     * Static, so the value is shared by all instances and readable from other classes; initParams
     * overwrites it on each create.
     */
    public static int mPaperType = 0;
    public static boolean isNeedGenerateAnswer = false;//需要重新生成答案


    /**
     * Set to true in onDestroy, after super.onDestroy.
     */
    protected boolean mStopTread = false;
    protected Activity mContext = null;

    protected String mSessionId = "";

    protected boolean isShowExplain = true;
    //当前ViewPage的页
    protected int oldIndex = 0;
    /**
     * Restored from the saved Bundle in onCreate and written back in onSaveInstanceState, so the
     * page survives recreation.
     */
    protected int currIndex = 0;
    protected int mJumpIndex = 0;


    /**
     * Must be assigned before setClickListener runs, since four views take it directly there.
     */
    protected NoDoubleClickListener onClickListener;
    protected List<ResultAssessmentInfo.WeakPoint> mWeakSectionIdList = new ArrayList<ResultAssessmentInfo.WeakPoint>();


    //viewpager选项
    protected LayoutInflater mInflater;
    /**
     * Fragments for the pager pages; subclasses fill it.
     */
    protected List<Fragment> fragmentList = new ArrayList<>();

    //答题卡
    protected BaseAnswerCardDialog mAnswersCard = null;

    //页码信息
    protected int mPage = 1;
    protected int mPageSize = 15;
    protected boolean isBegin = false;//开始答题
    protected String mExamCourseId;//考试课程id

    protected boolean isFirstPage = true;//是否已添加当前答卷信息

    protected boolean isPopAnswerCard = true;//打开答题卡

    protected float mFontSize = 14f;
    /**
     * Array assignment copies the reference, so changes through either name affect the same array.
     */
    protected float[] mFontSizeArray = PaperUtil.sFontSizeArray;
    protected boolean mIsForceHide = false;//是否强制隐藏弹窗
    public boolean mIsSubmitPaper = false;//是否提交过试卷
    protected boolean mIsRedo;//是否重做
    protected boolean mIsRemove;//是否是错题移除时重做

    protected List<Question> mQuestionList;
    /**
     * Unfiltered copy taken in formatQuestionData; showWrongQuestionView and showAllQuestionView
     * rebuild mQuestionList from it in place.
     */
    protected List<Question> mOriginQuestionList = new ArrayList<>();
    protected int mTotal;

    protected boolean mIsShowReport = true;//是否显示报告
    protected boolean mIsShowAnalysis = false;//是否显示解析模式

    protected int mSubjectId = 0;
    protected int mChapterId = 0;
    protected int mSectionId = 0;
    protected int mKnowledgeId = 0;

    /**
     * Replaced wholesale by buildPaperResultInfo, which carries over the previous cataLogs, so it
     * must already hold a result before that call.
     */
    protected ExamResultInfo mResultInfo = null;//答题结果
    protected String mCardId;
    protected String mPaperId;
    protected String mTitleName;
    protected String moudleName;
    /**
     * 标题 任务名称
     */
    protected String mPaperName;
    protected String mUseFor;
    protected String mJobId;
    protected Handler netHandler;
    protected Handler loadingHandler;


    protected ImageView mIvLeft;
    protected LinearLayout mLlPaperName;
    protected LinearLayout mLlPaperSetting;
    protected ImageView mIvPaperSetting;
    protected TextView mTvPaperSetting;
    protected RelativeLayout mRlPaperContent;
    //进度
    protected TextView mTvPage;
    protected TextView mTvTotalPage;
    //答题卡
    protected TextView mTvAnswerCard;
    protected ImageView mIvAnswerCard;
    protected LinearLayout mLlAnswerCard;
    protected CounterChronometer mChronometer;
    protected TextView mTvPaperName;
    protected TextView tvTopbarTitle;
    protected String mAnswerCardTitle;
    protected boolean mCleanAnswerSet = false;
    protected TextView mTvPaperType;
    protected int mAnnotationComplete;//是否已批阅
    protected boolean mCanAnnotation;//显示批阅

    //切换
    protected LinearLayout mLlTopbarAnalysis;
    protected CheckBox mCbTopbarAnalysis;
    protected LinearLayout mLlReplaceQuestion;
    protected LinearLayout mLlGenerateAnswer;

    protected LinearLayout mLlTopBar;
    protected View line;

    protected ViewPager mViewPager;
    protected PagerAdapter mPagerAdapter;
    protected PaperStateBean mPaperStateBean;


    /**
     * 返回事件的监听
     */
    protected DialogInterface.OnKeyListener okl = new DialogInterface.OnKeyListener() {

        // Runs only for the back key; returning true for every key means the dialog consumes all
        // key events while it is shown.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监听返回键
                dialog.dismiss();
                mContext.finish();
            }
            return true;
        }
    };
    protected void setTopbarInfo() {}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restore happens before initParams, so a restored mCardId survives unless the Intent
        // carries a non-empty cardId.
        super.onCreate(savedInstanceState);
        //重建回复数据
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt("currIndex");
            mCardId = savedInstanceState.getString("cardId");
        }
        AspLog.d(TAG, "onCreate() currIndex:" + currIndex);
        // Order matters: views exist only after setContentView and initView, listeners bind to
        // them next, and handlers are set before initNetData starts loading.
        setContentView(getContentViewId());
        initParams();
        initView();
        setClickListener();
        setHandler();
        setData();
    }


    protected void initParams() {
        mContext = this;

        mSessionId = UserSession.getInstance(this).getSessionId();
        // 通过Intent传递过来的值
        Intent intent = getIntent();

        // A missing extra yields 1; a value of 0 or below is forced to 1 further down and logged
        // as an error.
        mPaperType = intent.getIntExtra("paperType", 1);
        mJobId = intent.getStringExtra("jobId");
        mPaperId = intent.getStringExtra("paperId");
        String tempCardId = intent.getStringExtra("cardId");
        if (!TextUtils.isEmpty(tempCardId)) {
            mCardId = tempCardId;
        }

        mIsShowAnalysis = intent.getBooleanExtra("isShowAnalysis", false);
        mIsRedo = intent.getBooleanExtra("isRedo", false);
        mTitleName = intent.getStringExtra("title");
        mPaperName = intent.getStringExtra("paperName");
        mUseFor = intent.getStringExtra("useFor");
        mIsRemove = intent.getBooleanExtra("isRemove", false);
        mAnswerCardTitle = getIntent().getStringExtra("answerCardTitle");
        mSubjectId = intent.getIntExtra("subjectId", 0);
        mChapterId = intent.getIntExtra("chapterId", 0);
        mSectionId = intent.getIntExtra("sectionId", 0);
        mKnowledgeId = intent.getIntExtra("knowledgeId", 0);
        mExamCourseId = intent.getStringExtra("examCourseId");
        AspLog.d(TAG, "subjectId:" + mSubjectId + " paperType:" + mPaperType + " isShowAnalysis:" + mIsShowAnalysis);
        if (mPaperType <= 0) {
            mPaperType = 1;
            AspLog.e(TAG, "ERROR PaperType NOT set");
        }
        mInflater = getLayoutInflater();

        //试卷当前的状态
        mPaperStateBean = new PaperStateBean(mPaperType, isShowAnalysis(), isShowExplain(), mFontSize, false, "", true);
        mPaperStateBean.setUseFor(mUseFor);
        sendUmengMsg();
    }

    /**
     * 友盟埋点
     */
    protected void sendUmengMsg() {
        // 友盟埋点
        if (TextUtils.isEmpty(moudleName)) {
            // moudleName is still null here unless a subclass set it first, so the report gets an
            // empty module name.
            moudleName = "";
        }
        UmengReporter.onPaperEvent(mContext, mSubjectId, moudleName, mIsShowAnalysis);
    }

    protected abstract int getContentViewId();

    protected abstract void setHandler();

    protected abstract void startSubmitPaperTread();

    protected abstract void setViewInfo();

    public abstract void showPopwin();

    protected abstract void initPopupWindow();

    public abstract void hidePopupWindow();

    protected abstract void setTopPaperNameInfo();

    protected void setClickListener() {
        // 返回上一页
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while hiding the keyboard is reported, but back navigation still goes
                // ahead.
                try {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                } catch (Exception e) {
                    reportPaperActivityError(e);
                }
                mContext.onBackPressed();
            }
        });

        //顶部答案卡
        mLlAnswerCard.setOnClickListener(onClickListener);
        mLlTopbarAnalysis.setOnClickListener(onClickListener);
        mLlPaperSetting.setOnClickListener(onClickListener);
        mLlGenerateAnswer.setOnClickListener(onClickListener);

        //监听解析和做题切换
        mCbTopbarAnalysis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only paper types 5, 3 and 2 switch modes; for other types the box toggles but
                // nothing else changes.
                if (mPaperType == 5 || mPaperType == 3 || mPaperType == 2) {
                    mIsShowAnalysis = isChecked;
                    isShowExplain = true;
                    mIsShowReport = isChecked ? false : true;
                    setTopPaperNameInfo();
                    // The result is rebuilt from the current answers, and the bean flags are
                    // updated before notifyDataSetChanged so that re-rendered pages read the new
                    // mode.
                    buildPaperResultInfo();
                    mPaperStateBean.setIsShowAnalysis(mIsShowAnalysis);
                    mPaperStateBean.setIsShowExplain(isShowExplain);
                    mPagerAdapter.notifyDataSetChanged();
                }

            }
        });
        // 不保存和恢复勾选状态
        mCbTopbarAnalysis.setSaveEnabled(false);
    }

    protected void setData() {
        initNetData(mPaperType);
    }

    public abstract void initNetData(int paperType);

    public boolean isShowAnalysis() {
        return mIsShowAnalysis;
    }



    public boolean isShowExplain() {
        return isShowExplain;
    }

    public String getAnswerCardTitle() {
        return mAnswerCardTitle;
    }

    protected abstract void openAnswerCardDialog();

    /**
     * 格式化数据信息 需在返回正确数据后处理
     */
    protected void formatQuestionData() {
        if (mQuestionList != null && mQuestionList.size() > 0) {
                // The copy is taken before rebuildInfos touches mQuestionList.
                mOriginQuestionList.clear();
                mOriginQuestionList.addAll(mQuestionList);
                PaperUtil.rebuildInfos(mQuestionList);
                if (isShowAnalysis()) {
                    //添加试卷结果
                    if (!PaperUtil.isNeedSubmitPaperType(mPaperType) || mUseFor.equals("")) {
                        buildPaperResultInfo();
                    }
                } else {
                    //保存当前开始答题时间
                    mQuestionList.get(currIndex).startTime = DateUtils.getCurrentTime();
                    AspLog.d(TAG, String.format("currIndex:%d startTime:%s", currIndex, mQuestionList.get(currIndex).startTime));
                }
                // mAnswersCard must already exist here; it is closed so that analysis mode can
                // reopen it fresh below.
                if (mAnswersCard.isShowing()) {
                    //强制关闭弹窗
                    mAnswersCard.dismiss();
                }

                if (isShowAnalysis()) {
                    if (isPopAnswerCard)
                        openAnswerCardDialog();
                }

                /**
                 *检查questiontypes 类型数据是否存在
                 */
                if (QuestionTypeCacheManager.getInstance().isQuestionTypesCached(mQuestionList)) {
                    setViewInfo();
                    return;
                }
                AspLog.d(TAG, "");
                questionTypeReLoad();
        } else {
            // With a null or empty list, only a toast is shown and no pages are built.
            ToastUtil.show(mContext, getResources().getString(R.string.noResult));
        }
    }

    /**
     * 重新加载布局
     */
    private void questionTypeReLoad() {
        LoadingDialogUtil.show(this, "正在获取题目列表");
        // On success the loading dialog closes and the views are built.
        QuestionTypeCacheManager.getInstance().requestCache(new QuestionTypeCacheManager.QuestionTypeCallback() {
            @Override
            public void onSucceed() {
                LoadingDialogUtil.dismiss();
                setViewInfo();
            }

            @Override
            public void onError() {
                LoadingDialogUtil.dismiss();
                DialogUtil.showConfirmDialog(BasePaperActivity.this, "", "",
                        "", new BaseDialogCallbacks.DialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog) {
                                // The left button retries by calling this method again, so retries
                                // continue until the user picks the right button, which closes the
                                // activity.
                                dialog.dismiss();
                                questionTypeReLoad();
                            }

                            @Override
                            public void clickRight(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        }, null);
            }
        });
    }


    /**
     * 将获得的卡片信息保存进去
     * @param info
     */
    protected void setCardInfoToResultInfo(ExamResultInfo info) {
        try {
            // A null info.result makes this line throw; the catch reports it instead of crashing.
            if (info != null && info.result.card != null) {
                ExamResultInfo.Card card = info.result.card;
                info.result.cardId = card.cardId;
                info.result.passState = card.passState;
                info.result.score = card.score;
                // answerState is reset to empty and lastScore to 0, while the remaining fields
                // come from the card as they are.
                info.result.answerState = "";
                info.result.startTime = card.beginTime;
                info.result.submitTime = card.submitTime;
                info.result.pauseTime = card.pauseTime;
                info.result.answerDuration = card.answerDuration;
                info.result.passScore = card.passScore;
                info.result.totalScore = card.total;
                info.result.lastScore = 0;
                // Counts the questions in the list, so a null list also ends in the catch.
                info.result.questionSum = info.result.questions.size();
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }
    }

    /**
     * 构造试卷结果
     */
    public void buildPaperResultInfo() {
        int right = 0;
        int error = 0;
        ExamResultInfo r = new ExamResultInfo();
        r.result = new ExamResultInfo.Result();
        r.result.questions = mQuestionList;
        r.result.cardId = mCardId;
        r.result.submitTime = DateUtils.getNowTime();
        PaperUtil.rebuildInfos(mQuestionList);
        r.result.questionSum = mQuestionList.size();
        r.result.answerDuration = 0;
        // Unanswered questions count as neither right nor wrong. For example, with 10 questions, 6
        // correct, 3 wrong and 1 blank, right is 6, error is 3 and questionSum is 10.
        for (int i = 0; i < mQuestionList.size(); i++) {
            if (PaperUtil.isAnswerCorrect(mQuestionList.get(i))) {
                right++;
            } else {
                if (!PaperUtil.isEmptyAnswer(mQuestionList.get(i))) {
                    error++;
                }
            }
            // The total duration is the sum of per-question times recorded by updateQuestion.
            r.result.answerDuration += mQuestionList.get(i).time;
        }
        r.result.rightNum = right;
        r.result.errorNum = error;
        // Reads the previous mResultInfo, so it must be non-null here.
        r.result.cataLogs = mResultInfo.result.cataLogs;
        // 将结果保存到全局
        mResultInfo = r;
    }

    protected void setExplain(ExamResultInfo info) {
        try {
            // Only analysis mode is affected; while answering, isShowExplain keeps its value.
            if (isShowAnalysis()) {
                if (info == null || info.result == null || info.result.job == null) {
                    return;
                }
                //解析从后台控制
                if (info.result.job.serverTime >= info.result.job.publishAnswerTime) {
                    isShowExplain = true;
                } else {
                    isShowExplain = false;
                }
            }
        } catch (Exception e) {
            reportPaperActivityError(e);
        }
    }


    /**
     * 添加到收藏
     */
    protected void collectAdd() {
        // The flag is set locally before the request is sent; the reply goes to netHandler.
        mQuestionList.get(currIndex).collectFlag = 1;
        Question question = mQuestionList.get(currIndex);
        CollectNetApi.getInstance().addCollect(mContext, netHandler, mSessionId, question.questionId, 2009);

    }

    /**
     * 移除收藏
     */
    protected void collectDel() {
        mQuestionList.get(currIndex).collectFlag = 0;
        Question question = mQuestionList.get(currIndex);
        // The delete call takes a list, so the single id is wrapped in one.
        List<String> data = new ArrayList<String>();
        data.add(question.questionId);
        CollectNetApi.getInstance().deleteCollect(mContext, netHandler, mSessionId, data, 2009);

    }


    public float getFontSize() {
        return mFontSize;
    }

    /**
     * 记录上一题用时并开始当前题计时
     */
    protected void updateQuestion() {
        // 非解析模式 才更新时间
        if (!isBegin || mIsShowAnalysis) {
            //未开始答题, 不需要更新
            return;
        }
        // Only oldIndex is bounds-checked; currIndex must already point at the new page, and
        // callers set both before calling.
        if (oldIndex < mQuestionList.size()) {
            // Closes the timing of the page being left and opens it for the new page, so each
            // question's time is the span between its start and end stamps.
            mQuestionList.get(oldIndex).endTime = DateUtils.getCurrentTime();
            mQuestionList.get(oldIndex).time = DateUtils.getInterval(mQuestionList.get(oldIndex).startTime,
                    mQuestionList.get(oldIndex).endTime);
            AspLog.d(TAG, "Index : " + oldIndex + " time : " + mQuestionList.get(oldIndex).time);
            mQuestionList.get(currIndex).startTime = DateUtils.getCurrentTime();
        }
    }

    /**
     * Same as updateQuestion but also records time in analysis mode.
     */
    protected void updateQuestion2() {
        if (!isBegin)
            return;
        if (oldIndex < mQuestionList.size()) {
            mQuestionList.get(oldIndex).endTime = DateUtils.getCurrentTime();
            mQuestionList.get(oldIndex).time = DateUtils.getInterval(mQuestionList.get(oldIndex).startTime,
                    mQuestionList.get(oldIndex).endTime);
            AspLog.d(TAG, "Index : " + oldIndex + " time : " + mQuestionList.get(oldIndex).time);
            mQuestionList.get(currIndex).startTime = DateUtils.getCurrentTime();
        }
    }
    @Override
    protected void onStart() {
        // Called on every start, so the submit task restarts each time the activity becomes
        // visible again.
        super.onStart();
        // 自动提交；
        startSubmitPaperTread();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        // submitAnswer is empty here, so this does nothing unless a subclass overrides it.
        super.onResume();
        // 立即提交答案
        submitAnswer();
    }
    /**
     * 提交答案
     */
    protected void submitAnswer() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStopTread = true;
        // Receivers registered for this action get the paper type, job, chapter, section and
        // whether the paper was submitted.
        Intent intent = new Intent();
        intent.putExtra("paperType", mPaperType);
        intent.putExtra("jobId", mJobId);
        intent.putExtra("chapterId", mChapterId);
        intent.putExtra("sectionId", mSectionId);
        intent.putExtra("isSubmitPaper", mIsSubmitPaper);
        intent.setAction("com.zaltano.appcommon.ui.paper.DO_PAPER_RESULT");
        BroadcastHelper.prepare(intent);
        BroadcastHelper.sendBroadcast(intent);
    }

    public void showWrongQuestionView() {
        // mQuestionList is refilled in place, so the adapter and answer card keep the same list
        // object.
        mQuestionList.clear();
        for (int i = 0; i < mOriginQuestionList.size(); i++) {
            // Anything not answered correctly is kept, so unanswered questions are included as
            // well.
            if (!PaperUtil.isAnswerCorrect(mOriginQuestionList.get(i))) {
                mQuestionList.add(mOriginQuestionList.get(i));
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        // Moves to the first page. Setting the page already shown has no effect, so at index 0 the
        // pager is moved to 1 and back to trigger a page change.
        if (currIndex != 0) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(1, false);
            mViewPager.setCurrentItem(0, false);
        }
        if (mAnswersCard.isShowing()) {
            mAnswersCard.dismiss();
        }
        AspLog.e(TAG, " wrong adapter.........................num:" + mQuestionList.size() + " ");
    }

    public void showAllQuestionView() {
        // Restores the full list saved in formatQuestionData, which drops any wrong-only filter.
        mQuestionList.clear();
        mQuestionList.addAll(mOriginQuestionList);
        mPagerAdapter.notifyDataSetChanged();
        if (currIndex != 0) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(1, false);
            mViewPager.setCurrentItem(0, false);
        }
        if (mAnswersCard.isShowing()) {
            mAnswersCard.dismiss();
        }
        AspLog.e(TAG, " all adapter.........................num:" + mQuestionList.size());
    }


    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    @Override
    protected void onStop() {
        // Media playback timing is stopped before the activity stops.
        MediaDurationReader.getInstance().stop();
        super.onStop();
    }

    /**
     * 将答题结果传到上个页面
     *
     * @param info 传递结果
     */
    protected void setPaperResult(ExamResultInfo info) {
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra("rightNum", info.result.rightNum);
            intent.putExtra("errorNum", info.result.errorNum);
            intent.putExtra("cardId", info.result.cardId);
            // The code is RESULT_CANCELED, so the caller gets the counts as extras under that
            // code.
            setResult(RESULT_CANCELED, intent);
        }
    }

    public String getCardId() {
        return mCardId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //重建保存数据
        outState.putInt("currIndex", currIndex);
        // Uses the same keys that onCreate reads on restore.
        outState.putString("cardId", mCardId);//保存答卷id
        AspLog.d(TAG, "onSaveInstanceState() currIndex:" + currIndex);
    }
    /**
     * 返回页面信息
     */
    public String getPaperInfo() {
        // Text wrapped around reported errors so a report carries the paper context.
        return "\n" +
                "cardId:" + mCardId +
                "" + mJobId +
                "\n" + "currentIndex:" + currIndex +
                "\n" + "paperType:" + mPaperType +
                "\n" + "moudleName:" + moudleName +
                "\n" + "paperName:" + mPaperName;
    }
    /**
     * 上报错误
     */
    protected void reportPaperActivityError(Exception e) {
        String paramsInfo = getPaperInfo();
        // The original exception stays the cause, and the paper info becomes the message.
        UmengReporter.reportError(this, new Exception(paramsInfo, e));
    }

    public String getCataContent(Question question) {
        String content = "";
        if (mResultInfo == null || mResultInfo.result == null || CollectionUtil.isEmpty(mResultInfo.result.cataLogs)) {
            return content;
        }
        // The break leaves only the inner loop, so when a question appears in several catalogs,
        // the last match wins; with no match the result is an empty string.
        for (int i = 0; i < mResultInfo.result.cataLogs.size(); i++) {
            ExamResultInfo.CatalogsBean catalogsBean = mResultInfo.result.cataLogs.get(i);
            if (CollectionUtil.isEmpty(catalogsBean.ids)) {
                continue;
            }
            for (int j = 0; j < catalogsBean.ids.size(); j++) {
                if (question.questionId.equals(catalogsBean.ids.get(j))) {
                    content = catalogsBean.cata;
                    break;
                }
            }
        }
        return content;
    }

    protected boolean getShowCata() {
        if (mResultInfo == null || mResultInfo.result == null) {
            return false;
        }
        // False when no result has been built yet.
        return mResultInfo.result.showCata;
    }

    public PaperStateBean getPaperStateBean() {
        return mPaperStateBean;
    }

    public abstract void submitPaper(boolean closeActFlag);
}
