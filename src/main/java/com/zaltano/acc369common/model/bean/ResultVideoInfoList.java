/*
 * Carries a course's videos grouped by chapter, plus its teachers, as the Result payload of
 * ParadigmModelInfo; each VideoCourse holds a chapter title and that chapter's VideoBean list.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The video chapters of a course and its teachers.
 */
public class ResultVideoInfoList extends ParadigmModelInfo<ResultVideoInfoList.Result> {

    public static class Result implements Serializable {
        public List<VideoCourse> list;
        public List<TeacherResource> teacherResource;
    }

    public static class VideoCourse implements Serializable {
        /**
         * The chapter's title.
         */
        public String category;
        public List<VideoBean> list;
    }

    /**
     * One teacher shown with the course: a name, profile text and the url of a picture.
     */
    public static class TeacherResource implements Serializable {
        public String name;
        public String profile;
        public String imageUrl;
    }
}
