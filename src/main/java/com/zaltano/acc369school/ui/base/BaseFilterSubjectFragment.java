/*
 * Fragment base with a subject drop-down in its top bar. loadData fetches the teacher's subjects
 * for the session id and refills the list behind SubjectListAdapter. It then reselects the
 * previous index, which updates the adapter highlight, subjectId, the name and the title, and
 * calls onSubjectSelected. Picking a different row in the ChoicePopup runs the same selection. A
 * teacher-subject broadcast reloads on doSuccess or shows the error view on doError.
 */
package com.zaltano.acc369school.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.subject.TeacherSubjectDataManager;

import session.UserSession;

import listener.SubjectChoiceListener;

import popup2.ChoicePopup;

import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarChoice;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.SubjectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级页面（带科目选择）基类Fragment
 */
public abstract class BaseFilterSubjectFragment<DB extends ViewDataBinding> extends YsDataBindingFragment<DB>
{
    protected TopbarChoice topbar;

    protected ChoicePopup menuPopup;

    protected SubjectListAdapter adapter;
    protected List<SubjectBean> subjects = new ArrayList<>();

    /**
     *  当前选中的科目 id
     */
    protected int subjectId = -1;
    /**
     * Position in subjects; it is kept across reloads, and selectSubject resets it to 0 when it
     * falls past the end.
     */
    protected int selectedIndex = 0;
    protected String currentSubjectName;

    @Override
    protected void initParams(Bundle savedInstanceState)
    {
        TeacherSubjectDataManager.getInstance().registerReceiver(mActivity, subjectReceiver);
        mEmptyTip = "没有任何科目哦～";
    }

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.view_top_choice;
    }

    @Override
    protected void initView(View view)
    {
        topbar = view.findViewById(R.id.top_bar);
        topbar.initMenu();
        // Built over the subjects field, which loadSubjects clears and refills in place rather
        // than replacing.
        adapter = new SubjectListAdapter<>(getActivity(), subjects);
        menuPopup = new ChoicePopup(mActivity, adapter, menuListener);
        topbar.setMenuPopup(menuPopup);
        topbar.setTitle("");
    }

    @Override
    protected void loadData()
    {
        fetchSubjects();
    }

    protected <T extends SubjectBean> void loadSubjects(List<T> list)
    {
        // A null list leaves the current subjects and selection untouched; the empty view then
        // appears only if nothing was loaded before.
        if (list != null)
        {
            subjects.clear();
            subjects.addAll(list);
            selectSubject(selectedIndex);
        }
        // An empty non-null list clears subjects and still goes through selectSubject, with the
        // index set to 0, before the empty view is shown.
        if (subjects.size() == 0)
        {
            showEmptyView();
        }
    }

    protected void fetchSubjects()
    {
        String code = UserSession.getInstance().getSessionId();
        loadSubjects(TeacherSubjectDataManager.getInstance().getSubjects(getActivity(), code));
    }

    /**
     *  科目列表点击监听器
     */
    SubjectChoiceListener menuListener = new SubjectChoiceListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Tapping the row that is already selected does nothing, so onSubjectSelected fires
            // only on a real change.
            if (selectedIndex != position)
            {
                selectSubject(position);
            }
        }

        @Override
        public void onDismiss()
        {
            topbar.onMenuDismiss();
        }
    };

    protected void selectSubject(int index)
    {
        // An out-of-range index falls back to the first subject: with 3 subjects, index 5 becomes
        // 0 and index 2 stays 2.
        selectedIndex = index > (subjects.size() - 1) ? 0 : index;
        adapter.setSelectedPosition(selectedIndex);
        subjectId = adapter.getSubjectId(selectedIndex);
        currentSubjectName = adapter.getTitle(selectedIndex);
        topbar.setTitle(adapter.getTitle(selectedIndex));
        onSubjectSelected(subjectId);
    }

    protected abstract void onSubjectSelected(int subjectId);

    public int getSubjectId()
    {
        return subjectId;
    }

    protected BroadcastReceiver subjectReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.zaltano.school.teacher.subjectInfo"))
            {
                // A missing state extra reads as 0, which matches neither resource id, so it is
                // ignored.
                switch (intent.getIntExtra("state", 0))
                {
                    case R.id.doSuccess:
                        loadData();
                        break;
                    case R.id.doError:
                        showErrorView();
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        TeacherSubjectDataManager.getInstance().unregisterReceiver(mActivity, subjectReceiver);
    }
}
