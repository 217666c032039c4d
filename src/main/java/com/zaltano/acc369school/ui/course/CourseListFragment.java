/*
 * Shows the course-browsing tab as a fragment. It offers the same four filter popups as the
 * activity version, plus a toolbar with the school name, the user's avatar and a search icon.
 * initView resets the filters and works out the organisation, either from a TeachingClassBean
 * argument or from the session. loadData requests the course page and either fetches the menu or
 * binds the cached one. Each filter listener updates a field and calls onRefresh, and loadCourses
 * reads those fields for the next request. Results return through bindData, which appends the rows
 * and chooses between the empty and content states.
 */
package com.zaltano.acc369school.ui.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import helper.ImageLoader2;
import util.ToastUtil;

import session.DefaultTeachingClassFactory;
import session.UserSession;

import app.databinding.ToolbarBinding;

import app.databinding2.FragmentCourseListBinding;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourse;
import com.zaltano.acc369common.model.ResultTrainMenu;
import com.zaltano.acc369common.model.bean.CategoryBean;
import com.zaltano.acc369common.model.bean.ProvinceInfo;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369common.ui.bar.ToolBarTop;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragmentNew;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.view.customview.CircleImageView;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseBindingXRecyclerViewFragmentNew<ResultTrainCourse, TrainCourseInfo, FragmentCourseListBinding> {

    private String organId;

    /**
     * The four popup buttons come from the content binding in initView and are filled by bindMenu.
     */
    private PopupButton categoryButton;

    private CategoryBean category;

    private PopupButton sortButton;

    private int sortIndex = 0;

    private PopupButton priceButton;

    /**
     * -1 means no price filter; the price listener sets 1 for the second item and 0 for the third.
     */
    private int priceFilter = -1;

    private PopupButton areaButton;

    private ProvinceInfo province;

    /**
     * Kept across loads, so later loadData calls bind it again instead of refetching it.
     */
    private ResultTrainMenu menu;

    protected ToolBarTop toolBar;

    /**
     * Class taken from the fragment arguments; when present, its organId replaces the session's.
     */
    protected TeachingClassBean classBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected int getToolbarViewId() {
        return R.layout.view_toolbar;
    }

    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        emptyTip = "暂无课程";
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off the base refresh flag, then builds the toolbar again from the toolbar view now
        // that the activity exists.
        isRefresh = false;
        initToolBar(getToolbarView());
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Filters are reset each time the view is built, so a rebuilt view starts unfiltered,
        // whatever was chosen before.
        category = null;
        province = null;

        sortIndex = 0;
        priceFilter = -1;
        // Set before initToolBar, which copies this title into the toolbar.
        title = "发现";

        initToolBar(v);


        Bundle bundle = getArguments();
        // With arguments but no class bean, a default class is created. Without arguments,
        // classBean keeps its current value, and when that is null the session's organId is used.
        if(bundle != null) {
            classBean = (TeachingClassBean) bundle.getSerializable("classBean");
            if (classBean == null){
                classBean = new DefaultTeachingClassFactory().createDefault();
            }
        }
        organId = classBean == null ? UserSession.getInstance().getOrganId() : classBean.organId;

        // The list's built-in empty view is dropped; showEmptyView hides the list instead, so the
        // filter bar stays reachable.
        recyclerView.setEmptyView(null);
        recyclerView.setVisibility(View.VISIBLE);

        categoryButton = getContentViewBinding().firstButton;
        sortButton = getContentViewBinding().secondButton;
        priceButton = getContentViewBinding().thirdButton;
        areaButton = getContentViewBinding().fourthButton;

        categoryButton.setText("课程分类");
        sortButton.setText("智能排序");
        priceButton.setText("价格");
        areaButton.setText("全部地区");

        categoryButton.setViewGroup(getContentViewBinding().popupLayout);
        sortButton.setViewGroup(getContentViewBinding().popupLayout);
        priceButton.setViewGroup(getContentViewBinding().popupLayout);
        areaButton.setViewGroup(getContentViewBinding().popupLayout);

        // Marks the first load as a pull-down and shows the spinner.
        isPullDown = true;
        createSwipeRefreshLayout().setRefreshing(true);
    }

    @Override
    protected void disableLoadMore() {
        super.disableLoadMore();
        // Loading more is turned back on straight after the base call, so paging stays enabled.
        recyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs after the base refresh: rows are cleared and paging is re-enabled, because bindData
        // only appends and an earlier page may have disabled loading more.
        items.clear();
        recyclerView.setLoadingMoreEnabled(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefreshLayout() {
        return getContentViewBinding().swipeRefresh;
    }

    @Override
    protected XRecyclerView createRecyclerView() {
        return getContentViewBinding().recyclerView;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<TrainCourseInfo> list) {
        return new CourseListAdapter(mActivity, list);
    }

    @Override
    public void bindData(ResultTrainCourse result) {
        if (!CollectionUtil.isEmpty(result.result.list)) {
            items.addAll(result.result.list);
            adapter.notifyDataSetChanged();
        }

        if (adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    /**
     * The name and avatar are read from the session on each call; setting the image resource to 0
     * clears the old picture before an avatar URL is loaded.
     */
    private void initToolBar(View v){

        toolBar = ((ToolbarBinding) getToolbarBinding()).toolbar;
        String schoolName = UserSession.getInstance().getSchoolName();
        if (!TextUtils.isEmpty(schoolName)) {
            toolBar.setLeftText(schoolName, null);
        }
        CircleImageView civ_left = (CircleImageView) v.findViewById(R.id.civ_left);
        civ_left.setImageResource(0);
        civ_left.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl())) {
            ImageLoader2.load(civ_left, UserSession.getInstance().getAvatarUrl());
        }

        toolBar.setTitle(title);
        // The search screen receives the same organId used for the list, so search results stay
        // within the same organisation.
        toolBar.setRightIcon(R.drawable.icon_course_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, CourseSearchActivity.class);
                intent.putExtra("organId", organId);
                startActivity(intent);
            }
        });
    }



    @Override
    public void showEmptyView() {
        // Keeps the content layout and filter bar visible and hides only the list, so the user can
        // change filters to leave the empty state.
        super.showContentView();
        createRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        createRecyclerView().setVisibility(View.VISIBLE);
    }

    private void bindMenu(ResultTrainMenu menu) {
        // The category button is filled only when the first top-level category has children. That
        // child list is shown as three-level items, and any other top-level category is not
        // offered.
        if (menu.result.categorys != null && !menu.result.categorys.isEmpty() && (menu.result.categorys.get(0).childList != null && !menu.result.categorys.get(0).childList.isEmpty())) {
            categoryButton.setThreeLevelItems(menu.result.categorys.get(0).childList);
            categoryButton.setListener(new ItemActionListener() {
                @Override
                public void onItemRemoved(int index) {
                }

                @Override
                public void onResult(Object object) {
                    category = (CategoryBean) object;
                    onRefresh();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onAction() {
                }
            });
        }

        String[] sortItems = new String[]{"按更新时间排序", "按购买量排序", "按老师评价排序"};
        // The chosen index goes straight into sortIndex and is sent to the API as is.
        sortButton.setItems(sortItems);
        sortButton.setListener(new ItemActionListener() {
            @Override
            public void onItemRemoved(int index) {
                sortIndex = index;
                onRefresh();
            }

            @Override
            public void onResult(Object object) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAction() {
            }
        });

        String[] priceItems = new String[]{"全部", "免费", "收费"};
        priceButton.setItems(priceItems);
        priceButton.setListener(new ItemActionListener() {
            @Override
            public void onItemRemoved(int index) {
                // Turns the popup position into the API's price value: 0 gives -1 (all), 1 gives
                // 1, and 2 gives 0.
                switch (index) {
                    case 0:
                        priceFilter = -1;
                        break;
                    case 1:
                        priceFilter = 1;
                        break;
                    case 2:
                        priceFilter = 0;
                        break;
                    default:
                        priceFilter = -1;
                        break;
                }

                onRefresh();
            }

            @Override
            public void onResult(Object object) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAction() {
            }
        });

        // Puts an "all areas" label in front of the province names. With 2 provinces the array
        // holds 3 labels, and label i maps to provinces.get(i - 1).
        if (menu.result.provinces != null && !menu.result.provinces.isEmpty()) {
            int size = menu.result.provinces.size();
            String[] areaItems = new String[size + 1];

            for (int i = 0; i < size + 1; ++i) {
                if (i == 0) {
                    areaItems[0] = "全部地区";
                } else {
                    areaItems[i] = menu.result.provinces.get(i - 1).provinceName;
                }
            }

            areaButton.setItems(areaItems);
            areaButton.setListener(new ItemActionListener() {
                @Override
                public void onItemRemoved(int index) {
                    // Index 0 clears the province filter; any other index is shifted back by one
                    // to skip the leading label.
                    if (index == 0) {
                        province = null;
                    } else {
                        province = menu.result.provinces.get(index - 1);
                    }

                    onRefresh();
                }

                @Override
                public void onResult(Object object) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onAction() {
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // A cached menu is bound again on each load, which gives the buttons their items and
        // listeners back, for example after initView has rebuilt them.
        loadCourses();
        if (menu == null) {
            loadMenu();
        } else {
            bindMenu(menu);
        }
    }

    /**
     * 课程菜单
     */
    @SuppressLint("HandlerLeak")
    private void loadMenu() {
        String token = UserSession.getInstance().getToken();
        TrainCourseApi.getInstance().getTrainCourseMenu(mActivity, token, new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, ModelInfo modelInfo) {
                onMenuLoaded(requestCode, (ResultTrainMenu) modelInfo);
            }

            @Override
            public void onGetting() {
            }

            @Override
            public void onError(int requestCode, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    // On failure only a toast is shown; menu stays null, so the next loadData asks
                    // again.
                    ToastUtil.show(mActivity, errorInfo.error.message);
                }
            }

            public void onMenuLoaded(int resultCode, ResultTrainMenu menu) {
                // A response is cached and bound only when both the menu and its result are
                // non-null.
                if (menu != null && menu.result != null) {
                    CourseListFragment.this.menu = menu;
                    bindMenu(CourseListFragment.this.menu);
                }
            }
        });
    }

    /**
     * 课程列表
     */
    private void loadCourses() {
        TrainCourseApi api = TrainCourseApi.getInstance();
        String token = UserSession.getInstance().getToken();
        // Null means no category filter; otherwise the list is [categoryId, parentId] of the
        // chosen category.
        List<String> subject = null;

        if (category != null) {
            subject = new ArrayList<>();
            subject.add(category.categoryId);
            subject.add(category.parentId);
        }

        // The keyword is null here. Unset filters are sent as -1, with page and pageSize from the
        // base class, and the reply is passed to requestCallback.
        api.getTrainCourseList(mActivity, requestCallback, token, organId, null, subject, priceFilter,
                province != null ? province.provinceId : -1, sortIndex, page, pageSize);
    }
}
