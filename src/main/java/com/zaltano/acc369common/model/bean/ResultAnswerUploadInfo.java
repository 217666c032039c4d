/*
 * Server reply for an uploaded answer image. Its payload type for ParadigmModelInfo, Result, holds
 * the url that is stored.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Url of an uploaded answer image.
 */
public class ResultAnswerUploadInfo extends ParadigmModelInfo<ResultAnswerUploadInfo.Result> {

    public static class Result implements Serializable {
        public String answerImageUrl;
    }
}
