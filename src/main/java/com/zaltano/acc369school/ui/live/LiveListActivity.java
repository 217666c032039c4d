/*
 * Lists live sessions for the current user and opens the one chosen. loadData requests one page
 * through the base activity's netHandler and shows a loading dialog, which is released in
 * onDestroy. A click either opens the session's recorded videos or joins it as a student. Any
 * return from a started activity reloads the list.
 */
package com.zaltano.acc369school.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import util.ToastUtil;

import session.UserSession;

import util.LoadingDialogUtil;

import navigation.AppNavigator;

import com.zaltano.acc369common.data.network.LiveApi;
import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.ui.live.CommonLiveListActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.adapter.RAdapterLiveItem;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends CommonLiveListActivity {


    private LoadingDialogUtil loadingHelper;

    @Override
    protected void initParams(Bundle data) {
        super.initParams(data);
        loadingHelper = new LoadingDialogUtil(mActivity, null);
    }

    @Override
    protected void loadData() {
        final String sUserId = UserSession.getInstance().getUserId();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Uses the base class's query, page number and page size; when offline, only the error
            // view is shown.
            LiveApi.getInstance().getLiveList(this, netHandler, sUserId, mQueryParam, null, mPage, sPageSize);
            loadingHelper.start(mActivity);
        } else {
            showErrorView();
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List<CommonLiveListActivity.LiveItem> list) {
        return new RAdapterLiveItem(this, list);
    }

    @Override
    protected void itemClick(RecyclerView.ViewHolder vh, int position) {
        // Subtracts one from the adapter position, so position 1 maps to the first entry in
        // mDataList.
        CommonLiveListActivity.LiveItem item = mDataList.get(position - 1);
        if (item.data instanceof LiveBean) {
            openLive((LiveBean) item.data);
        }
    }

    private void openLive(LiveBean liveBean) {
        // A session in state "e" can only be replayed. It needs at least one recorded video id,
        // and the ids are passed on to LiveVideoListActivity.
        if ("e".equals(liveBean.state)) {
            if (CollectionUtil.isEmpty(liveBean.recordVideoIds)) {
                ToastUtil.show(mActivity, "没有录制视频!");
            } else {
                Intent intent = new Intent(mActivity, LiveVideoListActivity.class);
                intent.putStringArrayListExtra("videoIdList", (ArrayList<String>) liveBean.recordVideoIds);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                ToastUtil.show(mActivity, R.string.network_error);
            } else if (TextUtils.isEmpty(liveBean.liveId) && liveBean.avRoomId <= 0) {
                ToastUtil.show(mActivity, R.string.live_no_start);
            } else {
                Intent intent = new Intent(mActivity, LiveActivityStudent.class);
                intent.putExtra("liveBean", liveBean);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, including a cancelled return.
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (null != loadingHelper) {
            loadingHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the application is not initialized, the main screen is opened before the usual back
        // handling finishes this one.
        if (!SchoolApplication.getInstance().isInitialized()) {
        AppNavigator.openMain(this);
    }
        super.onBackPressed();

}
}
