/*
 * Switches on a one-letter question type code and returns null for every code, including "s", "j"
 * and "m"; a null type throws NullPointerException at the switch.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.view.View;

import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperQuestion;

public class PaperQuestionFactory {
	
	public PaperQuestion getInstance(String type,Activity activity,Question question,boolean isShowAnalysis,boolean isShowExplain,float fontSize,View.OnClickListener itemClick)
	{
		switch(type)
		{
			case "s":
			{
				break;
			}
			case "j":
			{
				break;
			}
			case "m":
			{
				break;
			}
		}
		return null;
	}
}
