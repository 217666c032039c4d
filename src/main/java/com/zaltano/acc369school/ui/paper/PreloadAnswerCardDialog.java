/*
 * Answer-card dialog for preloaded papers that lists question buttons and jumps the paper's
 * ViewPager to the page of a tapped question. openDialog creates a fresh instance and hands it the
 * activity, questions, result info, state bean, pager and timer through initParams. It then shows
 * the dialog in a new fragment transaction. The top bar's back button and every question button
 * route through the shared dialogClick listener.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;

import app.databinding.AnswerCardPresenter;

import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.BaseAnswerCardDialog;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

import java.util.List;

/**
 * 预加载答题卡
 */
public class PreloadAnswerCardDialog extends BaseAnswerCardDialog<AnswerCardPresenter> {

    public final static String TAG = "PreloadAnswerCardDialog";


    /**
     * Returns the shown dialog so the caller can keep a handle to it; initParams runs before show.
     */
    public static BaseAnswerCardDialog openDialog(Activity activity, String title, List<Question> list, ExamResultInfo resultInfo, PaperStateBean paperStateBean,
                                                  ViewPager pager, Chronometer chronometer) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        PreloadAnswerCardDialog answerDialog = PreloadAnswerCardDialog.getInstance();
        //设置数据
        answerDialog.initParams(activity, title, list, resultInfo, paperStateBean, pager, chronometer);
        answerDialog.show(ft, "PreloadAnswerCardDialog");
        return answerDialog;
    }


    public static PreloadAnswerCardDialog getInstance() {
        PreloadAnswerCardDialog answerDialog = new PreloadAnswerCardDialog();
        return answerDialog;
    }


    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }


    @Override
    protected void setTopbarInfo(boolean isShowAnalysis) {
        if (mIsShowAnalysis) {
            TitleBarUtil.setLeftButton(rootView, R.drawable.selector_back, dialogClick);
            TitleBarUtil.setTitle(rootView, mTitle);
            TitleBarUtil.hideRightButton(rootView);
        } else {
            TitleBarUtil.setLeftButton(rootView, R.drawable.selector_back, dialogClick);
            TitleBarUtil.setTitle(rootView, mActivity.getResources().getString(R.string.answer_card));
            TitleBarUtil.hideRightButton(rootView);
        }
    }


    @Override
    public void showAnwersSheetDialog(boolean isShowAnalysis) {
        super.showAnwersSheetDialog(isShowAnalysis);

    }


    @Override
    public void setSubmitButtonClickable(boolean isClickable) {
        btnSubmit.setClickable(isClickable);
        if (isClickable) {
            btnSubmit.setBackgroundResource(R.color.bg_color_component_blue);
        } else {
            btnSubmit.setBackgroundResource(R.color.bg_color_unclickable_button);
        }
    }


    private double getSubjectiveScore() {
        double objectiveScore = 0;
        for (int i = 0; i < mQuestionList.size(); i++) {
            if (mQuestionList.get(i).answerScore > 0) {
                objectiveScore = objectiveScore + mQuestionList.get(i).answerScore;
            }
        }
        return objectiveScore;
    }


    View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left:
                    mDialog.dismiss();
                    break;
                // Closes the card and pages to the tapped question, read from the button's
                // tag_question tag.
                case R.id.btn_answer_label:
                    mDialog.dismiss();
                    Question label = (Question) v.getTag(R.id.tag_question);
                    String flag = label.questionId;
                    int position = 0;
                    // A child question has no page of its own, so its parent's id is searched
                    // instead; for example, a child whose parent sits at index 4 opens page 4.
                    if (!TextUtils.isEmpty(label.parentId)) { //小题则为大题的位置
                        flag = label.parentId;
                    }
                    // Only top-level questionIds are compared; when the id is empty or nothing
                    // matches, position stays 0 and the first page is shown.
                    if (!TextUtils.isEmpty(flag)) {
                        for (int i = 0; i < mQuestionList.size(); i++) {
                            if (flag.equals(mQuestionList.get(i).questionId)) {
                                position = i;
                                break;
                            }
                        }
                    }
                    mPager.setCurrentItem(position);
                    break;
            }
        }
    };
}
