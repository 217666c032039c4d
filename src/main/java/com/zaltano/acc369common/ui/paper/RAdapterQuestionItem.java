/*
 * Binds each question row of a selectable question list. It tags the add, chosen and replace
 * buttons with the row's question and position, shows one of them based on the mode and on whether
 * the question is already chosen, then fills in the number, type name and difficulty label. Each
 * subclass supplies, through createPaperQuestion, the PaperQuestion that draws the question body,
 * given the text PaperUtil.getCataContent derives from the exam result. All rows share one click
 * listener, so handlers can tell rows apart only by the tags set here.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.view.View;

import app.subject.QuestionTypeCacheManager;

import app.databinding.SimpleQuestionBinding;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.framework.util.NetworkUtils;

import java.util.List;
import java.util.Map;

public abstract class RAdapterQuestionItem extends BaseRecyclerAdapter<Question> {
    protected Activity mActivity;
    protected View.OnClickListener mClickListener;
    protected PaperStateBean mPaperStateBean;
    protected ExamResultInfo mExamResultInfo;
    /**
     * Questions already picked, keyed by questionId; only the presence of a key is checked when
     * choosing which button to show.
     */
    protected Map<String, Question> mChosedQuestionMap;
    /**
     * When true, a row whose question is not yet picked offers replace instead of add.
     */
    protected boolean mIsReplace;

    public RAdapterQuestionItem(Activity activity, List<Question> questionList, PaperStateBean paperStateBean, ExamResultInfo examResultInfo, Map<String, Question> chosedQuestionMap, boolean isReplace, View.OnClickListener listener) {
        super(activity, questionList, R.layout.view_simple_question, AdapterConstants.questionItem);
        mActivity = activity;
        mPaperStateBean = paperStateBean;
        mExamResultInfo = examResultInfo;
        mChosedQuestionMap = chosedQuestionMap;
        mClickListener = listener;
        mIsReplace = isReplace;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SimpleQuestionBinding dataBinding = (SimpleQuestionBinding) holder.getBinding();
        Question question = mDataList.get(position);

        // Buttons are re-tagged on every bind, because a recycled view would otherwise hand the
        // shared listener an earlier row's question and index.
        dataBinding.tvAdd.setTag(R.id.tag_question, question);
        dataBinding.tvChosed.setTag(R.id.tag_question, question);
        dataBinding.tvReplace.setTag(R.id.tag_question, question);

        dataBinding.tvAdd.setTag(R.id.tag_index, position);
        dataBinding.tvChosed.setTag(R.id.tag_index, position);
        dataBinding.tvReplace.setTag(R.id.tag_index, position);

        dataBinding.tvAdd.setOnClickListener(mClickListener);
        dataBinding.tvChosed.setOnClickListener(mClickListener);
        dataBinding.tvReplace.setOnClickListener(mClickListener);

        // Exactly one button is visible per row: a picked question shows the chosen marker in
        // either mode; otherwise replace mode shows replace and normal mode shows add.
        if (mIsReplace) {
            if (mChosedQuestionMap.containsKey(question.questionId)) {
                dataBinding.tvAdd.setVisibility(View.GONE);
                dataBinding.tvChosed.setVisibility(View.VISIBLE);
                dataBinding.tvReplace.setVisibility(View.GONE);
            } else {
                dataBinding.tvAdd.setVisibility(View.GONE);
                dataBinding.tvChosed.setVisibility(View.GONE);
                dataBinding.tvReplace.setVisibility(View.VISIBLE);
            }
        } else {
            if (mChosedQuestionMap.containsKey(question.questionId)) {
                dataBinding.tvAdd.setVisibility(View.GONE);
                dataBinding.tvChosed.setVisibility(View.VISIBLE);
                dataBinding.tvReplace.setVisibility(View.GONE);
            } else {
                dataBinding.tvAdd.setVisibility(View.VISIBLE);
                dataBinding.tvChosed.setVisibility(View.GONE);
                dataBinding.tvReplace.setVisibility(View.GONE);
            }
        }
        // Numbering is one-based, so position 0 shows "1. " followed by the type name looked up by
        // subject and question type.
        dataBinding.tvQuestionType.setText((position + 1) + ". " + QuestionTypeCacheManager.getInstance().getQuestionTypeName(question.subjectId, question.questionType));
        // Only the three listed codes set text and background; any other code sets neither.
        switch (question.difficultyType) {
            case "l":
                dataBinding.tvDifficulty.setText("易");
                dataBinding.tvDifficulty.setBackgroundResource(R.drawable.shape_rectangle_round_corner_light_green);
                break;
            case "m":
                dataBinding.tvDifficulty.setText("中");
                dataBinding.tvDifficulty.setBackgroundResource(R.drawable.shape_rectangle_round_corner_blue);
                break;
            case "h":
                dataBinding.tvDifficulty.setText("难");
                dataBinding.tvDifficulty.setBackgroundResource(R.drawable.shape_rectangle_round_corner_orange);
                break;
        }
        // Padding is applied after the background because setting a background resource can
        // replace a view's padding with the drawable's own; 5dp and 3dp are converted to pixels
        // for the screen density.
        int paddingX = NetworkUtils.dpToPx(mActivity, 5.0F);
        int paddingY = NetworkUtils.dpToPx(mActivity, 3.0F);
        dataBinding.tvDifficulty.setPadding(paddingX, paddingY, paddingX, paddingY);
        String cata = PaperUtil.getCataContent(mExamResultInfo, question);
        // A new PaperQuestion is built on every bind and draws into the row's item view.
        createPaperQuestion(mActivity, question, mPaperStateBean, cata).createQuestion(holder.itemView);
    }

    /**
     * Subclasses choose which PaperQuestion renders the question body; cata is the text
     * PaperUtil.getCataContent produced for this question.
     */
    protected abstract PaperQuestion createPaperQuestion(Activity activity, Question question, PaperStateBean paperStateBean, String cata);
}
