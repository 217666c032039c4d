/*
 * Response wrapper for training menu data, holding a list of category entries and a list of
 * provinces.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.CategoryBean;
import com.zaltano.acc369common.model.bean.ProvinceInfo;

import java.util.List;

public class ResultTrainMenu extends ParadigmModelInfo<ResultTrainMenu.Result> {
    public static class Result {
        public List<CategoryBean> categorys;
        public List<ProvinceInfo> provinces;
    }
}
