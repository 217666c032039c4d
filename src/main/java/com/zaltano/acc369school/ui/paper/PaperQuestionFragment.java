/*
 * Abstract per-question page that reads answer statistics from its arguments and builds its
 * question object through a subclass hook during parameter setup.
 */
package com.zaltano.acc369school.ui.paper;

import com.zaltano.acc369common.model.bean.QuestionStatistics;
import com.zaltano.acc369common.ui.paper.BasePaperQuestionFragment;
import com.zaltano.acc369common.ui.paper.PaperQuestion;

/**
 * 
 * @ClassName: PaperQuestionFragment 
 * @Description： 每道题对应的界面
 */
public abstract class PaperQuestionFragment extends BasePaperQuestionFragment{

	protected PaperQuestionAnnotation mQuestionAnnotation;
	protected QuestionStatistics mQuestionStatistics; //答题统计对象

	@Override
	protected void initParams() {
		super.initParams();

		// Reads the "questionStatistics" Serializable argument, so arguments must be set before
		// initParams runs.
		mQuestionStatistics = (QuestionStatistics) getArguments().getSerializable("questionStatistics");
		mPaperQuestin = createPaperQuestionObject();
		mPaperAnalysis = new PaperAnalysis();
	}


	/**
	 * Called from initParams after super.initParams() has run.
	 */
	protected abstract PaperQuestion createPaperQuestionObject();

}
