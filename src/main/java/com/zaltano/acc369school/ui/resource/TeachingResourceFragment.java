/*
 * Shows a teaching class's resources as five swipeable tabs, plus a popup menu for jumping to a
 * tab. initData reads the class and subject id from the arguments and puts the class name into the
 * view model. initView binds the layout, builds the pages with initTabs and links the ViewPager to
 * the tab strip. The popup's show and dismiss are mirrored into viewModel.popupShowing, and its
 * menu items map to page indexes. Data loading happens inside the child page fragments, each given
 * its own argument bundle.
 */
package com.zaltano.acc369school.ui.resource;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import app.databinding2.TeachingResourceFragmentBinding;

import popup2.TabMorePopup;

import com.zaltano.acc369common.localbean.TeachingResourceObservable;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.YsDataBindingFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.AdapterResource;
import com.zaltano.acc369school.ui.exam.BaseCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeachingResourceFragment extends YsDataBindingFragment<TeachingResourceFragmentBinding> implements View.OnClickListener,
        PopupWindow.OnDismissListener, TabMorePopup.TabMenuListener
{
    private TeachingClassBean teachingClass;
    private List<AdapterResource.PageInfo> pages = new ArrayList<>();
    private AdapterResource adapter;
    private ViewPager viewPager;

    private TabMorePopup popupHelper;
    private TeachingResourceObservable viewModel= new TeachingResourceObservable();
    /**
     * -1 marks a missing subject; Bundle.getInt returns 0 for an absent key, so -1 only remains
     * when there are no arguments at all.
     */
    private int subjectId=-1;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_teaching_resource;
    }

    @Override
    protected int getInnerLayoutId()
    {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        teachingClass = null;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            teachingClass = (TeachingClassBean) bundle.getSerializable("class");
            subjectId = bundle.getInt("subjectId");
        }
        
        // The popup is created even when the arguments are missing.
        popupHelper = new TabMorePopup(this, this);
        if(teachingClass != null){
            viewModel.className.set(teachingClass.teachingClassName);
            
        }
    }

    @Override
    protected void initView(View rootView)
    {
        // With no class or subject, the content is shown with no binding, tabs or adapter set up.
        if(teachingClass == null || subjectId==-1){
            showContent();
            return;
        }
        
        getContentBinding().setViewModel(viewModel);
        getContentBinding().setClickListener(this);
        initTabs();
        adapter = new AdapterResource(getChildFragmentManager(), pages);
        viewPager = getContentBinding().vpContent;
        viewPager.setAdapter(adapter);
        getContentBinding().tabs.setupWithViewPager(viewPager);
    }

    /**
     * Each page gets its own bundle with a type code plus the same class and subject. The order of
     * the adds fixes the pager indexes 0 to 4 that onTabSelected relies on.
     */
    protected void initTabs()
    {
        Bundle dataBundle = new Bundle();
        Bundle videoBundle=new Bundle();
        Bundle docBundle=new Bundle();
        Bundle liveBundle=new Bundle();
        Bundle otherBundle=new Bundle();

        dataBundle.putString("type","e");
        dataBundle.putSerializable("class", teachingClass);
        dataBundle.putInt("subjectId",subjectId);
        videoBundle.putString("type","vc");
        videoBundle.putSerializable("class", teachingClass);
        videoBundle.putInt("subjectId",subjectId);
        docBundle.putString("type","f");
        docBundle.putSerializable("class", teachingClass);
        docBundle.putInt("subjectId",subjectId);
        liveBundle.putString("type","v");
        liveBundle.putSerializable("class", teachingClass);
        liveBundle.putInt("subjectId",subjectId);
        otherBundle.putString("type","p");
        otherBundle.putSerializable("class", teachingClass);
        otherBundle.putInt("subjectId",subjectId);
        // Clearing first keeps the list at five pages if initTabs runs again.
        pages.clear();
        // The first tab uses BaseCourseFragment; the other four share QuestionsFragment and differ
        // only in the "type" argument.
        pages.add(new AdapterResource.PageInfo(BaseCourseFragment.class.getName(), "题库", dataBundle));
        pages.add(new AdapterResource.PageInfo(QuestionsFragment.class.getName(), "视频", videoBundle));
        pages.add(new AdapterResource.PageInfo(QuestionsFragment.class.getName(), "课件", docBundle));
        pages.add(new AdapterResource.PageInfo(QuestionsFragment.class.getName(), "直播", liveBundle));
        pages.add(new AdapterResource.PageInfo(QuestionsFragment.class.getName(), "其它", otherBundle));
    }

    /**
     * Nothing is loaded here; each page fragment loads its own data.
     */
    @Override
    protected void loadData()
    {
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_tab_more:
                popupHelper.show(getContentBinding().rlTab);
                // The flag is set after the popup opens and reset in onDismiss, so bindings can
                // follow the popup state.
                viewModel.popupShowing.set(true);
                break;
        }
    }

    @Override
    public void onDismiss()
    {
        viewModel.popupShowing.set(false);
    }

    @Override
    public void onTabSelected(int viewId)
    {
        // The cases match the page order from initTabs; any other id is ignored.
        switch (viewId){
            case R.id.ll_question:
                viewPager.setCurrentItem(0,true);
                break;
            case R.id.ll_video:
                viewPager.setCurrentItem(1,true);
                break;
            case R.id.ll_handout:
                viewPager.setCurrentItem(2,true);
                break;
            case R.id.ll_live:
                viewPager.setCurrentItem(3,true);
                break;
            case R.id.ll_other:
                viewPager.setCurrentItem(4,true);
                break;
        }
    }
}
