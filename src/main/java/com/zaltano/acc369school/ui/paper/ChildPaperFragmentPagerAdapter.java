/*
 * Pager adapter that creates one ChildPaperFragment per child question of a parent question.
 * Construction removes every fragment already held by the given FragmentManager, so pages are
 * rebuilt from scratch. getItem pairs each question with its statistics by question id and passes
 * the shared job, student, parent and paper state to each page.
 */
package com.zaltano.acc369school.ui.paper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.QuestionStatistics;
import com.zaltano.framework.util.AspLog;

import java.util.List;

public class ChildPaperFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;

    private Question mParentQuestion;
    private List<Question> mQuestionList;
    private List<QuestionStatistics> mQuestionStatisticsList;
    private PaperStateBean mPaperStateBean;
    private String mJobId;
    private long mStudentUid;

    public ChildPaperFragmentPagerAdapter(FragmentManager fragmentManager,String jobId,long studentUid,Question parentQuestion,List<Question> questionList,List<QuestionStatistics> questionStatisticsList,PaperStateBean paperStateBean) {
        super(fragmentManager);

        mFragmentManager = fragmentManager;

        mJobId = jobId;
        mStudentUid = studentUid;
        mParentQuestion = parentQuestion;
        mQuestionList = questionList;
        mQuestionStatisticsList = questionStatisticsList;
        mPaperStateBean = paperStateBean;

        // Runs at the end of construction, after all fields are set.
        clearFragmentCache();
    }

    //移除FragmentManager中已有的fragment，使之后重新创建
    private void clearFragmentCache(){
        // Removes every fragment in this manager, not only those made by this adapter.
        FragmentTransaction fragmentTransaction =  mFragmentManager.beginTransaction();

        if (mFragmentManager.getFragments() != null) {
            AspLog.d("jsonjson", " getChildFragmentManager size:" + mFragmentManager.getFragments().size());
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
        }

        fragmentTransaction.commit();
        // Runs the commit right away, so the removed fragments are gone before the pager asks for
        // new items.
        mFragmentManager.executePendingTransactions();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null when the statistics list is null or empty, the question id is empty, or no
        // entry shares the id. Example: id "q2" with entries for "q1" and "q2" picks the second
        // entry. When ids repeat, the first match wins.
        QuestionStatistics mQuestionStatistics = null;
        if (mQuestionStatisticsList != null && mQuestionStatisticsList.size() > 0) {
            String questionId = mQuestionList.get(position).questionId;
            if (!TextUtils.isEmpty(questionId)) {
                for (int i = 0; i < mQuestionStatisticsList.size(); i++) {
                    if (questionId.equals(mQuestionStatisticsList.get(i).questionId)) {
                        mQuestionStatistics = mQuestionStatisticsList.get(i);
                        break;
                    }
                }
            }
        }

        Fragment fragment = ChildPaperFragment.newInstance(mJobId,mStudentUid,mParentQuestion,mQuestionList.get(position),position,mQuestionStatistics,mPaperStateBean);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count equals the question list size, so the list must be non-null.
        return mQuestionList.size();
    }

    //getItemPosition默认的实现中返回的是POSITION_UNCHANGED
    //如果修改为POSITION_NONE，就会让ViewPager认为传给它的Fragment都不是它原来包含的Fragment，所以它会清空缓存中的Fragment，然后重新获取需要的Fragment对象。
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
