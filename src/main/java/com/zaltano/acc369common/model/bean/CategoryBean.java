/*
 * Holds a course category, which can nest further categories in childList.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course category, with its child categories.
 */
public class CategoryBean implements Serializable {
    public String categoryId;
    public String parentId;
    public String name;
    /**
     * May be null or empty for a category with no children.
     */
    public List<CategoryBean> childList;
}
