package com.zaltano.acc369common.ui.paper;

import com.zaltano.acc369common.model.bean.Answers;
import com.zaltano.acc369common.model.bean.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the paper screens.
 */
public class PaperUtil {

    /**
     * The answers to send for a paper: one per question, a big question with the answers of its
     * child questions.
     */
    public static List<Answers> getAnwserInfoList(List<Question> questions) {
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
}
