/*
 * Wrong-question practice paper built on the lazy-loading paper activity. It loads the user's
 * wrong questions, renumbers the leaf questions from 1 and opens the wrong-answer card. Submitting
 * can send the current answers to the redo service; a successful reply sets the activity result
 * with the returned total. Submission starts no background thread and only signals netHandler.
 */
package com.zaltano.acc369school.ui.paper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.model.bean.Answers;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultWrongState;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题试卷界面
 */
public class WrongPaperActivity extends LazyloadPaperActivity {

    private static final String TAG = "WrongPaperActivity";
    @Override
    protected void initParams() {
        super.initParams();
    }


    @Override
    protected void sendUmengMsg() {
        // Sets the module name before the parent sends its event, so the parent reads this value.
        moudleName = "PT_WRONG";
        super.sendUmengMsg();
    }

    @Override
    public void initNetData(int requestId) {
        AspLog.log(TAG,"initNetData="+requestId+",mIsShowAnalysis="+mIsShowAnalysis);
        // Shows the loading state first, then requests the wrong questions for the session,
        // subject and knowledge point; the reply arrives on netHandler.
        loadingHandler.sendEmptyMessage(R.id.doGetting);
        ExamApi.getInstance().loadErrorQuestions(mContext,netHandler, mSessionId,mSubjectId,mKnowledgeId,0, 10005);
    }



    @Override
    protected void startSubmitPaperTread() {
    }

    @Override
    public void submitPaper(boolean isSubmit) {
        // mStopTread is raised before the optional redo request and the netHandler message.
        mStopTread = true;
        if (mIsRemove){
            deleteRightQuestions();
        }
        // Sent whether or not the redo request was made, without waiting for its reply.
        Message msg = Message.obtain();
        msg.arg1 = 2010;
        netHandler.sendMessage(msg);
    }

    public  void deleteRightQuestions(){
        // Builds one Answers per top-level question with its answerSet, and for a parent question
        // one ChildAnswer per child; a new Answers must already hold a childAnswers list.
        List<Answers> list = new ArrayList<>();
        for (Question question :mQuestionList){
            Answers answers = new Answers();
            answers.questionId = question.questionId;
            answers.answerSet = question.answerSet;
            if (question.childQuestions != null){
                for (Question childQuestion : question.childQuestions){
                    Answers.ChildAnswer childAnswer = new Answers.ChildAnswer();
                    childAnswer.questionId = childQuestion.questionId;
                    childAnswer.answerSet = childQuestion.answerSet;

                    answers.childAnswers.add(childAnswer);
                }
            }
            list.add(answers);
        }
        // The reply goes to the local handler below, not to netHandler.
        ExamApi.getInstance().redoErrorQuestions(this,handler, mSessionId,mSubjectId, list);
    }


    @Override
    protected void openAnswerCardDialog() {

        //创建PaperStateBean对象，传递给答题卡
        mPaperStateBean = new PaperStateBean(mPaperType, isShowAnalysis(), isShowExplain(), mFontSize, false,"", true);
        mPaperStateBean.setUseFor(mUseFor);
        mAnswersCard = WrongAnswerCardDialog.openDialog(this, mPaperName, mQuestionList, mResultInfo, mPaperStateBean,
                mViewPager, mChronometer);

    }

    /**
     * 试卷内容处理，主要是给题目重新编号
     */
    @Override
    protected void formatQuestionData() {
        if (!CollectionUtil.isEmpty(mQuestionList)) {
            int index = 1;
            // Numbering happens before the parent's formatting; the returned next number is not
            // used afterwards.
            index = rebuildQuestionNo(index, mQuestionList);
            super.formatQuestionData();
        }
    }



    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // Only doSuccess is handled: the reply's total goes back to the caller under "num"
                // with result code 0, and other what values are ignored.
                case R.id.doSuccess:
                    ResultWrongState resultWrongState = (ResultWrongState) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("num", resultWrongState.result.total);
                    setResult(0,intent);
                    break;
            }
        }
    };


    /**
     * Numbers leaf questions depth-first and returns the next free number; parent questions are
     * not numbered. Starting at 1 with A, B (children b1, b2) and C, A gets 1, b1 gets 2, b2 gets
     * 3, C gets 4, and 5 is returned.
     */
    protected Integer rebuildQuestionNo(Integer index, List<Question> list) {
        if (!CollectionUtil.isEmpty(list)) {
            for (Question question : list) {
                if (CollectionUtil.isEmpty(question.childQuestions)) {
                    question.questionNo=index++;
                } else {
                    index = rebuildQuestionNo(index, question.childQuestions);
                }
            }
        }

        return index;
    }


}
