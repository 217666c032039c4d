/*
 * Hosts one page of a paper inside BasePaperActivity: the question, its analysis and, for a big
 * question, a child ViewPager of sub-questions. onCreate reads the page arguments and links them
 * back to the activity's live question list. onCreateView then inflates the subclass layout and
 * runs initView, setViewInfo and setData in that order, so views bound in initView exist before
 * they are shown or filled. setVideoHeight opens space above the question for a playing analysis
 * video, and BaseVideoPaperActivity collapses it when the video closes.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷中一道题的页面：题目、解析，大题带小题的子 ViewPager
 */
public abstract class BasePaperQuestionFragment extends Fragment {
    private static final String TAG = "BasePaperQuestionFragment";
    /**
     * 播放解析视频时题目上方留出的高度
     */
    protected static final int VIDEO_HEIGHT_DP = 220;

    protected BasePaperActivity mActivity;
    protected View mRootView;
    /**
     * Position of this page in the activity's question list; initParams uses it to match the
     * argument question to the live one.
     */
    protected int mIndex;
    protected Question mQuestion;
    /**
     * Set only on a child question's page; when it is present, initParams looks up the live
     * question through the parent.
     */
    protected Question mParentQuestion;
    protected String mJobId;
    protected long mStudentUid;
    protected PaperStateBean mPaperStateBean;

    protected PaperQuestion mPaperQuestin;
    protected BasePaperAnalysis mPaperAnalysis;

    protected LinearLayout llVideoHeight;
    protected ScrollView mScrollViewMain;
    protected LinearLayout mLlBottom;
    protected ImageButton mIbtnBotton;
    protected LinearLayout mLlQuestionAnnotation;
    protected DialogFragment networkDialog;

    // 小题
    protected ViewPager mChildViewPager;
    protected List<Question> mChildQuestionList = new ArrayList<>();
    protected PagerAdapter mChildPagerAdapter;
    /**
     * Last selected child page, kept current by ChildOnPageChangeListener.
     */
    protected int mChildIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        initView(mRootView);
        setViewInfo(mRootView);
        setData();
        return mRootView;
    }

    protected abstract int getContentViewId();

    protected void initParams() {
        // The host must be a BasePaperActivity or this cast throws, and getArguments must be
        // non-null for the reads below.
        mActivity = (BasePaperActivity) getActivity();
        Bundle args = getArguments();
        mIndex = args.getInt("index");
        mJobId = args.getString("jobId");
        mStudentUid = args.getLong("studentUid");
        mQuestion = (Question) args.getSerializable("question");
        mParentQuestion = (Question) args.getSerializable("parentQuestion");
        mPaperStateBean = (PaperStateBean) args.getSerializable("paperStateBean");
        // A page built without a paper state shares the activity's.
        if (mPaperStateBean == null) {
            mPaperStateBean = mActivity.getPaperStateBean();
        }
        // 字体大小在试卷中调整后，重建的页面用新的大小
        if (mPaperStateBean.getFontSize() != mActivity.getFontSize()) {
            // Builds a copy rather than changing the shared bean, so only this page takes the
            // activity's current size; annotation progress is copied by hand because the
            // constructor does not take it.
            PaperStateBean bean = new PaperStateBean(mPaperStateBean.getPaperType(), mPaperStateBean.isShowAnalysis(),
                    mPaperStateBean.isShowExplain(), mActivity.getFontSize(), mPaperStateBean.isCanAnnotation(),
                    mPaperStateBean.getUseFor(), mPaperStateBean.isShowCata());
            bean.setAnnotationComplete(mPaperStateBean.getAnnotationComplete());
            mPaperStateBean = bean;
        }
        // 页面重建后用试卷中的同一道题，答案写回试卷
        if (mQuestion != null && mActivity.mQuestionList != null && mParentQuestion == null
                && mIndex < mActivity.mQuestionList.size()
                && mQuestion.questionId != null
                && mQuestion.questionId.equals(mActivity.mQuestionList.get(mIndex).questionId)) {
            // The argument copy is replaced by the activity's instance only when the id at mIndex
            // matches, so answers entered here land in the activity's list; on a mismatch the
            // deserialized copy is kept.
            mQuestion = mActivity.mQuestionList.get(mIndex);
        }
        // A child page resolves both the parent and the child by id in the live list; the loops do
        // not stop at the first match, so with duplicate ids the last one wins.
        if (mQuestion != null && mParentQuestion != null && mParentQuestion.childQuestions != null
                && mActivity.mQuestionList != null) {
            for (Question parent : mActivity.mQuestionList) {
                if (parent.questionId != null && parent.questionId.equals(mParentQuestion.questionId)
                        && parent.childQuestions != null) {
                    mParentQuestion = parent;
                    for (Question child : parent.childQuestions) {
                        if (child.questionId != null && child.questionId.equals(mQuestion.questionId)) {
                            mQuestion = child;
                        }
                    }
                }
            }
        }
    }

    protected abstract void initView(View view);

    protected void setViewInfo(View view) {
        // Each new view starts with the video space collapsed.
        setVideoHeight(false);
        // 大题下方显示小题
        int childVisibility = PaperUtil.isBigQuestion(mQuestion) ? View.VISIBLE : View.GONE;
        // The child pager and the bottom bar share one visibility, shown only for big questions.
        if (mChildViewPager != null) {
            mChildViewPager.setVisibility(childVisibility);
        }
        if (mLlBottom != null) {
            mLlBottom.setVisibility(childVisibility);
        }
    }

    protected abstract void setData();

    /**
     * 播放解析视频时在题目上方留出视频的位置
     */
    public void setVideoHeight(boolean isShowVideo) {
        // Layouts without a video spacer skip this entirely.
        if (llVideoHeight == null) {
            return;
        }
        ViewGroup.LayoutParams params = llVideoHeight.getLayoutParams();
        // Uses getActivity for the conversion, so the page must be attached; hiding sets the
        // height to 0 as well as GONE, so no gap remains.
        params.height = isShowVideo ? NetworkUtils.dpToPx(getActivity(), VIDEO_HEIGHT_DP) : 0;
        llVideoHeight.setLayoutParams(params);
        llVideoHeight.setVisibility(isShowVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * 小题翻页时记录位置
     */
    public class ChildOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selection is tracked; the scroll callbacks are left empty.
            mChildIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
