/*
 * Turns one JobInfoBean into display values: names, start and end times formatted as "MM-dd
 * HH:mm", comma-joined class names, state text from a resource id, and labels that depend on
 * whether useFor is "e". Each getter reads the wrapped bean at call time, so later changes to that
 * bean show on the next call. The constructor must receive a non-null bean, since every getter
 * dereferences it.
 */
package com.zaltano.acc369common.localbean;

import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.ClassInfo;
import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.DrawableUtils;

import java.util.List;

/**
 * <p/>
 * desc 作业考试信息控制类
 */
public class JobInfoPresenter {

    private JobInfoBean jobInfo;

    public JobInfoPresenter(JobInfoBean jobBean) {
        jobInfo = jobBean;
    }

    public String getJobName() {
        return jobInfo.jobName;
    }

    public String getSubjectName() {
        return jobInfo.subjectName;
    }

    public String getStartTimeText() {
        return DateUtils.formatDate(jobInfo.startTime, "MM-dd HH:mm");
    }

    public String getEndTimeText() {
        return DateUtils.formatDate(jobInfo.endTime, "MM-dd HH:mm");

    }

    /**
     * Joins the two formatted times with "~", e.g. start 03-05 08:00 and end 03-05 10:00 give
     * "03-05 08:00~03-05 10:00".
     */
    public String getTimeRangeText() {
        return getStartTimeText() + "~" + getEndTimeText();
    }

    public long getStartTime() {
        return jobInfo.startTime;
    }

    public int getStateContent() {
        return jobInfo.stateContent;
    }

    public String getPublishAnswerHint() {
        // Only a publishAnswerTime of exactly 0 selects the immediate-publish hint; any other
        // value selects the after-end hint.
        return jobInfo.publishAnswerTime == 0 ? "交卷后立即公布" : "结束后公布";
    }

    public String getClassNames() {
        List<ClassInfo> classList = jobInfo.classList;
        String classNames = "";
        // Each class name is followed by a comma, so classes A and B build "A,B,". An empty or
        // null list leaves the string empty.
        if (!CollectionUtil.isEmpty(classList)) {
            for (ClassInfo classInfo : classList) {
                classNames = classNames + classInfo.teachingClassName;
                classNames += ",";
            }
        }
        // The trailing comma is cut only when something was appended, so "A,B," becomes "A,B" and
        // an empty result is never passed to substring.
        if (!TextUtils.isEmpty(classNames)) {
            classNames = classNames.substring(0, classNames.length() - 1);
        }
        return classNames;
    }

    public String getStateText() {
        // A stateContent of 0 yields an empty string; any other value is used as a string resource
        // id.
        return jobInfo.stateContent == 0 ? "" : DrawableUtils
                .getString(jobInfo.stateContent);
    }

    public String getAnalysisButtonText() {
        // Only useFor "e" picks the exam labels; any other value, null included, gives the job
        // labels.
        return "e".equals(jobInfo.useFor)
                ? DrawableUtils.getString(R.string.exam_analysis)
                : DrawableUtils.getString(R.string.job_analysis);
    }

    public String getReportButtonText() {
        return "e".equals(jobInfo.useFor)
                ? "生成考试报告" : "生成作业报告";
    }

}
