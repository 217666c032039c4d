/*
 * Loads a tree of course tags for one tag type. Its top-level tags fill a popup menu, and the
 * children of the chosen tag become tabs in a FragmentTabHost, each tab hosting a
 * SubCourseFragment that gets the child's tagId. initParams builds the adapter and popup that
 * initView needs. setData sends the request, and tagCallback fills tagList and restores the last
 * chosen tag. selectTab, reached from the callback or from a menu tap, rebuilds childTagList and
 * the tabs, and stores the chosen tag name under the runtime class's simple name. A failed request
 * shows a net error view whose retry calls setData again.
 */
package com.zaltano.acc369school.ui.exam;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zaltano.acc369common.data.network.CourseApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;

import data.TabStateStore;
import session.UserSession;

import listener.SubjectChoiceListener;

import tipview.EmptyViewHelper;
import tipview.NetErrorViewHelper;

import popup2.ChoicePopup;

import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultCourseTagList;
import com.zaltano.acc369common.ui.YsFragment;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarChoice;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.CourseTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标签分页显示课程的基类
 */
public class BaseTabCourseFragment extends YsFragment implements NetErrorViewHelper.NetErrorHandler {

    private static final String TAG = "BaseTabCourseFragment";

    protected FragmentTabHost tabHost;
    protected TopbarChoice topbar;
    protected String schoolId;
    /**
     * Empty by default; subclasses set it in initParams after calling super, before setData sends
     * it.
     */
    protected String tagType = "";
    protected CourseTagAdapter tagAdapter;
    protected ChoicePopup menuPopup;
    /**
     * Top-level tags, shared with tagAdapter and refilled in place by handleTagList.
     */
    protected List<ResultCourseTagList.Result> tagList = new ArrayList<>();
    /**
     * The children of the selected tag. createTabView reads it by index, so it must match the tabs
     * being built in rebuildTabs.
     */
    protected List<ResultCourseTagList.Result> childTagList = new ArrayList<>();
    protected String emptyText;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initParams() {
        schoolId = UserSession.getInstance().getToken();
        emptyText = "\u8fd8\u6ca1\u6709\u76f8\u5173\u8bfe\u7a0b\u5662~";
        // The adapter and popup are created here because initView hands menuPopup to the top bar,
        // so initParams must run before initView.
        tagAdapter = new CourseTagAdapter(mActivity, tagList);
        menuPopup = new ChoicePopup(mActivity, tagAdapter, menuListener);
    }


    @Override
    protected void initView(final View rootView) {
        topbar = (TopbarChoice) rootView.findViewById(R.id.top_choice);
        topbar.enableMenu();
        topbar.setMenuPopup(menuPopup);
        topbar.setTitle("");

        // The empty view stays up until a non-empty tag list arrives.
        EmptyViewHelper.show(mRootView, emptyText);

        // After each tag refresh, an empty adapter brings back the empty text, and a filled one
        // hides both the empty and the net error views.
        tagAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (tagAdapter.isEmpty()) {
                    EmptyViewHelper.show(mRootView, emptyText);
                } else {
                    EmptyViewHelper.hide(mRootView);
                    NetErrorViewHelper.hide(mRootView);
                }
            }
        });

        tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; tab content goes into the
        // android.R.id.tabcontent container.
        tabHost.setup(mActivity, getChildFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("init").setIndicator("init");
        // A placeholder tab is added while the host is invisible; rebuildTabs clears it and then
        // shows the host.
        tabHost.addTab(tabSpec, SubCourseFragment.class, null);
        tabHost.getTabWidget().setStripEnabled(false);
        tabHost.setVisibility(View.INVISIBLE);


    }

    @Override
    protected void setViewInfo(View view) {
    }

    @Override
    protected void setData() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // The reply goes to tagCallback. The net error view is hidden as soon as the request
            // is sent.
            CourseApi.getInstance().getCourseTagList(mActivity, tagCallback, schoolId, tagType, true);
            NetErrorViewHelper.hide(mRootView);
        } else {
            showNetError();
        }
    }

    /**
     * 标签数据回调
     */
    HttpResponseListener<ResultCourseTagList> tagCallback = new HttpResponseListener<ResultCourseTagList>() {
        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int reqCode, ErrorInfo errorInfo) {
            // Errors and bad-line replies both show the net error view with the retry listener.
            showNetError();
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showNetError();
        }

        @Override
        public void onSuccess(int reqCode, ModelInfo info) {
            ResultCourseTagList result = (ResultCourseTagList) info;
            handleTagList(reqCode, result);
        }

        public void handleTagList(int mReqCode, ResultCourseTagList resultList) {
            tagList.clear();
            childTagList.clear();
            // When childrenTags is null or empty, tagList stays empty. The observer then shows the
            // empty text, and selectTab(0) does nothing because 0 is not less than a count of 0.
            if (resultList.result.childrenTags != null && resultList.result.childrenTags.size() > 0) {
                tagList.addAll(resultList.result.childrenTags);
            }
            tagAdapter.notifyDataSetChanged();

            //恢复上次选中的标签，找不到时选第一个
            String lastTagName = TabStateStore.getInstance().getString(BaseTabCourseFragment.this.getClass().getSimpleName());
            int currentSelect = 0;
            for (int i = 0; i < tagAdapter.getCount(); i++) {
                if (tagAdapter.getTagName(i).equals(lastTagName)) {
                    currentSelect = i;
                    break;
                }
            }
            selectTab(currentSelect);
        }
    };


    /*
     * 创建Tab布局
     */
    private View createTabView(int position) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_top_tab_item, null);
        TextView tvTabItem = (TextView) view.findViewById(R.id.tv_tab_item);
        ImageView ivTabItem = (ImageView) view.findViewById(R.id.iv_tab_item);

        tvTabItem.setText(childTagList.get(position).tagName);
        return view;
    }

    protected void rebuildTabs() {
        // Removes the earlier tabs, including the placeholder added in initView, before one tab is
        // added per child tag.
        tabHost.clearAllTabs();
        for (int i = 0; i < childTagList.size(); i++) {
            // The child tag id is both the tab spec tag and the "tagId" argument of that tab's
            // SubCourseFragment.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(childTagList.get(i).tagId).setIndicator(createTabView(i));
            Bundle bundle = new Bundle();
            bundle.putString("tagId", childTagList.get(i).tagId);
            tabHost.addTab(tabSpec, SubCourseFragment.class, bundle);
        }

        // The host becomes visible even when the selected tag has no children and no tabs were
        // added.
        tabHost.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showNetError() {
        NetErrorViewHelper.show(mRootView, retryListener);
    }

    SubjectChoiceListener menuListener = new SubjectChoiceListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AspLog.info(TAG, "itemClick:" + position);

            // The popup position is used directly as an index into tagList, which backs
            // tagAdapter.
            selectTab(position);
        }

        @Override
        public void onDismiss() {
            // Called when the popup closes, so the top bar menu returns to its closed state.
            topbar.resetMenuState();
        }
    };


    protected void selectTab(int position) {
        // Positions past the end are ignored; with three tags, selectTab(3) changes nothing.
        if (tagAdapter.getCount() > position) {
            tagAdapter.setSelection(position);
            topbar.setTitle(tagAdapter.getTagName(position));
            // Stores the chosen tag name so the next handleTagList can select it again.
            TabStateStore.getInstance().putString(BaseTabCourseFragment.this.getClass().getSimpleName(), tagAdapter.getTagName(position));


            //建立子标签列表
            childTagList.clear();
            if (tagList.get(position).childrenTags != null && tagList.get(position).childrenTags.size() > 0) {
                childTagList.addAll(tagList.get(position).childrenTags);
            }
            rebuildTabs();
        }
    }


    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry sends the full tag request again, which also hides the net error view.
            setData();

        }
    };

}
