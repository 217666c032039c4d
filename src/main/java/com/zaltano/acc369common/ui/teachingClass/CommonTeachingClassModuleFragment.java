/*
 * Builds the class home for one TeachingClassBean and keeps it current. initParams picks the
 * class. initView wires the toolbar, the RecyclerView adapter over typeInfoList and bannerList,
 * pull-to-refresh and two broadcast receivers. loadData then either asks once for the class list,
 * shows the empty view, or requests banners and messages. The callbacks refill bannerList and
 * rebuild typeInfoList and tell the adapter. Every callback and receiver leads back to loadData or
 * loadMessages, and the callbacks drop results once the fragment is no longer added.
 */
package com.zaltano.acc369common.ui.teachingClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.subject.UserManager;
import session.DefaultTeachingClassFactory;
import session.UserSession;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ClassApi;
import com.zaltano.acc369common.data.network.HomeApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ResultBannerList;
import com.zaltano.acc369common.model.bean.BannerInfoBean;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.adapter.RAdapterTeachingClassModule;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.acc369common.ui.message.MessageListApi;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBarUtil;

/**
 * Class home: the current class (argument "classBean", else the saved class, else the user's first
 * class) with the module grid and banners on top and the class's latest messages below. The app's
 * subclass supplies the modules (createTypeInfo) and what the clicks do. Switching the class
 * (broadcast switch_class) or reading messages reloads it; with no class the empty view shows.
 */
public abstract class CommonTeachingClassModuleFragment<B extends ViewDataBinding> extends YsDataBindingFragment<B> implements View.OnClickListener {

    /**
     * Number of latest messages shown before the "look more" row.
     */
    protected static final int MESSAGE_COUNT = 5;

    /**
     * A row of the class home: 0 the header (info is the module list), 2 the "no message" row,
     * 3 a message (info is the MessageInfo), 4 the "look more" row.
     */
    public static class TypeInfo {
        /**
         * One of the row kinds listed above; getLayout maps it to a layout.
         */
        private int type;
        /**
         * Row payload, cast by whoever reads it; null for the no-message and look-more rows.
         */
        private Object info;

        public TypeInfo(int type, Object info) {
            this.type = type;
            this.info = info;
        }

        public int getType() {
            return type;
        }

        public Object getInfo() {
            return info;
        }

        /**
         * Type 2 has no case of its own and, like any unknown type, gets the default row layout.
         */
        public static int getLayout(int type) {
            switch (type) {
                case 0:
                    return R.layout.view_teaching_class_module_header;
                case 3:
                    return R.layout.view_teaching_module_message_item;
                case 4:
                    return R.layout.view_teaching_message_lookmore_item;
                default:
                    return R.layout.adapter_news_type_none;
            }
        }
    }

    /**
     * The two parts of the class home, each with its content view.
     */
    public static class CommonBinding {
        public final Part layoutModule;
        public final Part layoutMessage;

        /**
         * Both parts wrap views already found in the content layout: module is the
         * SwipeRefreshLayout and message is the RecyclerView (see initView).
         */
        CommonBinding(View module, View message) {
            layoutModule = new Part(module);
            layoutMessage = new Part(message);
        }
    }

    public static class Part {
        public final View content;

        Part(View content) {
            this.content = content;
        }
    }

    /**
     * The class on show; while it stays null, loadData ends at the empty view.
     */
    protected TeachingClassBean classBean;
    /**
     * Rows of the list: index 0 is the header from createTypeInfo, and message rows follow it.
     */
    protected List<TypeInfo> typeInfoList = new ArrayList<>();
    protected List<BannerInfoBean> bannerList = new ArrayList<>();
    protected RAdapterTeachingClassModule adapter;
    private CommonBinding commonBinding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Session token, read once in initParams and sent with every request.
     */
    private String token;
    /**
     * Set once the class list has been requested, so a user with no class does not trigger the
     * request on every load; cleared in onActivityResult.
     */
    private boolean classListRequested;

    /**
     * Builds the header row (type 0); called in initView, and again if the list is empty when
     * messages arrive.
     */
    protected abstract TypeInfo createTypeInfo();

    protected abstract View.OnClickListener getModuleClickListener();

    protected abstract View.OnClickListener getMessageClickListener();

    protected abstract View.OnClickListener getTopbarClickListener();

    protected abstract void onTopbarLeftClick();

    protected abstract void onTopbarRightClick();

    /**
     * Required by View.OnClickListener; does nothing here.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_teaching_class_module;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    public B getContentBinding() {
        return getContentViewBinding();
    }

    public CommonBinding getCommonBinding() {
        return commonBinding;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        token = UserSession.getInstance().getToken();
        if (getArguments() != null) {
            // A class passed in the arguments wins over the saved or cached one.
            classBean = (TeachingClassBean) getArguments().getSerializable("classBean");
        }
        if (classBean == null) {
            classBean = findDefaultClass();
        }
    }

    /**
     * The saved class, else the first of the user's classes; null when the user has none.
     */
    protected TeachingClassBean findDefaultClass() {
        // A saved class counts only when it has a teachingClassId.
        TeachingClassBean saved = new DefaultTeachingClassFactory().getSavedClass();
        if (saved != null && saved.teachingClassId != null) {
            return saved;
        }
        ResultTeachingList.Result info = UserManager.getInstance().getTeachingList();
        // Falls back to the cached class list in UserManager; nothing is requested from the server
        // here.
        if (info != null && !CollectionUtil.isEmpty(info.list)) {
            return info.list.get(0);
        }
        return null;
    }

    @Override
    protected void initView(View rootView) {
        View contentRoot = getContentViewBinding().getRoot();
        swipeRefreshLayout = (SwipeRefreshLayout) contentRoot.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) contentRoot.findViewById(R.id.recyclerview);
        commonBinding = new CommonBinding(swipeRefreshLayout, recyclerView);
        // Passes this fragment and the two texts of the no-class state to the layout by raw
        // binding variable id.
        getContentViewBinding().setVariable(16, this);
        getContentViewBinding().setVariable(40, "你还没有加入任何班级哦~");
        getContentViewBinding().setVariable(39, "加入班级");

        View toolbar = getToolbarView();
        TextView leftText = (TextView) toolbar.findViewById(R.id.tv_left);
        leftText.setText("刷新");
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopbarLeftClick();
            }
        });
        // The right text button is hidden and the iv_right icon is shown in its place.
        TitleBarUtil.hideRightButton(toolbar);
        View rightIcon = toolbar.findViewById(R.id.iv_right);
        ((android.widget.ImageView) rightIcon).setImageResource(R.drawable.ic_show_more);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopbarRightClick();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Its own pull refresh and load more are turned off; refresh comes from the
        // SwipeRefreshLayout, and only one page of messages is loaded.
        if (recyclerView instanceof com.zaltano.framework.view.recyclerview.XRecyclerView) {
            ((com.zaltano.framework.view.recyclerview.XRecyclerView) recyclerView).setPullRefreshEnabled(false);
            ((com.zaltano.framework.view.recyclerview.XRecyclerView) recyclerView).setLoadingMoreEnabled(false);
        }
        // The header is added before the adapter is built, so it is row 0 from the first layout.
        typeInfoList.add(createTypeInfo());
        adapter = new RAdapterTeachingClassModule(mActivity, typeInfoList, bannerList, getModuleClickListener(),
                getMessageClickListener(), getTopbarClickListener());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Registered here and unregistered in onDestroyView, so the receivers live as long as the
        // view.
        BroadcastHelper.register(classReceiver, "com.zaltano.appcommon.switch_class");
        BroadcastHelper.register(messageReceiver, "com.zaltano.appcommon.message.readed");
    }

    @Override
    protected void loadData() {
        // loadData is re-entered from refresh, the callbacks and the receivers. It first finds a
        // class; if there is still none and the list was not yet asked for, it requests the list
        // and stops. If there is still none after that, the empty view shows; otherwise banners
        // and messages load. Example: a new user with no cached class requests the list once,
        // classListCallback calls back here, and with no class the empty view shows.
        if (classBean == null) {
            classBean = findDefaultClass();
        }
        if (classBean == null && !classListRequested) {
            // No class cached: ask the server for the user's classes once.
            classListRequested = true;
            ClassApi.getInstance().requestClassList(mActivity, classListCallback, token);
            return;
        }
        // A class without a teachingClassId is treated like no class.
        if (classBean == null || classBean.teachingClassId == null) {
            // Ends any pull-to-refresh spinner, since no message request will end it here.
            swipeRefreshLayout.setRefreshing(false);
            TitleBarUtil.setTitle(getToolbarView(), "我的班级");
            showEmptyView();
            return;
        }
        TitleBarUtil.setTitle(getToolbarView(), classBean.teachingClassName);
        showContentView();
        // Banners are requested by the class's organId; the other arguments go to the banner api
        // as they stand.
        HomeApi.getInstance().requestBannerList(mActivity, bannerCallback, token, classBean.organId, "app_teaching_class_index_student", true);
        loadMessages();
    }

    protected void loadMessages() {
        // Asks only for the first page of MESSAGE_COUNT messages of this class.
        MessageListApi.getInstance().getMessageList(mActivity, messageCallback, token, null, classBean.teachingClassId, 1, MESSAGE_COUNT);
    }

    /**
     * Makes both parts visible and hides every other child of the content root, so the empty view
     * cannot stay on top after a class is found.
     */
    @Override
    public void showContentView() {
        super.showContentView();
        commonBinding.layoutModule.content.setVisibility(View.VISIBLE);
        commonBinding.layoutMessage.content.setVisibility(View.VISIBLE);
        // The other child of the content layout is the included empty view.
        ViewGroup contentRoot = (ViewGroup) getContentViewBinding().getRoot();
        for (int i = 0; i < contentRoot.getChildCount(); i++) {
            View child = contentRoot.getChildAt(i);
            if (child != swipeRefreshLayout) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the list to UserManager, then runs loadData again whether the request failed or not.
     * classListRequested stays true, so that second pass ends at the empty view or the class,
     * never at another request.
     */
    private ResponseCallback<ResultTeachingList> classListCallback = new ResponseCallback<ResultTeachingList>() {
        @Override
        public void onSuccess(int tag, ResultTeachingList result) {
            if (result.result != null) {
                UserManager.getInstance().saveTeachingList(result.result);
                if (!CollectionUtil.isEmpty(result.result.list)) {
                    // The main screen's drawer reloads its list on this broadcast.
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.class_list_changed"));
                }
            }
            // A result that arrives after the fragment left its activity is not shown.
            if (isAdded()) {
                loadData();
            }
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            if (isAdded()) {
                loadData();
            }
        }
    };

    private ResponseCallback<ResultBannerList> bannerCallback = new ResponseCallback<ResultBannerList>() {
        @Override
        public void onSuccess(int tag, ResultBannerList result) {
            if (!isAdded()) {
                return;
            }
            // Banners are replaced, not appended; an empty result clears them.
            bannerList.clear();
            if (result.result != null && !CollectionUtil.isEmpty(result.result.list)) {
                bannerList.addAll(result.result.list);
            }
            adapter.setBanners(bannerList);
        }
    };

    private ResponseCallback<MessageListApi.ResultMessageList> messageCallback = new ResponseCallback<MessageListApi.ResultMessageList>() {
        @Override
        public void onSuccess(int tag, MessageListApi.ResultMessageList result) {
            if (!isAdded()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            // Keeps the existing header row and rebuilds every row after it.
            TypeInfo header = typeInfoList.isEmpty() ? createTypeInfo() : typeInfoList.get(0);
            typeInfoList.clear();
            typeInfoList.add(header);
            List<MessageInfo> list = result.result == null ? null : result.result.list;
            if (CollectionUtil.isEmpty(list)) {
                // No messages gives a single type 2 row.
                typeInfoList.add(new TypeInfo(2, null));
            } else {
                for (MessageInfo info : list) {
                    typeInfoList.add(new TypeInfo(3, info));
                }
                // The look-more row shows when the server holds more than was returned: total 12
                // with 5 returned adds a type 4 row; total 5 with 5 returned does not.
                if (result.result.total > list.size()) {
                    typeInfoList.add(new TypeInfo(4, null));
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            if (!isAdded()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            // Stops the spinner and leaves the error to ErrorInfo; the rows already shown stay.
            errorInfo.processErrorCode(mActivity);
        }
    };

    private BroadcastReceiver classReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch without a classBean extra is ignored.
            TeachingClassBean bean = (TeachingClassBean) intent.getSerializableExtra("classBean");
            if (bean != null) {
                classBean = bean;
                loadData();
            }
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only the messages, and only while a usable class is shown.
            if (classBean != null && classBean.teachingClassId != null) {
                loadMessages();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A class was joined from the empty view: take the new class list.
        if (resultCode == 1 && classBean == null) {
            // Allows loadData to request the class list again.
            classListRequested = false;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView.
        BroadcastHelper.unregister(classReceiver);
        BroadcastHelper.unregister(messageReceiver);
        super.onDestroyView();
    }
}
