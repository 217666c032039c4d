/*
 * Shows the user's classes and lets users of type "is" open JoinClassActivity. requestData fetches
 * the classes through ClassApi with the session token. The callback refills the shared classes
 * list in place and notifies the adapter, and an observer on that adapter toggles an empty-state
 * tip. A 202 result from the join screen triggers a new fetch, and every result code is passed on
 * to this activity's own caller.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import util.LoadingDialogUtil;

import session.UserSession;

import com.zaltano.acc369common.data.network.ClassApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ClassWrapBean;
import com.zaltano.acc369common.model.bean.ResultClassesInfo;
import com.zaltano.acc369common.ui.base.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.ClassListAdapter;

import titlebar.TitleBarUtil;

import tipview.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends YsActivity implements View.OnClickListener {

    /**
     * Self reference used as the context inside the anonymous callbacks.
     */
    private Activity activity;

    private ListView classListView;

    private BaseAdapter adapter;

    /**
     * This exact list is handed to the adapter, so it must be changed in place and not reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<ClassWrapBean> classes = new ArrayList<>();

    private String userType;

    private TextView joinClassText;

    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    /**
     * 初始化参数
     */
    @Override
    protected void initData() {
        activity = this;
        token = UserSession.getInstance().getToken();
        // Decides whether the join-class entry is shown in initTitleBar.
        userType = UserSession.getInstance().getUserType();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void setupViews() {
        joinClassText = (TextView) findViewById(R.id.tv_join_class);
        classListView = (ListView) findViewById(R.id.lv_list);
        adapter = new ClassListAdapter(this, classes);
        classListView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy; every notifyDataSetChanged on the adapter
        // runs adapterObserver.
        adapter.registerDataSetObserver(adapterObserver);
        joinClassText.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        TitleBarUtil.showBackButton(this);
        TitleBarUtil.setTitle(this, R.string._class);
        TitleBarUtil.hideRightButton(this);

        // The constant goes first so a null user type falls to the hidden branch instead of
        // throwing; only the exact value "is" shows the entry.
        if ("is".equals(userType)) {
            joinClassText.setVisibility(View.VISIBLE);
        } else {
            joinClassText.setVisibility(View.GONE);
        }
    }

    /**
     * 获取界面数据
     */
    @Override
    protected void requestData() {
        ClassApi.getInstance().getClassList(this, classesCallback, token, false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the observer no longer runs once the activity is
        // torn down.
        adapter.unregisterDataSetObserver(adapterObserver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join_class:
                // onActivityResult checks only the result code, not this 103 request code.
                startActivityForResult(new Intent(activity, JoinClassActivity.class), 103);
                break;
            default:
                break;
        }
    }

    /**
     * 班级列表结果回调
     */
    ResponseCallback<ResultClassesInfo> classesCallback = new ResponseCallback<ResultClassesInfo>() {
        @Override
        public void onSuccess(int requestCode, ModelInfo resultInfo) {
            onClassesResult(requestCode, (ResultClassesInfo) resultInfo);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(activity, R.string.loading);
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            LoadingDialogUtil.dismiss();
            error.processErrorCode(activity);
        }

        public void onClassesResult(int requestCode, ResultClassesInfo result) {
            LoadingDialogUtil.dismiss();
            // The list is cleared and refilled, and then notify triggers adapterObserver. An empty
            // server list therefore shows the not-joined tip.
            classes.clear();
            classes.addAll(result.result.list);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 适配器数据变化监听
     */
    DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // isEmpty reflects the adapter's count, which comes from the shared classes list.
            if (adapter.isEmpty()) {
                EmptyViewHelper.showEmptyTip(activity, R.string.not_join_class);
            } else {
                EmptyViewHelper.hideEmptyTip(activity);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the code JoinClassActivity sets after a successful join, so the list is fetched
        // again to include the new class.
        if (resultCode == 202) {
            requestData();
        }
        // Passes every result code upward; for example, a successful join's 202 reaches this
        // activity's caller, while backing out of the join screen passes RESULT_CANCELED.
        setResult(resultCode);
    }
}
