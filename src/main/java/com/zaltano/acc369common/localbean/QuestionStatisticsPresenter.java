/*
 * Formats one QuestionStatistics record for display: the question number, completion and
 * correct-rate percentages, and a type name looked up through the shared QuestionTypeCacheManager
 * instance taken once at construction.
 */
package com.zaltano.acc369common.localbean;

import app.subject.QuestionTypeCacheManager;

import com.zaltano.acc369common.model.bean.QuestionStatistics;
import com.zaltano.framework.util.UrlHelper;

/**
 * <p/>
 * desc 题目统计数据处理
 */
public class QuestionStatisticsPresenter {

    private QuestionStatistics statistics;
    private QuestionTypeCacheManager questionTypeFormatter;


    public QuestionStatisticsPresenter(QuestionStatistics originModel) {
        statistics = originModel;
        questionTypeFormatter = QuestionTypeCacheManager.getInstance();
    }

    /**
     * The lookup combines the caller's typeId with the record's own questionType.
     */
    public String getQuestionTypeName(int typeId) {
        return questionTypeFormatter.getQuestionTypeName(typeId,
                statistics.questionType);
    }

    public String getQuestionNo() {
        return String.format("第%s题", statistics.no);
    }

    public String getCompletionRateText() {
        // The stored rate is multiplied by 100 before formatting with a precision argument of 2,
        // so a fraction such as 0.5 is shown as a percentage with "%" appended.
        return UrlHelper.formatDecimal(statistics.completionRate * 100F, 2) + "%";
    }

    public String getRightRateText() {
        return UrlHelper.formatDecimal(statistics.rightRate * 100F, 2) + "%";
    }

}
