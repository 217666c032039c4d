/*
 * Maps a single-letter question type code, compared case-insensitively, to its Chinese display
 * name: single choice, multiple choice, true/false, fill-in, accounting entry, calculation
 * analysis or case analysis. Unknown codes and null return null.
 */
package com.zaltano.framework.util;

public class QuestionTypeUtil {

    public static String getQuestionTypeName(String questionType) {
        String questionTypeName = null;

        if ("s".equalsIgnoreCase(questionType)) {
            questionTypeName = "单选题";
        } else if ("m".equalsIgnoreCase(questionType)) {
            questionTypeName = "多选题";
        } else if ("j".equalsIgnoreCase(questionType)) {
            questionTypeName = "判断题";
        } else if ("f".equalsIgnoreCase(questionType)) {
            questionTypeName = "填空题";
        } else if ("r".equalsIgnoreCase(questionType)) {
            questionTypeName = "会计分录题";
        } else if ("c".equalsIgnoreCase(questionType)) {
            questionTypeName = "计算分析题";
        } else if ("e".equalsIgnoreCase(questionType)) {
            questionTypeName = "案例分析题";
        }

        return questionTypeName;
    }
}
