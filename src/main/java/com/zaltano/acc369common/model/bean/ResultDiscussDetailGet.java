package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;

/**
 * One discussion.
 */
public class ResultDiscussDetailGet extends ParadigmModelInfo<DiscussInfo> {
}
