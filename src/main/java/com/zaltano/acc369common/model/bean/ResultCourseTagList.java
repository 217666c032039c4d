/*
 * Carries the course tag tree as the Result payload of ParadigmModelInfo.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The tree of course tags.
 */
public class ResultCourseTagList extends ParadigmModelInfo<ResultCourseTagList.Result> {

    public static class Result implements Serializable {
        public String tagId;
        public String tagName;
        /**
         * Each child is another Result, so the tree can nest to any depth and walking it needs
         * recursion or a stack.
         */
        public List<Result> childrenTags;
    }
}
