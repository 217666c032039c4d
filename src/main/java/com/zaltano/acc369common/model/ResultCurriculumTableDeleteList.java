/*
 * Response wrapper whose result payload, typed through ParadigmModelInfo's generic parameter, is a
 * list of ScheduleRemoveRecordBean entries.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.ScheduleRemoveRecordBean;

import java.util.List;

/**
 * <p/>
 * desc 删除课程表列表
 */
public class ResultCurriculumTableDeleteList extends ParadigmModelInfo<ResultCurriculumTableDeleteList.Result> {

    public static class Result {

        public List<ScheduleRemoveRecordBean> list;
    }

}
