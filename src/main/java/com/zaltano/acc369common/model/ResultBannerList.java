/*
 * Parses a banner reply whose result holds the list of banners.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.bean.BannerInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Banners of one position.
 */
public class ResultBannerList extends ParadigmModelInfo<ResultBannerList.Result> {

    public static class Result implements Serializable {
        /**
         * Null if the reply carries no list, so callers should check before iterating.
         */
        public List<BannerInfoBean> list;
    }
}
