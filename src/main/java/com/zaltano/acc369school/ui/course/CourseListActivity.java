/*
 * Shows a paged list of training courses for one organisation, narrowed by four popup filter
 * buttons: category, sort order, price and area. The first loadData call fetches the first course
 * page and, once only, the filter menu. When the menu arrives, bindMenu fills the buttons and
 * installs listeners. Each listener writes its choice into a field and calls onRefresh.
 * loadCourses reads those shared fields on every request, and the response comes back through
 * addData into handleCourses, which appends the rows.
 */
package com.zaltano.acc369school.ui.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import app.databinding2.CourseListBinding;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourse;
import com.zaltano.acc369common.model.ResultTrainMenu;
import com.zaltano.acc369common.model.bean.CategoryBean;
import com.zaltano.acc369common.model.bean.ProvinceInfo;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivityNew;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseBindingXRecyclerViewActivityNew {

    /**
     * Read from the launching intent and sent both with every course request and to the search
     * screen.
     */
    private String organId;

    private PopupButton categoryButton;

    /**
     * Category picked from the category popup; null means no category filter, and then loadCourses
     * sends no subject list.
     */
    private CategoryBean category;

    private PopupButton sortButton;

    /**
     * Position of the chosen sort item, sent unchanged to the course API; 0 is the first of the
     * three sort items.
     */
    private int sortIndex = 0;

    private PopupButton priceButton;

    /**
     * -1 for the first price item or any unknown index, 1 for the second and 0 for the third.
     */
    private int priceFilter = -1;

    private PopupButton areaButton;

    /**
     * Province chosen in the area popup; null sends -1 as the province id.
     */
    private ProvinceInfo province;

    /**
     * Cached filter menu; while it is non-null, loadData does not request the menu again.
     */
    private ResultTrainMenu menu;

    @Override
    public void addData(ModelInfo modelInfo) {
        // Assumes every response the base class passes here is a ResultTrainCourse.
        handleCourses((ResultTrainCourse)modelInfo);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle bundle) {
        mEmptyTip = "没有数据内容";
        organId = getIntent().getStringExtra("organId");
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.initTitleBar(this);
        TitleBarUtil.setTitle(this, "培训课程");
        TitleBarUtil.setRightIcon(this, R.drawable.icon_course_search, searchClickListener);

        // The list's own empty view is detached; showEmptyView hides the list instead, so the
        // filter buttons stay usable when no course matches.
        mRecyclerView.setEmptyView(null);
        mRecyclerView.setVisibility(View.VISIBLE);

        categoryButton = ((CourseListBinding) getContentViewBinding()).btn;
        sortButton = ((CourseListBinding) getContentViewBinding()).btn2;
        priceButton = ((CourseListBinding) getContentViewBinding()).btn3;
        areaButton = ((CourseListBinding) getContentViewBinding()).btn4;

        categoryButton.setText("课程分类");
        sortButton.setText("智能排序");
        priceButton.setText("价格");
        areaButton.setText("全部地区");

        categoryButton.setViewGroup(((CourseListBinding) getContentViewBinding()).llPopup);
        sortButton.setViewGroup(((CourseListBinding) getContentViewBinding()).llPopup);
        priceButton.setViewGroup(((CourseListBinding) getContentViewBinding()).llPopup);
        areaButton.setViewGroup(((CourseListBinding) getContentViewBinding()).llPopup);

        // Flags a pull-down and starts the spinner so the first load is shown as a refresh.
        mIsPullDown = true;
        getSwipeRefreshLayout().setRefreshing(true);
    }

    @Override
    protected void setRefreshMode() {
        super.setRefreshMode();
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Rows are cleared after the base refresh because handleCourses only appends; without
        // this, a filter change would add the new page below the old rows.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return ((CourseListBinding) getContentViewBinding()).swipeRefreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return ((CourseListBinding) getContentViewBinding()).recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List list) {
        return new CourseListAdapter(this, list);
    }

    /**
     * Appends one page of results. An empty page leaves the existing rows alone, and the final
     * item count decides the view: 20 rows already shown plus an empty next page keeps the list
     * visible, while an empty first page hides it.
     */
    public void handleCourses(ResultTrainCourse result) {
        if (!CollectionUtil.isEmpty(result.result.list)) {
            mDataList.addAll(result.result.list);
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    @Override
    public void showEmptyView() {
        // Calls the base showContentView on purpose, so the content layout with its filter bar
        // stays on screen and only the list is hidden.
        super.showContentView();
        getXRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        getXRecyclerView().setVisibility(View.VISIBLE);
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mActivity, CourseSearchActivity.class);
            intent.putExtra("organId", organId);
            startActivity(intent);
        }
    };

    /**
     * Fills the buttons from the menu and wires their listeners; every selection that changes a
     * filter field also calls onRefresh.
     */
    private void bindMenu(ResultTrainMenu menu) {
        // The category button is filled only when the menu has categories. Its two-level popup
        // reports the chosen CategoryBean through onResult, not onItemRemoved.
        if (menu.result.categorys != null && !menu.result.categorys.isEmpty()) {
            categoryButton.setTwoLevelItems(menu.result.categorys);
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

        // The sort popup reports the picked index through onItemRemoved, and that index is stored
        // in sortIndex unchanged.
        String[] sortItems = new String[]{"按更新时间排序", "按购买量排序", "按老师评价排序"};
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
                // Turns the popup position into the API's price value, for example the third item
                // (index 2) gives 0.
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

        // Builds the area labels with an extra "all areas" entry in front. With 3 provinces the
        // array has 4 entries, and entry i holds province i-1.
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
                    // Index 0 is the "all areas" entry. Any other index is shifted back by one, so
                    // index 2 selects provinces.get(1).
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
        // Courses are requested on every load, but the menu only until one has been cached.
        loadCourses();
        if (menu == null) {
            loadMenu();
        }
    }

    @SuppressLint("HandlerLeak")
    private void loadMenu() {
        String token = UserSession.getInstance().getToken();
        // A failed menu request only shows the server's message as a toast; the buttons stay
        // unfilled and the next loadData tries again.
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
                    ToastUtil.show(mActivity, errorInfo.error.message);
                }
            }

            public void onMenuLoaded(int resultCode, ResultTrainMenu menu) {
                // Only a menu with a non-null result is cached and bound, so a bad response leaves
                // menu null.
                if (menu != null && menu.result != null) {
                    CourseListActivity.this.menu = menu;
                    bindMenu(CourseListActivity.this.menu);
                }
            }
        });
    }

    private void loadCourses() {
        TrainCourseApi api = TrainCourseApi.getInstance();
        String token = UserSession.getInstance().getToken();
        // When a category is chosen, the subject list is [categoryId, parentId]; otherwise null is
        // sent.
        List<String> subject = null;

        if (category != null) {
            subject = new ArrayList<>();
            subject.add(category.categoryId);
            subject.add(category.parentId);
        }

        // The keyword argument is null because this screen filters only by the fields above. Page
        // and size come from the base class's paging state, and the response is delivered through
        // netHandler.
        api.getTrainCourseList(this, netHandler, token, organId, null, subject, priceFilter,
            province != null ? province.provinceId : -1, sortIndex, mPage, sPageSize);
    }
}
