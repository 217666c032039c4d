/*
 * Carries the teacher's SubjectInfo entries, each with its exercise modules, as the Result payload
 * of ParadigmModelInfo, in one list.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Subjects a teacher teaches.
 */
public class ResultTeacherSubjectList extends ParadigmModelInfo<ResultTeacherSubjectList.Result> {

    public static class Result implements Serializable {
        public List<SubjectInfo> list;
    }
}
