/*
 * Checks PaperUtil's static grading and conversion rules on Question objects built by hand, with
 * no server or screen. The question() helper sets only the type, the right answer and the given
 * answer; each test adds option sets, a score or children where a rule needs them.
 */
package com.zaltano.acc369common.ui.paper;

import com.google.gson.Gson;
import com.zaltano.acc369common.model.bean.Answers;
import com.zaltano.acc369common.model.bean.OptionSet;
import com.zaltano.acc369common.model.bean.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the practice and analysis screens grade and show answers by, per question type. */
@RunWith(RobolectricTestRunner.class)
public class PaperUtilTest {

    @Test
    public void choiceAnswersAreTheSelectedLettersAndMultiChoiceIgnoresTheirOrder() {
        Question multi = question("m", "ABD", null);
        multi.optionSet = new ArrayList<>();
        for (String letter : new String[]{"A", "B", "C", "D"}) {
            OptionSet o = new OptionSet();
            o.letter = letter;
            // Selects every option except C.
            o.isSelected = !"C".equals(letter);
            multi.optionSet.add(o);
        }
        // The letters of the selected options are joined in option order: A, B and D give "ABD".
        multi.answerSet = PaperUtil.convertChoiceAnswerSet(multi.optionSet);
        assertEquals("ABD", multi.answerSet);
        // For type "m", "DBA" matches "ABD" regardless of order, but the subset "AB" does not.
        multi.answerSet = "DBA";
        assertTrue(PaperUtil.isAnswerCorrect(multi));
        multi.answerSet = "AB";
        assertFalse(PaperUtil.isAnswerCorrect(multi));
        assertTrue(PaperUtil.isAnswerCorrect(question("j", "A", "A")));
        assertFalse(PaperUtil.isAnswerCorrect(question("s", "A", "B")));
        // An empty answer to a single-choice question counts as wrong, not as unanswered-correct.
        assertFalse(PaperUtil.isAnswerCorrect(question("s", "A", "")));
    }

    @Test
    public void fillInJoinsItsBlanksAndSubjectiveAndParentQuestionsFollowTheirGrading() {
        // Each blank is trimmed and the blanks are joined with "|", so " 借方 " and "贷方" give
        // "借方|贷方". When every blank is empty after trimming, the result is "".
        String blanks = PaperUtil.convertFillAnswerSet(new Gson(), "f", Arrays.asList(" 借方 ", "贷方"));
        assertEquals("借方|贷方", blanks);
        assertEquals("", PaperUtil.convertFillAnswerSet(new Gson(), "f", Arrays.asList(" ", "")));
        assertTrue(PaperUtil.isAnswerCorrect(question("f", "借方|贷方", blanks)));

        Question subjective = question("c", "110万元", "110万元");
        // A subjective ("c") answer is not correct merely because its text matches the right
        // answer; it counts as correct once answerScore is 5.
        assertFalse(PaperUtil.isAnswerCorrect(subjective));
        subjective.answerScore = 5;
        assertTrue(PaperUtil.isAnswerCorrect(subjective));

        Question parent = question("e", "", null);
        // A parent ("e") is correct only while every child is. Changing the second child's answer
        // to "A" makes the parent wrong.
        parent.childQuestions = new ArrayList<>(Arrays.asList(question("s", "A", "A"), question("m", "AB", "BA")));
        assertTrue(PaperUtil.isAnswerCorrect(parent));
        assertFalse(PaperUtil.isEmptyAnswer(parent));
        parent.childQuestions.get(1).answerSet = "A";
        assertFalse(PaperUtil.isAnswerCorrect(parent));
        // The parent's answer record carries one child answer per child question, in the same
        // order.
        Answers sent = PaperUtil.getAnwserInfoList(Arrays.asList(parent)).get(0);
        assertEquals(2, sent.childAnswers.size());
        assertEquals("A", sent.childAnswers.get(1).answerSet);
    }

    private static Question question(String type, String right, String answer) {
        Question q = new Question();
        q.questionType = type;
        q.rightAnswer = right;
        q.answerSet = answer;
        return q;
    }
}
