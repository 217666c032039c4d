/*
 * Feeds a ViewPager one LazyloadPaperFragment per question. FragmentStatePagerAdapter creates each
 * page on demand through getItem and can drop off-screen ones. Returning POSITION_NONE makes
 * notifyDataSetChanged rebuild every page, which is how a font size change is applied.
 */
package com.zaltano.acc369school.ui.paper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.QuestionStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 懒加载PaperFragment
 */
public class LazyloadPaperFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Question> mQuestionList;
    private String mJobId;
    private long mStudentUid;
    private PaperStateBean mPaperStateBean;
    /**
     * 构造方法
     */
    public LazyloadPaperFragmentPagerAdapter(FragmentManager fm, String jobId, long studentUid, List<Question> questionList, List<QuestionStatistics> statisticsList,PaperStateBean paperStateBean) {
        super(fm);
        this.mJobId = jobId;
        this.mStudentUid = studentUid;
        this.mQuestionList = questionList;
        this.mPaperStateBean = paperStateBean;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored list is cast to ArrayList, so the caller must pass an ArrayList, or this
        // throws ClassCastException.
        return LazyloadPaperFragment.newInstance(mJobId, mStudentUid, (ArrayList<Question>) mQuestionList, position, null,mPaperStateBean);
    }

    @Override
    public int getCount() {
        // The list reference is kept, so the page count follows later changes to that list.
        return mQuestionList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed forces the pager to destroy and recreate all of them on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * 字体大小改变时刷新页面
     */
    public void updateViewFontSize(float currentTextSizeValue) {
        // currentTextSizeValue is not read here. The refresh works by rebuilding all pages, which
        // relies on POSITION_NONE above.
        notifyDataSetChanged();
    }

}
