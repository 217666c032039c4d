/*
 * Parses the timetable reply: the student's lessons and the school's template of lesson times,
 * both under one result.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369common.model.bean.ScheduleTemplateBean;
import java.io.Serializable;
import java.util.List;

/**
 * The student's lessons and the school's lesson-number template.
 */
public class ResultCurriculumTableList extends ParadigmModelInfo<ResultCurriculumTableList.Result> {

    public static class Result implements Serializable {
        public List<CurriculumTableBean> list;
        /**
         * Arrives with the lessons in the same reply, so one request supplies the whole timetable.
         */
        public List<ScheduleTemplateBean> scheduleTemplate;
    }
}
