/*
 * Static helpers that the paper screens share over Question lists. They build the Answers payload
 * from each question's answerSet and decide whether a question is big (has children), objective,
 * unanswered or correct, recursing into child questions where needed. They also convert between
 * option flags, fill blanks or entry records and their answer strings, and rewrite questionIndex,
 * parentId and parentType on children in place. The only shared state is the public, mutable font
 * size array; every other method works on its arguments alone.
 */
package com.zaltano.acc369common.ui.paper;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltano.acc369common.model.bean.Answers;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.OptionSet;
import com.zaltano.acc369common.model.bean.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the paper screens.
 */
public class PaperUtil {

    /**
     * 分录题答案的字段：借贷方向、科目、金额
     */
    public static final String JOB_RECORD_TYPE = "type";
    public static final String JOB_RECORD_SUBJECT = "subject";
    public static final String JOB_RECORD_VALUE = "value";

    /**
     * 字体大小：小、中、大
     */
    public static float[] sFontSizeArray = {14f, 17f, 20f};

    /**
     * 客观题（单选、多选、判断、填空），可以直接判对错
     */
    private static final List<String> OBJECTIVE_TYPES = Arrays.asList("s", "m", "j", "f");

    /**
     * 填空题多个空之间的分隔符
     */
    private static final String FILL_SEPARATOR = "|";

    /**
     * The answers to send for a paper: one per question, a big question with the answers of its
     * child questions.
     */
    public static List<Answers> getAnwserInfoList(List<Question> questions) {
        // Returns an empty list, never null, when questions is null. Each answer takes the
        // question's answerSet string as it is, and childAnswers is assigned only when the
        // question has at least one child.
        List<Answers> answers = new ArrayList<>();
        if (questions == null) {
            return answers;
        }
        for (Question question : questions) {
            Answers answer = new Answers();
            answer.questionId = question.questionId;
            answer.answerSet = question.answerSet;
            if (question.childQuestions != null && !question.childQuestions.isEmpty()) {
                answer.childAnswers = new ArrayList<>();
                for (Question child : question.childQuestions) {
                    Answers.ChildAnswer childAnswer = new Answers.ChildAnswer();
                    childAnswer.questionId = child.questionId;
                    childAnswer.answerSet = child.answerSet;
                    answer.childAnswers.add(childAnswer);
                }
            }
            answers.add(answer);
        }
        return answers;
    }

    /**
     * 是否为大题（包含小题）
     */
    public static boolean isBigQuestion(Question question) {
        // An empty child list counts as not big, so such a question is answered and judged as a
        // normal one by canAnswer, isEmptyAnswer and isAnswerCorrect.
        return question != null && question.childQuestions != null && !question.childQuestions.isEmpty();
    }

    /**
     * 是否为客观题
     */
    public static boolean isObjectiveQuestion(Question question) {
        // A null questionType is not in the list, so it counts as subjective.
        return question != null && OBJECTIVE_TYPES.contains(question.questionType);
    }

    /**
     * 是否可以直接作答（大题由其小题作答）
     */
    public static boolean canAnswer(Question question) {
        return question != null && !isBigQuestion(question);
    }

    public static boolean isMultiChoiceQuestion(String questionType) {
        // The constant goes first, so a null type gives false instead of throwing.
        return "m".equals(questionType);
    }

    /**
     * 是否未作答：大题看其所有小题
     */
    public static boolean isEmptyAnswer(Question question) {
        // A null question counts as unanswered.
        if (question == null) {
            return true;
        }
        // A big question is answered as soon as any one of its children is answered.
        if (isBigQuestion(question)) {
            for (Question child : question.childQuestions) {
                if (!isEmptyAnswer(child)) {
                    return false;
                }
            }
            return true;
        }
        // Whitespace-only text counts as unanswered: "  " trims to "" and returns true.
        return TextUtils.isEmpty(question.answerSet) || TextUtils.isEmpty(question.answerSet.trim());
    }

    /**
     * 整份试卷是否一道题都未作答
     */
    public static boolean isEmptyAnswer(List<Question> questions) {
        // A null or empty list both count as a paper with nothing answered.
        if (questions == null) {
            return true;
        }
        for (Question question : questions) {
            if (!isEmptyAnswer(question)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 答案是否正确：客观题比较答案，大题要求所有可判分的小题都正确，主观题看得分
     */
    public static boolean isAnswerCorrect(Question question) {
        if (question == null) {
            return false;
        }
        if (isBigQuestion(question)) {
            // graded records whether any child was objective, so a big question with only
            // subjective children returns false. For children [s right, o] the result is true,
            // because only the objective child is checked.
            boolean graded = false;
            for (Question child : question.childQuestions) {
                if (isObjectiveQuestion(child)) {
                    graded = true;
                    if (!isAnswerCorrect(child)) {
                        return false;
                    }
                }
            }
            return graded;
        }
        if (!isObjectiveQuestion(question)) {
            // Subjective questions are judged by score alone: zero or negative is wrong.
            return question.answerScore > 0;
        }
        // Without a right answer an objective question can never be correct.
        if (isEmptyAnswer(question) || TextUtils.isEmpty(question.rightAnswer)) {
            return false;
        }
        // Both sides go through the same normalization, so spacing, case and letter order do not
        // decide the result.
        return normalizeAnswer(question.answerSet, question.questionType)
                .equals(normalizeAnswer(question.rightAnswer, question.questionType));
    }

    /**
     * Both callers pass non-null text. For "m", "c, a" keeps only letters, giving "CA", then sorts
     * to "AC". For "f", "x， y;z" is split at comma, semicolon or bar with the spaces around them
     * and rejoined as "x|y|z". Any other type is only trimmed and upper-cased, so "a" matches "A".
     */
    private static String normalizeAnswer(String answer, String questionType) {
        String a = answer.trim();
        if (isMultiChoiceQuestion(questionType)) {
            char[] letters = a.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
            Arrays.sort(letters);
            return new String(letters);
        }
        if ("f".equals(questionType)) {
            return TextUtils.join(FILL_SEPARATOR, a.split("\\s*[,，;；|]\\s*"));
        }
        return a.toUpperCase();
    }

    /**
     * 由选项的选中状态拼出选择题答案，如 "AC"
     */
    public static String convertChoiceAnswerSet(List<OptionSet> optionSets) {
        // Letters follow the order of optionSets, not the order of taps. A null list gives "".
        StringBuilder builder = new StringBuilder();
        if (optionSets != null) {
            for (OptionSet optionSet : optionSets) {
                if (optionSet.isSelected) {
                    builder.append(optionSet.letter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 填空题各空的答案拼成答案串，以 "|" 分隔
     */
    public static String convertFillAnswerSet(Gson gson, String questionType, List<String> answerList) {
        // Each blank is trimmed and null becomes "", so the blank positions are kept: ["a ", null,
        // "b"] gives "a||b". If every blank is empty the result is "" rather than "|", so
        // isEmptyAnswer sees the question as unanswered.
        if (answerList == null || answerList.isEmpty()) {
            return "";
        }
        List<String> values = new ArrayList<>();
        boolean empty = true;
        for (String value : answerList) {
            String v = value == null ? "" : value.trim();
            empty &= v.isEmpty();
            values.add(v);
        }
        return empty ? "" : TextUtils.join(FILL_SEPARATOR, values);
    }

    /**
     * 分录题答案串（json）转为记录列表
     */
    public static List<Map<String, String>> convertAccRecord(String answerSet) {
        // Never returns null. Malformed JSON throws before addAll, so the error is printed and an
        // empty list is returned.
        List<Map<String, String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(answerSet)) {
            return list;
        }
        try {
            List<Map<String, String>> records = new Gson().fromJson(answerSet,
                    new TypeToken<List<HashMap<String, String>>>() {
                    }.getType());
            if (records != null) {
                list.addAll(records);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 分录题记录列表转为答案串（json），没有记录时为空
     */
    public static String accRecordToAnswerSet(List<Map<String, String>> records) {
        // Gives "" instead of "[]" for no records, so isEmptyAnswer treats such an entry question
        // as unanswered.
        if (records == null || records.isEmpty()) {
            return "";
        }
        return new Gson().toJson(records);
    }

    /**
     * 显示用的答案：分录题逐条列出，其余原样
     */
    public static String formatAnswerSet(Gson gson, Question question) {
        // Returns null, not "", when there is nothing to show.
        if (question == null || TextUtils.isEmpty(question.answerSet)) {
            return null;
        }
        if ("r".equals(question.questionType)) {
            StringBuilder builder = new StringBuilder();
            // One line per record in the form "type：subject value". A missing key is appended as
            // the text null.
            for (Map<String, String> record : convertAccRecord(question.answerSet)) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(record.get(JOB_RECORD_TYPE)).append("：")
                        .append(record.get(JOB_RECORD_SUBJECT)).append(" ")
                        .append(record.get(JOB_RECORD_VALUE));
            }
            return builder.toString();
        }
        return question.answerSet;
    }

    /**
     * 整理题目信息：题目位置、小题所属的大题
     */
    public static void rebuildInfos(List<Question> questions) {
        // Children get their parent's position, so for [A, B{c1, c2}] A is 0 and B, c1 and c2 are
        // all 1. A parentId or parentType that is already set is kept.
        if (questions == null) {
            return;
        }
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            question.questionIndex = i;
            if (question.childQuestions != null) {
                for (Question child : question.childQuestions) {
                    child.questionIndex = i;
                    if (TextUtils.isEmpty(child.parentId)) {
                        child.parentId = question.questionId;
                    }
                    if (TextUtils.isEmpty(child.parentType)) {
                        child.parentType = question.questionType;
                    }
                }
            }
        }
    }

    /**
     * 需要提交后由服务端判分的试卷类型（考试 1、13，作业 6）
     */
    public static boolean isNeedSubmitPaperType(int paperType) {
        return paperType == 1 || paperType == 6 || paperType == 13;
    }

    /**
     * 题目所在的目录名
     */
    public static String getCataContent(ExamResultInfo info, Question question) {
        // Returns the name of the first catalog whose id list holds the question, or "" when there
        // is none or any input is missing.
        if (info == null || info.result == null || info.result.cataLogs == null || question == null) {
            return "";
        }
        for (ExamResultInfo.CatalogsBean bean : info.result.cataLogs) {
            if (bean.ids != null && bean.ids.contains(question.questionId)) {
                return bean.cata;
            }
        }
        return "";
    }

    /**
     * 去掉 html 标签，转义字符还原
     */
    public static String filterAndReplaceHtml(String html) {
        // Null or empty input gives "". trim drops the whitespace left around the converted text.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
