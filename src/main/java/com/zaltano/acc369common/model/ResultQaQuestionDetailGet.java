package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.QaQuestionInfo;

/**
 * One question with its details.
 */
public class ResultQaQuestionDetailGet extends ParadigmModelInfo<QaQuestionInfo> {
}
