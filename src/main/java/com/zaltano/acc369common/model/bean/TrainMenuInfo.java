/*
 * A menu model that adds category and province lists to ModelInfo.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ModelInfo;

import java.util.List;

public class TrainMenuInfo extends ModelInfo {

    public List<CategoryBean> categorys;
    public List<ProvinceInfo> provinces;

}
