/*
 * Parses the reply to a lookup of videos by id into a list of VideoBean.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.bean.VideoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Videos looked up by id.
 */
public class ResultVideoListByVideoIds extends ParadigmModelInfo<ResultVideoListByVideoIds.Result> {

    public static class Result implements Serializable {
        public List<VideoBean> list;
    }
}
