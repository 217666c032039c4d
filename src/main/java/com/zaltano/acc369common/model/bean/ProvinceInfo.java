/*
 * Public Serializable holder for one province, by id and name.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A province used as a course filter.
 */
public class ProvinceInfo implements Serializable {
    public int provinceId;
    public String provinceName;
}
