/*
 * Lists one student's attendance records for a teaching class, filtered by four tabs ("at", "ab",
 * "la", "le"), and shows summary statistics above the list. initParams reads the class list, class
 * id and message id from the launching intent; initView then binds the views and builds the
 * class-switch menu. loadData requests one page for the selected class and tab, and each response
 * passes through addData into showAttendance, which fills the statistics and appends rows.
 * Switching tab or class updates the shared selectedTab and selectedTeachingClass fields, then
 * clears the rows and refreshes. After the first non-empty response, a read-marking request is
 * sent once, guarded by messageRead.
 */
package com.zaltano.acc369school.ui.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding2.AttendanceActivityBinding;

import session.UserSession;

import popup.TeachingClassPopup;

import com.zaltano.acc369common.data.network.AttendanceApi;
import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.AttendanceStudentStatisticsInfo;
import com.zaltano.acc369common.model.bean.ResultAttendanceStudentInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarChoice;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivityNew;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterFilterTeachingClass;
import app.subject.UserManager;
import com.zaltano.framework.util.UrlHelper;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.List;

/**
 * @description 学生考勤详情
 */
public class AttendanceActivity extends BaseBindingXRecyclerViewActivityNew {

    /**
     * Class list from the "classBeans" extra; its first entry becomes the default selection, and a
     * popup menu is built only when it has more than one entry.
     */
    private List<TeachingClassBean> teachingClasses;
    /**
     * Fallback class id from the intent, used by ensureTeachingClass when no class is selected and
     * by markReadByClass.
     */
    private String teachingClassId;

    private String userId;
    /**
     * When non-empty, the read-marking request targets this single message instead of the whole
     * class.
     */
    private String messageId;

    /**
     * Created only in setupTeachingClassMenu, and only when there are two or more classes;
     * otherwise they stay null.
     */
    protected TeachingClassPopup teachingClassPopup;
    protected RAdapterFilterTeachingClass teachingClassAdapter;
    /**
     * Class whose attendance is requested; null until setupTeachingClassMenu or
     * ensureTeachingClass fills it.
     */
    private TeachingClassBean selectedTeachingClass;
    private TopbarChoice topBar;
    /**
     * Per-tab title, count and indicator views, assigned in bindViews and recoloured by
     * updateTabStyles.
     */
    private TextView atTabTitle;
    private TextView atCountText;
    private TextView abTabTitle;
    private TextView abCountText;
    private TextView laTabTitle;
    private TextView laCountText;
    private TextView leTabTitle;
    private TextView leCountText;
    private View atIndicator;
    private View abIndicator;
    private View laIndicator;
    private View leIndicator;
    private LinearLayout atTabLayout;
    private LinearLayout abTabLayout;
    private LinearLayout laTabLayout;
    private LinearLayout leTabLayout;
    /**
     * Summary layouts hidden on a class switch and shown again by showAttendance when a response
     * carries statistics.
     */
    private LinearLayout rateLayout;
    private LinearLayout abStatsLayout;
    private LinearLayout statsLayout;
    private RelativeLayout summaryLayout;

    /**
     * One of "at", "ab", "la" or "le"; sent as the filter argument of getStudentAttendanceList and
     * reset to "at" whenever the class changes.
     */
    private String selectedTab = "at";

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Registered here and unregistered in onDestroy, so class-list changes are caught for as
        // long as the screen exists.
        BroadcastHelper.registerReceiver(classListReceiver, "com.zaltano.appcommon.class_list_changed");

        // Unchecked cast of a serializable extra; yields null when the extra is absent, which
        // setupTeachingClassMenu handles through CollectionUtil.isEmpty.
        teachingClasses = (List<TeachingClassBean>)getIntent().getSerializableExtra("classBeans");
        teachingClassId = getIntent().getStringExtra("teachingClassId");
        // Session user id, passed to every attendance and message request.
        userId = UserSession.getInstance().getUserId();
        messageId = getIntent().getStringExtra("messageId");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.view_top_choice;
    }

    @Override
    protected void initView() {
        super.initView();

        // The recycler's own empty view is removed and the list kept visible; empty results are
        // instead routed through showEmptyView in loadData and showAttendance.
        mRecyclerView.setEmptyView(null);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The top bar must exist before setupTeachingClassMenu, which sets its title and menu
        // popup.
        topBar = (TopbarChoice) findViewById(R.id.top_bar);
        topBar.setBackOnclick(this);
        bindViews();
        setupTeachingClassMenu();
    }

    /**
     * Response hook for the list request; the cast relies on netHandler only delivering
     * ResultAttendanceStudentInfo here.
     */
    @Override
    public void addData(ModelInfo info) {
        showAttendance((ResultAttendanceStudentInfo) info);
    }

    /**
     * Set once the server confirms the read state; it keeps requestStudentAttendance from sending
     * again on later pages or refreshes. If the request fails or reports false, the flag stays
     * false and the next non-empty response tries again.
     */
    protected boolean messageRead = false;

    /**
     * Raw callback assigned to a typed field; onGetting and onError do nothing, so a failed
     * read-marking is silent.
     */
    ResponseCallback<ResultStateInfo> readStateCallback = new ResponseCallback()  {
        @Override
        public void onSuccess(int code, ModelInfo info) {
            handleReadState(code, (ResultStateInfo) info);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int code, ErrorInfo error) {

        }

        // On a true state, broadcasts "com.zaltano.appcommon.message.readed" so other screens can
        // update, then sets messageRead.
        public void handleReadState(int code, ResultStateInfo info) {
            if (info.result.state) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
                messageRead = true;
            }
        }
    };

    /**
     * Marks the related message read rather than loading attendance. With a messageId it reads
     * that one message; otherwise, with the intent's teachingClassId, it marks by class, passing
     * the fixed value "7". It does nothing when messageRead is already true or both ids are empty.
     */
    private void requestStudentAttendance() {
        if (!messageRead) {
            if (!TextUtils.isEmpty(messageId)) {
                MessageApi.getInstance().readMessage(mActivity, readStateCallback, userId, messageId, null);
            } else if (!TextUtils.isEmpty(teachingClassId)) {
                MessageApi.getInstance().markReadByClass(mActivity, readStateCallback, userId, "7", null, teachingClassId);
            }
        }
    }

    /**
     * Example: with three classes, the first is selected, titled and given a popup menu; with one
     * class it is only titled; with a null or empty list the menu is hidden and the selection
     * stays null, so loadData falls back to teachingClassId.
     */
    private void setupTeachingClassMenu() {
        if(!CollectionUtil.isEmpty(teachingClasses)){
            selectedTeachingClass = teachingClasses.get(0);
            topBar.setTitle(selectedTeachingClass.teachingClassName);
            if (teachingClasses.size() > 1) {
                topBar.showMenuIcon();
                teachingClassAdapter = new RAdapterFilterTeachingClass(this, teachingClasses);
                teachingClassPopup = new TeachingClassPopup(this, teachingClassAdapter, teachingClassSelectListener);
                topBar.setMenuPopup(teachingClassPopup);
            } else {
                topBar.hideMenuIcon();
            }
        } else {
            topBar.hideMenuIcon();
        }
    }

    /**
     * Compares references, so picking the current class does nothing. Any other pick hides the
     * summary until new statistics arrive, resets the tab to "at" and reloads.
     */
    PopupListener teachingClassSelectListener = new PopupListener(){
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
            if (teachingClasses.get(position) != selectedTeachingClass) {
                selectedTeachingClass = teachingClasses.get(position);
                topBar.setTitle(selectedTeachingClass.teachingClassName);

                summaryLayout.setVisibility(View.GONE);
                statsLayout.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
                abStatsLayout.setVisibility(View.GONE);

                selectedTab = "at";
                updateTabStyles(selectedTab);
                onRefresh();
            }
        }

        @Override
        public void onDismiss() {
            // Lets the top bar restore its menu icon state when the popup closes.
            topBar.onMenuDismiss();
        }
    };

    /**
     * Clears the accumulated rows so rows from the previous class or tab are not shown alongside
     * the new ones, since showAttendance only appends.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the views from the data binding; all four tabs share tabClickListener, which tells
     * them apart by the ids ll_at, ll_ab, ll_la and ll_le.
     */
    private void bindViews() {
        statsLayout = ((AttendanceActivityBinding)getContentViewBinding()).llStatistics;
        rateLayout = ((AttendanceActivityBinding)getContentViewBinding()).llAttendanceRate;
        abStatsLayout = ((AttendanceActivityBinding)getContentViewBinding()).llAttendanceCount;
        summaryLayout = ((AttendanceActivityBinding)getContentViewBinding()).rlStatistic;

        atTabLayout = ((AttendanceActivityBinding)getContentViewBinding()).llAt;
        atTabTitle = ((AttendanceActivityBinding)getContentViewBinding()).tvAtDesc;
        atCountText = ((AttendanceActivityBinding)getContentViewBinding()).tvAt;
        atIndicator = ((AttendanceActivityBinding)getContentViewBinding()).lineAt;
        atTabLayout.setOnClickListener(tabClickListener);

        abTabLayout = ((AttendanceActivityBinding)getContentViewBinding()).llAb;
        abTabTitle = ((AttendanceActivityBinding)getContentViewBinding()).tvAbDesc;
        abCountText = ((AttendanceActivityBinding)getContentViewBinding()).tvAb;
        abIndicator = ((AttendanceActivityBinding)getContentViewBinding()).lineAb;
        abTabLayout.setOnClickListener(tabClickListener);

        laTabLayout = ((AttendanceActivityBinding)getContentViewBinding()).llLa;
        laTabTitle = ((AttendanceActivityBinding)getContentViewBinding()).tvLaDesc;
        laCountText = ((AttendanceActivityBinding)getContentViewBinding()).tvLa;
        laIndicator = ((AttendanceActivityBinding)getContentViewBinding()).lineLa;
        laTabLayout.setOnClickListener(tabClickListener);

        leTabLayout = ((AttendanceActivityBinding)getContentViewBinding()).llLe;
        leTabTitle = ((AttendanceActivityBinding)getContentViewBinding()).tvLeDesc;
        leCountText = ((AttendanceActivityBinding)getContentViewBinding()).tvLe;
        leIndicator = ((AttendanceActivityBinding)getContentViewBinding()).lineLe;
        leTabLayout.setOnClickListener(tabClickListener);
    }

    /**
     * Clicking the active tab returns early, with no restyle or reload. The switch has no default,
     * so a view with another id falls through to restyle and refresh with the tab unchanged.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_at:
                    if (!"at".equals(selectedTab)) {
                        selectedTab = "at";
                    } else {
                        return;
                    }
                    break;
                case R.id.ll_ab:
                    if (!"ab".equals(selectedTab)) {
                        selectedTab = "ab";
                    } else {
                        return;
                    }
                    break;
                case R.id.ll_la:
                    if (!"la".equals(selectedTab)) {
                        selectedTab = "la";
                    } else {
                        return;
                    }
                    break;
                case R.id.ll_le:
                    if (!"le".equals(selectedTab)) {
                        selectedTab = "le";
                    } else {
                        return;
                    }
                    break;
            }
            updateTabStyles(selectedTab);
            onRefresh();
        }
    };

    /**
     * The chosen tab's title and count turn blue and its indicator shows; the other tabs turn grey
     * and their indicators go INVISIBLE, keeping their space. An empty or unknown value changes
     * nothing. The parameter shadows the field.
     */
    private void updateTabStyles(String selectedTab) {
        if (!TextUtils.isEmpty(selectedTab)) {
            switch (selectedTab) {
                case "at":
                    atTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    atCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    atIndicator.setVisibility(View.VISIBLE);
                    abTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abIndicator.setVisibility(View.INVISIBLE);
                    laTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laIndicator.setVisibility(View.INVISIBLE);
                    leTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leIndicator.setVisibility(View.INVISIBLE);
                    break;
                case "ab":
                    atTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atIndicator.setVisibility(View.INVISIBLE);
                    abTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    abCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    abIndicator.setVisibility(View.VISIBLE);
                    laTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laIndicator.setVisibility(View.INVISIBLE);
                    leTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leIndicator.setVisibility(View.INVISIBLE);
                    break;
                case "la":
                    atTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atIndicator.setVisibility(View.INVISIBLE);
                    abTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abIndicator.setVisibility(View.INVISIBLE);
                    laTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    laCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    laIndicator.setVisibility(View.VISIBLE);
                    leTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    leIndicator.setVisibility(View.INVISIBLE);
                    break;
                case "le":
                    atTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    atIndicator.setVisibility(View.INVISIBLE);
                    abTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    abIndicator.setVisibility(View.INVISIBLE);
                    laTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
                    laIndicator.setVisibility(View.INVISIBLE);
                    leTabTitle.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    leCountText.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
                    leIndicator.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Requests page mPage of size sPageSize for the selected class and tab; the last argument is
     * true only for the first page. Without a resolved class it shows the empty view.
     */
    @Override
    protected void loadData() {
        ensureTeachingClass();
        if (selectedTeachingClass != null) {
            AttendanceApi.getInstance().getStudentAttendanceList(this, netHandler, userId, selectedTeachingClass.teachingClassId, selectedTab, mPage, sPageSize, mPage == 1);
        } else {
            showEmptyView();
        }
    }

    /**
     * Three cases: a class already selected leaves everything as is; no selection and no id shows
     * the error view; no selection but an id looks the class up through UserManager and uses it
     * directly for the title.
     */
    protected void ensureTeachingClass() {
        if (selectedTeachingClass == null && TextUtils.isEmpty(teachingClassId)) {
            showErrorView();
        } else if (selectedTeachingClass == null) {
            selectedTeachingClass = UserManager.getInstance().getTeachingClassById(teachingClassId);
            topBar.setTitle(selectedTeachingClass.teachingClassName);
        }
    }

    /**
     * Left empty, so no refresh mode is configured here.
     */
    @Override
    protected void setRefreshMode() {
    }

    /**
     * The base class takes its swipe layout and list from the data binding.
     */
    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return ((AttendanceActivityBinding)getContentViewBinding()).swipeRefreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return ((AttendanceActivityBinding)getContentViewBinding()).recyclerview;
    }

    /**
     * Rows use the adapter_attendance layout inside a BaseRecyclerAdapter, with 46 passed as
     * given.
     */
    @Override
    protected RecyclerView.Adapter setAdapter(List stus) {
        return new BaseRecyclerAdapter<>(this, stus, R.layout.adapter_attendance, 46);
    }

    /**
     * mTotal is updated before the emptiness check, so even an empty page sets it. The empty view
     * is shown only when both the statistics and the list are absent. Otherwise the read-marking
     * runs and rows are appended, not replaced.
     */
    public void showAttendance(ResultAttendanceStudentInfo info) {
        mTotal = info.result.total;
        if (info.result.studentAttendanceData == null && CollectionUtil.isEmpty(info.result.list)) {
            showEmptyView();
        } else {
            requestStudentAttendance();
            if (info.result.studentAttendanceData!= null) {
                AttendanceStudentStatisticsInfo statistic = info.result.studentAttendanceData;
                // Re-shows the four layouts hidden on a class switch. The rate is atRate times 100
                // with no decimals plus "%", so 0.9 gives 90.0 and then "90%". The total count
                // shows attSum as plain text.
                statsLayout.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                abStatsLayout.setVisibility(View.VISIBLE);
                summaryLayout.setVisibility(View.VISIBLE);

                ((AttendanceActivityBinding)getContentViewBinding()).tvAttendanceRate.setText(UrlHelper.formatNumber(statistic.atRate * 100.0, 0) + "%");
                ((AttendanceActivityBinding)getContentViewBinding()).tvAttendanceCount.setText("" + statistic.attSum);
                // Each tab's count is wrapped as, for example, atSum 12 giving "(12次)".
                atCountText.setText("(" + statistic.atSum +"次)");
                abCountText.setText("(" + statistic.abSum +"次)");
                laCountText.setText("(" + statistic.laSum +"次)");
                leCountText.setText("(" + statistic.leSum +"次)");
            }
            if (!CollectionUtil.isEmpty(info.result.list)) {
                mDataList.addAll(info.result.list);
            }
        }
    }

    /**
     * Only the class-list-changed action is handled. A "code" extra of 1 shows the error view; any
     * other value, including a missing extra (read as 0), reloads with the current selection.
     */
    private BroadcastReceiver classListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltano.appcommon.class_list_changed":
                    if (intent.getIntExtra("code", 0) == 1) {
                        showErrorView();
                    } else {
                        loadData();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initParams, so the receiver no longer calls into this
        // activity once it is destroyed.
        BroadcastHelper.unregisterReceiver(classListReceiver);
    }
}
