/*
 * Holds one question-type row of a template, with the counts and score as numbers and as editable
 * text. The two text setters parse what the user types, write the results into count and score,
 * and notify both ids so views re-read them. The getters rebuild the text from the number whenever
 * it is nonzero, and otherwise return the stored text. Parcelable carries the numbers, and a copy
 * comes back with both texts reset to their defaults.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.ToastUtil;

import com.MyApplication;
import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.framework.util.UrlHelper;

public class TemplateInfo extends BaseObservable implements Parcelable {

    /**
     * Both texts start as "0" and stay so until a setter runs or the number becomes nonzero.
     */
    private static final String zeroDesc = "0";
    public String questionType;
    /**
     * count and score are public fields, so a direct write to them sends no change notification;
     * only the two text setters notify.
     */
    @Bindable
    public int count;
    @Bindable
    public double score;
    private String scoreDesc = zeroDesc;
    private String countDesc = zeroDesc;
    public String questionTypeName;
    public int totalCount;
    public double totalScore;

    public TemplateInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes; note that totalScore comes before totalCount.
     */
    protected TemplateInfo(Parcel in) {
        questionType = in.readString();
        count = in.readInt();
        score = in.readDouble();
        questionTypeName = in.readString();
        totalScore = in.readDouble();
        totalCount = in.readInt();
    }

    public TemplateInfo(String questionType, int count) {
        this.questionType = questionType;
        this.count = count;
    }

    public TemplateInfo(String questionType, int count, double score) {
        this.questionType = questionType;
        this.count = count;
        this.score = score;
    }

    /**
     * The init flag is never read and only tells this overload apart from the (String, int,
     * double) one.
     */
    public TemplateInfo(String questionTypeName, int totalCount, double totalScore, boolean init) {
        this.questionTypeName = questionTypeName;
        this.count = totalCount;
        this.totalScore = totalScore;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Bindable
    public String getScoreDesc() {

        // A zero score falls through to the stored text, so an entry such as "3." or "" survives a
        // re-read while score is 0.
        if (score != 0) {
            scoreDesc = UrlHelper.formatNumber(score);
        }

        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        try {
            if (!TextUtils.isEmpty(scoreDesc)) {

                // For "3." the dot's index (1) equals length minus 1 (1), so this branch is taken;
                // a lone "." also matches. The early return skips both notifications.
                if (scoreDesc.indexOf(".") == scoreDesc.length() - 1) {
                    // A trailing dot is kept as typed while a decimal is still being entered
                    this.scoreDesc = scoreDesc;

                    score = 0;
                    return;
                } else {

                    // The stored text ends as formatNumber of the parsed value. For "1.5" the
                    // score becomes 1.5; a string that does not parse throws into the catch,
                    // leaving score and text unchanged.
                    this.scoreDesc = UrlHelper.formatNumberWithDigits(Double.parseDouble(scoreDesc), 1);
                    score = Double.parseDouble(scoreDesc);
                    this.scoreDesc = UrlHelper.formatNumber(score);
                }
            } else {
                // Cleared input sets score to 0 and the text to empty rather than to "0".
                score = 0;
                this.scoreDesc = "";
            }

        } catch (Exception e) {
        }
        // These run after every path except the trailing-dot return, including after a swallowed
        // parse error.
        notifyPropertyChanged(AdapterConstants.SCORE_DESC);
        notifyPropertyChanged(AdapterConstants.SCORE);
    }

    /**
     * Parses the typed count and clamps it to totalCount. For example, with totalCount 5, "8"
     * shows the toast and stores count 5 and the text "5". Input that does not parse leaves both
     * values as they were.
     */
    public void setCountDesc(String countDesc) {

        try {
            if (!TextUtils.isEmpty(countDesc)) {
                count = Integer.parseInt(countDesc);
                this.countDesc = countDesc;


                // Only values above totalCount are changed here, and the toast is raised on the
                // application context.
                if (count > totalCount) {
                    ToastUtil.showToast(MyApplication.getInstance(), "您选的题目太多了");
                    count = totalCount;
                    this.countDesc = count + "";

                }

            } else {
                // Empty input sets count to 0 with empty text, so getCountDesc then returns "".
                count = 0;
                this.countDesc = "";
            }
        } catch (Exception e) {
        }


        // These run on every path, so bound views re-read both ids even when the input was
        // rejected.
        notifyPropertyChanged(AdapterConstants.COUNT_DESC);
        notifyPropertyChanged(AdapterConstants.COUNT);

    }

    @Bindable
    public String getCountDesc() {
        // A nonzero count always wins over the stored text, so a clamped or externally set count
        // shows as its plain decimal value.
        if (count != 0) {
            countDesc = count + "";
        }
        return countDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor; the two text fields are not written, so
        // a copy comes back with both texts "0".
        dest.writeString(questionType);
        dest.writeInt(count);
        dest.writeDouble(score);
        dest.writeString(questionTypeName);
        dest.writeDouble(totalScore);
        dest.writeInt(totalCount);
    }

    /**
     * Lets Parcel rebuild instances and typed lists through the protected Parcel constructor;
     * PublishJobBean uses it for its template list.
     */
    public static final Creator<TemplateInfo> CREATOR = new Creator<TemplateInfo>() {
        @Override
        public TemplateInfo createFromParcel(Parcel in) {
            return new TemplateInfo(in);
        }

        @Override
        public TemplateInfo[] newArray(int size) {
            return new TemplateInfo[size];
        }
    };
}
