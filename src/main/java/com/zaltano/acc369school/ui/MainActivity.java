/*
 * Main screen: a bottom FragmentTabHost plus an end-side drawer listing the user's teaching
 * classes. The full version has five tabs and the other four; the first tab's fragment always
 * comes from TeachingClassRouter. refreshClasses copies the cached class list from UserManager,
 * restores the selected class by id, and passes it to switchClass. switchClass saves the
 * selection, highlights it in the drawer and broadcasts "switch_class" to other listeners. Local
 * broadcasts let other screens pick a class, jump to a tab by fragment class, or force a reload. A
 * tab jump that arrives after onSaveInstanceState is queued in pendingTab and applied in onResume.
 */
package com.zaltano.acc369school.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import util.AppManager;
import util.ToastUtil;

import app.subject.QuestionTypeCacheManager;
import app.subject.UserManager;

import session.DefaultTeachingClassFactory;
import session.UserSession;

import live.LiveSdkHelper;

import app.databinding2.ActivityBottomTabFragmentBinding;
import app.databinding2.ActivityMainBinding;

import com.MyApplication;
import com.tencent.ilivesdk.ILiveSDK;
import com.zaltano.acc369common.global.GlobalConfig;
import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.adapter.RecyclerAdapterTeachingClass;
import com.zaltano.acc369school.ui.course.CourseListFragment;
import com.zaltano.acc369school.ui.curriculumTable.CurriculumTableFragment;
import com.zaltano.acc369school.ui.message.MessageTypeListFragment;
import com.zaltano.acc369school.ui.teachingClass.AddTeachingClassActivity;
import com.zaltano.acc369school.ui.user.MeFragment;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;
import subject.LaunchDataManager;
import com.zaltano.framework.view.recyclerview.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import navigation.AppNavigator;
import navigation.TeachingClassRouter;

public class MainActivity extends CheckVersionActivity<ActivityMainBinding> {

    /**
     *
     * 连续按返回键退出应用程序的间隔时间
     */
    private static final long BACK_PRESS_INTERVAL = 2000;
    /**
     *
     * 连续按返回键退出应用程序的上次时间，默认为负数，如果取值为负数表示用户未曾有过连续两次点击的实际
     */
    private long lastBackPressTime = -1;
    protected FragmentTabHost tabHost;
    /**
     * The index into this array is also the tab tag ("0", "1", ...) and the index into tabTitles
     * and tabIcons. The three arrays are filled together in initParams and must keep the same
     * length and order.
     */
    public Class[] fragmentClasses;


    private String[] tabTitles;

    private int[] tabIcons;

    private DrawerLayout drawerLayout;

    private FrameLayout tabContainer;

    private RecyclerView classRecyclerView;

    private RecyclerView.Adapter classAdapter;

    /**
     * This same list instance is given to the drawer adapter and returned by getTeachingClasses.
     * refreshClasses therefore clears and refills it in place rather than replacing it.
     */
    private List<TeachingClassBean> teachingClasses = new ArrayList<>();
    private TeachingClassBean currentClass = null;
    /**
     * True from onSaveInstanceState until the next onResume; while true, tab jumps requested by
     * broadcast are queued instead of applied.
     */
    private boolean stateSaved = false;
    /**
     * -1 means no queued tab. Any tab change clears it, and onResume applies it otherwise.
     */
    private int pendingTab = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTopbarViewId() {
        // Zero means this screen has no top bar.
        return 0;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // The super call sets activity, which the layout manager, the divider and the add-class
        // listener use later.
        super.initParams(bundle);
        // Cleared again in onDestroy.
        SchoolApplication.getInstance().setInitialized(true);
        QuestionTypeCacheManager.getInstance().init();
        if (GlobalConfig.isFullVersion()) {
            fragmentClasses = new Class[]{
                    TeachingClassRouter.getFragmentClass(),
                    CurriculumTableFragment.class,
                    CourseListFragment.class,
                    MessageTypeListFragment.class,
                    MeFragment.class};
            tabTitles = new String[]{
                    getResources().getString(R.string._study),
                    getResources().getString(R.string.curriculum_table),
                    getResources().getString(R.string.discover),
                    getResources().getString(R.string._message),
                    getResources().getString(R.string._mine)};
            tabIcons = new int[]{
                    R.drawable.selector_bottom_tab_class,
                    R.drawable.selector_bottom_tab_curriculum_table,
                    R.drawable.selector_bottom_tab_discover,
                    R.drawable.selector_bottom_tab_message,
                    R.drawable.selector_bottom_tab_mine};
        } else {
            fragmentClasses = new Class[]{
                    TeachingClassRouter.getFragmentClass(),
                    CurriculumTableFragment.class,
                    MessageTypeListFragment.class,
                    MeFragment.class};
            tabTitles = new String[]{
                    getResources().getString(R.string._study),
                    getResources().getString(R.string.curriculum_table),
                    getResources().getString(R.string._message),
                    getResources().getString(R.string._mine)};
            tabIcons = new int[]{
                    R.drawable.selector_bottom_tab_class,
                    R.drawable.selector_bottom_tab_curriculum_table,
                    R.drawable.selector_bottom_tab_message,
                    R.drawable.selector_bottom_tab_mine};
        }


        // Restored before initView builds the adapter, so the drawer starts with the saved class
        // highlighted.
        currentClass = new DefaultTeachingClassFactory().getSavedClass();
        // All three actions go to one receiver, which onDestroy unregisters.
        BroadcastHelper.register(classReceiver, "com.zaltano.appcommon.switch_class_for_main_activity");
        BroadcastHelper.register(classReceiver, "com.zaltano.appcommon.switch_module_for_main_activity");
        BroadcastHelper.register(classReceiver, "com.zaltano.appcommon.class_list_changed");

        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        drawerLayout = getContentViewBinding().drawerLayout;
        tabContainer = getContentViewBinding().flContent;
        classRecyclerView = getContentViewBinding().recyclerViewMenu;

        ActivityBottomTabFragmentBinding tabFragmentBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_bottom_tab_fragment, tabContainer, true);
        tabHost = tabFragmentBinding.tabHost;

        // setup must run before addTab, so the host knows its fragment manager and content
        // container.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        for (int i = 0; i < fragmentClasses.length; i++) {
            // The tag is the index as a string, which onTabChanged compares against "0".
            TabHost.TabSpec tab1 = tabHost.newTabSpec("" + i).setIndicator(getTabView(i));
            // Arguments are built once here. Only tab 0 gets the current class, and only when the
            // class list is non-empty at this moment.
            tabHost.addTab(tab1, fragmentClasses[i], getTabArguments(i));
        }
        tabHost.getTabWidget().setStripEnabled(false);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Any real tab change drops a queued jump, so a stale pendingTab is not applied
                // later in onResume.
                pendingTab = -1;
                switch (tabId) {
                    case "0":
                        // The class drawer can be opened only on the first tab; on other tabs it
                        // is locked closed.
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        if (CollectionUtil.isEmpty(teachingClasses)) {
                            // Entering the class tab with an empty list triggers a reload from the
                            // cached teaching list.
                            refreshClasses();
                        }
                        break;
                    default:
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        });

        initClassLayoutManager();
        classAdapter = createClassAdapter(teachingClasses);
        classRecyclerView.setAdapter(classAdapter);
        addClassDivider();
        getContentViewBinding().setClickListener(addClassClickListener);

        if (!GlobalConfig.isFullVersion()) {
            // In the non-full version the image shows only when the session flag is "is"; the full
            // version always shows it.
            if ("is".equals(UserSession.getInstance().getShowFlag())) {
                getContentViewBinding().imageView.setVisibility(View.VISIBLE);
            } else {
                getContentViewBinding().imageView.setVisibility(View.GONE);
            }
        } else {
            getContentViewBinding().imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-initializes the live SDK whenever it has no AV context on start.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            LiveSdkHelper.init(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the class list only when UserManager flags that it changed.
        if (UserManager.getInstance().needsRefresh()) {
            refreshClasses();
        }
        NetworkUtils.checkNetwork();

        // Restoring the flag first lets later jumps apply directly. The queued tab is then shown,
        // and the resulting tab change resets pendingTab.
        stateSaved = false;
        if (tabHost != null && pendingTab != -1) {
            tabHost.setCurrentTab(pendingTab);
        }
    }


    private View getTabView(int index) {
        // Builds one tab indicator from view_tab_item; index must be valid for both tabTitles and
        // tabIcons.
        View view = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab_item);
        ImageView tabImageView = (ImageView) view.findViewById(R.id.iv_tab_item);
        tabTextView.setText(tabTitles[index]);
        tabImageView.setImageResource(tabIcons[index]);
        return view;

    }

    /**
     * Overridable, but switchClass casts the adapter to RecyclerAdapterTeachingClass, so an
     * override must return that type or a subclass of it.
     */
    protected RecyclerView.Adapter createClassAdapter(List<TeachingClassBean> teachingClasses) {
        return new RecyclerAdapterTeachingClass(teachingClasses, classItemClickListener, currentClass);
    }


    protected void initClassLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classRecyclerView.setLayoutManager(layoutManager);
    }

    protected void addClassDivider() {
        classRecyclerView.addItemDecoration(new RecyclerViewDivider(activity));
    }

    protected Bundle getTabArguments(int index) {
        Bundle bundle = new Bundle();
        // Only the class tab receives arguments; the other tabs get an empty bundle.
        switch (index) {
            case 0:
                if (!CollectionUtil.isEmpty(teachingClasses)) {
                    bundle.putSerializable("classBean", currentClass);
                }
                break;
            default:
                break;
        }
        return bundle;
    }

    @Override
    protected void loadData() {
        // The super call runs the version check first, and may skip it if a reply already arrived.
        super.loadData();
        refreshClasses();
    }

    public void refreshClasses() {
        // If the cache is null or empty, the current list stays as it is. switchClass still runs
        // for any current class, so it is saved and broadcast again.
        ResultTeachingList.Result info = UserManager.getInstance().getTeachingList();
        if (null != info && !CollectionUtil.isEmpty(info.list)) {
            teachingClasses.clear();
            teachingClasses.addAll(info.list);
            classAdapter.notifyDataSetChanged();
            if (null == currentClass) {
                // With no saved class, the first class in the list becomes current.
                currentClass = teachingClasses.get(0);
            } else {
                // Matching by teachingClassId replaces the old object with its reloaded copy. For
                // example, a saved class B in a new list [A, B] becomes the new B. If nothing
                // matches, the old object stays current.
                for (TeachingClassBean classBean : teachingClasses) {
                    if (classBean.teachingClassId.equals(currentClass.teachingClassId)) {
                        currentClass = classBean;
                        break;
                    }
                }
            }
        }


        if (null != currentClass) {
            switchClass(currentClass);
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }


    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }


    View.OnClickListener classItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag is read as an int position. Positions outside the list are ignored,
            // and the drawer stays open.
            final int tag = (int) v.getTag();
            if (tag >= 0 && tag < teachingClasses.size()) {
                drawerLayout.closeDrawer(Gravity.END);
                switchClass(teachingClasses.get(tag));
            }
        }
    };

    View.OnClickListener addClassClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, AddTeachingClassActivity.class);
            // Request code 1 is sent, but onActivityResult acts on result code 1 alone.
            startActivityForResult(intent, 1);
        }
    };

    private void switchClass(TeachingClassBean classBean) {
        // Stores the field, persists the choice, and moves the drawer highlight. It then
        // broadcasts the class under "classBean" on the application's local broadcast manager.
        currentClass = classBean;
        new DefaultTeachingClassFactory().saveClass(classBean);
        ((RecyclerAdapterTeachingClass) classAdapter).setSelectedClass(classBean);
        Intent intent = new Intent("com.zaltano.appcommon.switch_class");
        intent.putExtra("classBean", classBean);
        MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(intent);
    }

    private BroadcastReceiver classReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltano.appcommon.switch_class_for_main_activity".equals(action)) {
                // The switch happens only when the id is non-empty and matches a class in the
                // current list; otherwise the broadcast is ignored.
                String classId = intent.getStringExtra("teachingClassId");
                if (!TextUtils.isEmpty(classId) && !CollectionUtil.isEmpty(teachingClasses)) {
                    for (TeachingClassBean teachingClass : teachingClasses) {
                        if (teachingClass.teachingClassId.equals(classId)) {
                            switchClass(teachingClass);
                            break;
                        }
                    }
                }
            } else if ("com.zaltano.appcommon.switch_module_for_main_activity".equals(action)) {
                // A missing module class leaves index at 0, so the first tab is chosen.
                Class clazz = (Class) intent.getSerializableExtra("module");
                int index = 0;
                if(null != clazz && null != fragmentClasses){
                    // 未找到时 index 停在 fragmentClasses.length
                    for (; index < fragmentClasses.length; index++) {
                        if(clazz == fragmentClasses[index]){
                            break;
                        }
                    }
                }
                // Changing tabs after state is saved is deferred; onResume applies the queued
                // index.
                if (stateSaved) {
                    pendingTab = index;
                } else {
                    tabHost.setCurrentTab(index);
                }

            } else if ("com.zaltano.appcommon.class_list_changed".equals(action)) {
                // A missing code reads as 0. Only code 0 reloads, through loadData, so the version
                // check can run again as well.
                int code = intent.getIntExtra("code", 0);
                if (0 == code) {
                    loadData();
                }
            }
        }
    };


    @Override
    public void onBackPressed() {
        // For example, with lastBackPressTime -1, a press at 10000 ms shows the toast and stores
        // 10000. A second press at 11500 ms is 1500 ms later, below 2000, so the app exits.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime >= BACK_PRESS_INTERVAL) {
            // 如果两次按键时间间隔不小于2000毫秒，则不退出
            lastBackPressTime = currentTime;// 更新lastBackPressTime
            ToastUtil.show(getApplicationContext(), R.string.exit_acc369_school);// 提示用户退出
        } else {
            // 如果两次按键时间间隔小于2000毫秒，则退出应用程序
            AppManager.getInstance().finishAllActivities();
            // The navigator is released after all activities are asked to finish and before the
            // default back handling closes this one.
            AppNavigator.release();
            super.onBackPressed();

        }
    }

    public List<TeachingClassBean> getTeachingClasses() {
        return teachingClasses;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the super call, when fragment transactions would follow saved state; see
        // pendingTab.
        stateSaved = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result code 1 restarts the launch data manager and reloads the
        // class list.
        if (1 == resultCode) {
            LaunchDataManager.getInstance().start();
            refreshClasses();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initParams.
        AppManager.getInstance().removeActivity(this);
        BroadcastHelper.unregister(classReceiver);
        SchoolApplication.getInstance().setInitialized(false);
        super.onDestroy();
    }
}
