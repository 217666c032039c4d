/*
 * Holds one homework or exam job as sent by the server, plus a text for its time range. All job
 * fields are public. Only getPublishDesc does any work, formatting startTime and endTime for
 * display.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A homework or exam job.
 */
public class JobInfoBean extends BaseObservable implements Serializable {
    public String jobId;
    public String jobName;
    public String paperId;
    public String cardId;
    public int subjectId;
    public String subjectName;
    public String useFor;
    public String state;
    public int stateContent;
    public long startTime;
    public long endTime;
    public long limitTime;
    public long publishAnswerTime;
    public int targetType;
    public String publishType;
    public String remark;
    public int needAnnotation;
    public int annotationComplete;
    public String classIds;
    public List<ClassInfo> classList;
    
    /**
    * "开始时间 - 结束时间", shown under the job name.
    */
    public String getPublishDesc() {
       // A new SimpleDateFormat is made on each call because the class is not thread-safe, so one
       // instance must not be shared. It formats in the device's default time zone. For example,
       // start and end times on the same morning read like "03月05日 08:00 - 03月05日 09:30".
       SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
       return format.format(new Date(startTime)) + " - " + format.format(new Date(endTime));
    }
}
