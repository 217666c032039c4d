/*
 * Builds a full-screen answer card that shows one numbered button for each answerable question,
 * grouped by catalog or by question type. Callers must call initParams before showing it.
 * onCreateDialog then places the subclass top bar above the card layout and calls
 * showAnwersSheetDialog, which fills the card in answering mode or in review mode. In review mode
 * a score summary sits above the groups and the submit button is hidden. While answering, submit
 * dismisses the card and asks the host BasePaperActivity to submit. Tapping a number dismisses the
 * card and moves the shared ViewPager to the page that holds that question.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.adapter.QuestionButtonAdapter;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题卡：按题型列出题号按钮（已答/未答，解析时对/错），解析时上方显示成绩，答题时下方为交卷按钮
 */
public abstract class BaseAnswerCardDialog<P extends ViewDataBinding> extends DialogFragment {
    public final static String TAG = "BaseAnswerCardDialog";

    protected Activity mActivity;
    protected String mTitle;
    /**
     * Never null after initParams, which swaps a null list for an empty one; button order and
     * pager positions both follow this list, so index i here is the item passed to
     * mPager.setCurrentItem.
     */
    protected List<Question> mQuestionList = new ArrayList<>();
    protected ExamResultInfo mResultInfo;
    protected PaperStateBean mPaperStateBean;
    protected ViewPager mPager;
    protected Chronometer mChronometer;
    /**
     * Review-mode flag: set from the paper state in initParams, overwritten by every
     * showAnwersSheetDialog call, and read when each button is colored.
     */
    protected boolean mIsShowAnalysis;

    protected Dialog mDialog;
    protected View rootView;
    protected P mBinding;
    protected LinearLayout mLlQuestionButton;
    protected Button btnSubmit;
    /**
     * Every number button now on the card, in display order; initButtonView clears and refills it,
     * so filling the card again does not pile up old buttons.
     */
    protected List<Button> mButtonList = new ArrayList<>();

    /**
     * 打开前设置数据
     */
    public void initParams(Activity activity, String title, List<Question> list, ExamResultInfo resultInfo,
                           PaperStateBean paperStateBean, ViewPager pager, Chronometer chronometer) {
        mActivity = activity;
        mTitle = title;
        mQuestionList = list == null ? new ArrayList<Question>() : list;
        mResultInfo = resultInfo;
        mPaperStateBean = paperStateBean;
        mPager = pager;
        mChronometer = chronometer;
        // Without a paper state the card opens in answering mode.
        mIsShowAnalysis = paperStateBean != null && paperStateBean.isShowAnalysis();
    }

    protected abstract int getTopbarViewId();

    protected abstract void setTopbarInfo(boolean isShowAnalysis);

    public abstract void setSubmitButtonClickable(boolean isClickable);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the attached activity when initParams was not called first; the other
        // fields then keep their defaults, so the card shows no questions and opens in answering
        // mode.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        mDialog = new Dialog(mActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        LinearLayout container = new LinearLayout(mActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        // The subclass top bar is inflated first so it stays on top, and the card below takes all
        // remaining height through the zero-height, weight-1 params.
        inflater.inflate(getTopbarViewId(), container, true);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.common_dialog_answer_card, container, false);
        View cardView = mBinding.getRoot();
        container.addView(cardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = container;
        mLlQuestionButton = (LinearLayout) cardView.findViewById(R.id.ll_answer_card);
        btnSubmit = (Button) cardView.findViewById(R.id.btn_submit);
        mDialog.setContentView(container);
        // Filling needs mLlQuestionButton and btnSubmit, so it runs only after they are looked up;
        // calling showAnwersSheetDialog before onCreateDialog would reach null views.
        showAnwersSheetDialog(mIsShowAnalysis);
        return mDialog;
    }

    /**
     * 填充答题卡
     */
    public void showAnwersSheetDialog(boolean isShowAnalysis) {
        mIsShowAnalysis = isShowAnalysis;
        setTopbarInfo(isShowAnalysis);
        // Old groups are cleared, so switching between answering and review rebuilds the card
        // instead of appending to it.
        mLlQuestionButton.removeAllViews();
        if (isShowAnalysis) {
            mLlQuestionButton.addView(createResultView());
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first; a host that is not a BasePaperActivity gets only the
                    // dismiss and no submit.
                    dismiss();
                    if (mActivity instanceof BasePaperActivity) {
                        ((BasePaperActivity) mActivity).submitPaper(true);
                    }
                }
            });
            // Submit stays disabled while PaperUtil.isEmptyAnswer reports the whole list as
            // unanswered.
            setSubmitButtonClickable(!PaperUtil.isEmptyAnswer(mQuestionList));
        }
        // Buttons are built last so they read the mIsShowAnalysis value set above.
        initButtonView();
    }

    /**
     * 成绩：得分、答对题数、用时
     */
    protected View createResultView() {
        View resultView = mActivity.getLayoutInflater().inflate(R.layout.view_paper_result, mLlQuestionButton, false);
        TextView tvScore = (TextView) resultView.findViewById(R.id.tv_score);
        TextView tvRightCount = (TextView) resultView.findViewById(R.id.tv_right_count);
        TextView tvTime = (TextView) resultView.findViewById(R.id.tv_time);
        double score = 0;
        long duration = 0;
        int right = 0;
        // Values start at zero and the list size, so a missing result still renders: a 20-question
        // list with no result shows 得分：0 and 答对 0/20 题.
        int sum = mQuestionList.size();
        if (mResultInfo != null && mResultInfo.result != null) {
            score = mResultInfo.result.score;
            duration = mResultInfo.result.answerDuration;
            right = mResultInfo.result.rightNum;
            // A questionSum of zero or less keeps the list size, so a blank sum does not show as
            // /0 while questions are listed.
            if (mResultInfo.result.questionSum > 0) {
                sum = mResultInfo.result.questionSum;
            }
        }
        tvScore.setText(String.format("得分：%s", formatScore(score)));
        tvRightCount.setText(String.format("答对 %d/%d 题", right, sum));
        tvTime.setText("用时：" + DateUtils.formatDuration(duration));
        return resultView;
    }

    private static String formatScore(double score) {
        // Whole scores print without a decimal part: 85.0 becomes 85, while 85.5 stays 85.5.
        if (score == (long) score) {
            return String.valueOf((long) score);
        }
        return String.valueOf(score);
    }

    /**
     * 按题型分组创建题号按钮；有目录时按目录分组
     */
    protected void initButtonView() {
        mButtonList.clear();
        // Catalog grouping needs both the paper state's flag and at least one catalog in the
        // result; otherwise the card groups by question type below.
        if (mPaperStateBean != null && mPaperStateBean.isShowCata() && mResultInfo != null && mResultInfo.result != null
                && !CollectionUtil.isEmpty(mResultInfo.result.cataLogs)) {
            for (ExamResultInfo.CatalogsBean bean : mResultInfo.result.cataLogs) {
                List<Button> buttons = new ArrayList<>();
                // The whole list is scanned for each catalog, so buttons keep paper order within a
                // group; a question in two catalogs gets a button in each, and a question in no
                // catalog gets none.
                for (Question question : mQuestionList) {
                    if (bean.ids != null && bean.ids.contains(question.questionId)) {
                        addButtons(buttons, question);
                    }
                }
                // A catalog that matches no question adds no section.
                if (!buttons.isEmpty()) {
                    mButtonList.addAll(buttons);
                    mLlQuestionButton.addView(createQuestionView(true, bean, buttons));
                }
            }
            return;
        }
        // LinkedHashMap keeps groups in the order each type first appears: types s, s, m, s give
        // an s group of three followed by an m group of one.
        Map<String, List<Button>> groups = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (Question question : mQuestionList) {
            // A null type becomes the key "null" through String.valueOf, while its label comes
            // from getQuestionTypeName(null), which gives 其他.
            String type = String.valueOf(question.questionType);
            List<Button> buttons = groups.get(type);
            if (buttons == null) {
                buttons = new ArrayList<>();
                groups.put(type, buttons);
                names.put(type, getQuestionTypeName(question.questionType));
            }
            addButtons(buttons, question);
        }
        for (Map.Entry<String, List<Button>> entry : groups.entrySet()) {
            mButtonList.addAll(entry.getValue());
            // A fresh CatalogsBean carries only the type label into createQuestionView.
            ExamResultInfo.CatalogsBean bean = new ExamResultInfo.CatalogsBean();
            bean.cata = names.get(entry.getKey());
            mLlQuestionButton.addView(createQuestionView(false, bean, entry.getValue()));
        }
    }

    private void addButtons(List<Button> buttons, Question question) {
        // A question with children gets one button per child, numbered by the child's own
        // questionNo, and no button for itself.
        if (CollectionUtil.isEmpty(question.childQuestions)) {
            buttons.add(createButton(mActivity, question, question.questionNo, mIsShowAnalysis, mButtonClickListener));
        } else {
            for (Question child : question.childQuestions) {
                buttons.add(createButton(mActivity, child, child.questionNo, mIsShowAnalysis, mButtonClickListener));
            }
        }
    }

    /**
     * Only null yields 其他; any unknown non-null code falls to 综合题.
     */
    protected String getQuestionTypeName(String questionType) {
        if (questionType == null) {
            return "其他";
        }
        switch (questionType) {
            case "s":
                return "单选题";
            case "m":
                return "多选题";
            case "j":
                return "判断题";
            case "f":
                return "填空题";
            case "r":
                return "会计分录题";
            case "c":
                return "计算分析题";
            case "e":
                return "案例分析题";
            default:
                return "综合题";
        }
    }

    /**
     * 一组题号：标题（题型或目录名及题数）和按钮网格
     */
    public View createQuestionView(boolean isShowCataLog, ExamResultInfo.CatalogsBean bean, List<Button> buttonList) {
        View topView = mActivity.getLayoutInflater().inflate(R.layout.view_question_type, null);
        GridView gridView = (GridView) topView.findViewById(R.id.gv_question_button);
        TextView typeView = (TextView) topView.findViewById(R.id.tv_question_type);
        gridView.setAdapter(new QuestionButtonAdapter(mActivity, buttonList));
        // With no label the header shows only the count, for example " (共 5 题)".
        String typeName = bean == null || bean.cata == null ? "" : bean.cata;
        String text = String.format("%s (共 %d 题)", typeName, buttonList.size());
        SpannableString spannable = new SpannableString(text);
        // Only the count part, from the end of the label to the end of the text, takes the
        // description color; for "单选题 (共 3 题)" the span starts at index 3.
        spannable.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_color_desc)),
                typeName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeView.setText(spannable);
        return topView;
    }

    /**
     * 题号按钮：答题时已答为蓝色；解析时对为绿色、错为红色，未答为灰色
     */
    protected Button createButton(Activity activity, Question question, int questionNo, boolean isShowAnalysis,
                                  View.OnClickListener clickListener) {
        Button button = new Button(activity);
        // All buttons share one id, so each is identified by the Question stored under
        // tag_question, which onQuestionButtonClick reads back.
        button.setId(R.id.btn_answer_label);
        button.setText(String.valueOf(questionNo));
        button.setTag(R.id.tag_question, question);
        int white = activity.getResources().getColor(R.color.text_color_white);
        boolean empty = PaperUtil.isEmptyAnswer(question);
        // Right or wrong colors apply only to answered objective questions in review mode; other
        // answered questions, including subjective ones in review, show blue, and unanswered ones
        // show a hollow grey circle.
        if (isShowAnalysis && PaperUtil.isObjectiveQuestion(question) && !empty) {
            button.setBackgroundResource(PaperUtil.isAnswerCorrect(question) ? R.drawable.shape_circle_green : R.drawable.shape_circle_red);
            button.setTextColor(white);
        } else if (!empty) {
            button.setBackgroundResource(R.drawable.shape_circle_blue);
            button.setTextColor(white);
        } else {
            button.setBackgroundResource(R.drawable.shape_hollow_circle_grey);
            button.setTextColor(activity.getResources().getColor(R.color.text_color_paper));
        }
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * 点击题号跳到题目所在页（小题跳到其大题）
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // To change tap handling, subclasses override onQuestionButtonClick rather than this
            // listener.
            onQuestionButtonClick(v);
        }
    };

    protected void onQuestionButtonClick(View v) {
        dismiss();
        Question label = (Question) v.getTag(R.id.tag_question);
        // A child question jumps to its parent's page, because the pager positions follow the
        // top-level list; an empty parentId counts as none.
        String flag = label.parentId != null && !label.parentId.isEmpty() ? label.parentId : label.questionId;
        // The search stops at the first match; if no top-level question has the id, the card only
        // closes and the pager does not move.
        for (int i = 0; i < mQuestionList.size(); i++) {
            if (flag != null && flag.equals(mQuestionList.get(i).questionId)) {
                mPager.setCurrentItem(i);
                return;
            }
        }
    }

    public boolean isShowing() {
        // Reads the fragment's own dialog rather than mDialog, so this is false until the fragment
        // has created one.
        return getDialog() != null && getDialog().isShowing();
    }
}
