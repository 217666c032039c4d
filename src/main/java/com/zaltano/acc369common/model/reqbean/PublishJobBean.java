/*
 * Builds the request sent to publish a job and passes it between components as a Parcelable. It
 * can be filled from a JobInfoBean, in which case the class ids come from that bean's class list
 * when it is present, and otherwise from parsing its classIds text with exChangeList. The Parcel
 * constructor and writeToParcel must keep one field order. classStudentUserIds is left out of the
 * parcel, and each TemplateInfo goes through its own parcel code.
 */
package com.zaltano.acc369common.model.reqbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltano.acc369common.model.bean.ClassInfo;
import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369common.model.bean.TemplateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class PublishJobBean implements Parcelable {

    public String jobId;
    public String jobName;
    public String jobState;
    public String useFor;
    public int subjectId;
    public String subjectName;
    public String paperId;
    public String paperTemplateId;
    /**
     * Parceled with TemplateInfo.CREATOR, so each entry keeps its numbers but not its typed text.
     */
    public List<TemplateInfo> template;
    public long publishAnswerTime;
    public long startTime;
    public long endTime;
    public long limitTime;
    public int targetType;
    public List<String> classIds;
    /**
     * Not written by writeToParcel, so a parceled copy has this field null.
     */
    public List<Map<String, Object>> classStudentUserIds;
    public String remark;
    public List<String> questionIds;
    public String publishType;
    public boolean showCata;

    public PublishJobBean() {
    }

    /**
     * A null source leaves every field at its default, including a null classIds. jobState,
     * subjectName, paperTemplateId, template, questionIds and showCata are not copied from data.
     */
    public PublishJobBean(JobInfoBean data) {
        if (data != null) {
            this.jobId = data.jobId;
            this.jobName = data.jobName;
            this.useFor = data.useFor;
            this.subjectId = data.subjectId;
            this.paperId = data.paperId;
            this.publishAnswerTime = data.publishAnswerTime;
            this.startTime = data.startTime;
            this.endTime = data.endTime;
            this.limitTime = data.limitTime;
            this.targetType = data.targetType;
            // The fresh list is what exChangeList appends to and returns, so classIds is never
            // null once data is non-null.
            classIds = new ArrayList<>();
            classIds = exChangeList(classIds, data.classIds);
            // A non-null classList overrides the parsed ids, and the list is cleared first so
            // entries are not mixed. An empty classList therefore leaves classIds empty.
            if (data.classList != null) {
                classIds.clear();
                for (ClassInfo classInfo : data.classList) {
                    classIds.add(classInfo.teachingClassId);
                }
            }
            this.remark = data.remark;
            this.publishType = data.publishType;
        }
    }

    // Parses a bracketed list of quoted items, e.g. ["a","b"], into the given list
    public List<String> exChangeList(List<String> list, String array) {
        // Null or a string shorter than 2 characters returns the list unchanged.
        if (array == null || array.length() < 2) {
            return list;
        }
        // Cuts exactly one character from each end before splitting on commas. With "[]" this
        // gives one empty piece, which the length check skips.
        String[] arrays = array.substring(1, array.length() - 1).split(",");
        for (int i = 0; i < arrays.length; i++) {
            // Each piece loses exactly its first and last character, so a space after a comma
            // stays inside the result: in ["a", "b"] the second piece yields space followed by "b,
            // not b. The results are appended to the caller's list, not copied.
            if (arrays[i].length() >= 2) {
                list.add(arrays[i].substring(1, arrays[i].length() - 1));
            }
        }
        return list;

    }

    /**
     * Reads in the same order writeToParcel writes; any field added to one must be added to the
     * other at the same position.
     */
    protected PublishJobBean(Parcel in) {
        jobId = in.readString();
        jobName = in.readString();
        jobState = in.readString();
        useFor = in.readString();
        subjectId = in.readInt();
        subjectName = in.readString();
        paperId = in.readString();
        paperTemplateId = in.readString();
        template = in.createTypedArrayList(TemplateInfo.CREATOR);
        publishAnswerTime = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        limitTime = in.readLong();
        targetType = in.readInt();
        // classIds and questionIds come back as new ArrayLists, so a null list written before
        // returns as null.
        classIds = in.createStringArrayList();
        remark = in.readString();
        questionIds = in.createStringArrayList();
        publishType = in.readString();
        // A boolean is carried as one byte, and any nonzero value reads as true.
        showCata = in.readByte() != 0;
    }

    /**
     * Plain accessors over the public fields; they add no checks or notifications.
     */
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobState() {
        return jobState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperTemplateId() {
        return paperTemplateId;
    }

    public void setPaperTemplateId(String paperTemplateId) {
        this.paperTemplateId = paperTemplateId;
    }

    public List<TemplateInfo> getTemplate() {
        return template;
    }

    public void setTemplate(List<TemplateInfo> template) {
        this.template = template;
    }

    public long getPublishAnswerTime() {
        return publishAnswerTime;
    }

    public void setPublishAnswerTime(long publishAnswerTime) {
        this.publishAnswerTime = publishAnswerTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public List<String> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
    }

    /**
     * Returns the live list; this value is not kept across parceling.
     */
    public List<Map<String, Object>> getClassStudentUserIds() {
        return classStudentUserIds;
    }

    public void setClassStudentUserIds(List<Map<String, Object>> classStudentUserIds) {
        this.classStudentUserIds = classStudentUserIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public boolean isShowCata() {
        return showCata;
    }

    public void setShowCata(boolean showCata) {
        this.showCata = showCata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is mirrored by the Parcel constructor.
        dest.writeString(jobId);
        dest.writeString(jobName);
        dest.writeString(jobState);
        dest.writeString(useFor);
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeString(paperId);
        dest.writeString(paperTemplateId);
        // Each template entry goes through TemplateInfo.writeToParcel, which drops its text fields.
        dest.writeTypedList(template);
        dest.writeLong(publishAnswerTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(limitTime);
        dest.writeInt(targetType);
        dest.writeStringList(classIds);
        dest.writeString(remark);
        dest.writeStringList(questionIds);
        dest.writeString(publishType);
        // Writes showCata as 1 or 0, matching the readByte() != 0 test on the reading side.
        dest.writeByte((byte) (showCata ? 1 : 0));
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, so the write order above
     * is what the read side expects.
     */
    public static final Creator<PublishJobBean> CREATOR = new Creator<PublishJobBean>() {
        @Override
        public PublishJobBean createFromParcel(Parcel in) {
            return new PublishJobBean(in);
        }

        @Override
        public PublishJobBean[] newArray(int size) {
            return new PublishJobBean[size];
        }
    };
}
