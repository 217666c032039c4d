/*
 * Displays live-room chat messages in a transparent list. Nothing is fetched. chatReceiver is
 * registered for a local broadcast in initView and unregistered in onDestroyView. It appends each
 * received batch to mDataList, refreshes the member list the adapter shares and scrolls to the
 * newest entry.
 */
package com.zaltano.acc369school.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.databinding2.CommonRecyclerviewBinding;

import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.model.bean.ResultRoomMembers;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.ChatEntity;
import com.zaltano.acc369common.ui.base.BaseBindingRecyclerViewFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterLiveDiscussListItem;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveDiscussFragment extends BaseBindingRecyclerViewFragment<ChatEntity, CommonRecyclerviewBinding>
{
    public static final String TAG = LiveDiscussFragment.class.getSimpleName();
    private LiveBean liveBean;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ResultRoomMembers.Member> memberList = new ArrayList<>();

    @Override
    protected void initParams(Bundle bundle)
    {
        super.initParams(bundle);
        Bundle b = getArguments();
        if (b != null)
        {
            // Stays null when the fragment has no arguments.
            liveBean = (LiveBean) b.getSerializable("liveBean");
        }

    }

    @Override
    protected RecyclerView.Adapter setAdapter(List<ChatEntity> list)
    {
        return new RAdapterLiveDiscussListItem(mActivity, list, memberList);
    }

    @Override
    protected RecyclerView getRecyclerView()
    {
        return getContentViewBinding().recyclerView;
    }

    @Override
    protected int getTopbarViewId()
    {

        return  0;
    }

    @Override
    protected void loadData()
    {
        super.loadData();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position)
    {

    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initData()
    {
        super.initData();
        // No request is made; the content view is shown at once and filled only by broadcasts.
        showContentView();
    }

    BroadcastReceiver chatReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either extra may be absent. The size is read in the log before the empty check, so a
            // missing chatList is logged as size 0.
            ArrayList<ChatEntity> list = intent.getParcelableArrayListExtra("chatList");
            ArrayList<ResultRoomMembers.Member> memberList1 = intent.getParcelableArrayListExtra("memberList");
            AspLog.e("jsonjson", " =============before intent:" +(list == null ? 0 : list.size()));
            if (!CollectionUtil.isEmpty(list)) {
                // Messages accumulate across broadcasts, and nothing trims older entries.
                mDataList.addAll(list);
                // An empty or missing member extra keeps the previous members.
                if (!CollectionUtil.isEmpty(memberList1)) {
                    memberList.clear();
                    memberList.addAll(memberList1);
                }
                mAdapter.notifyDataSetChanged();
                // Clears the received list after its items were copied, which is why the second
                // log reports 0 on this path.
                list.clear();
               // Scrolls to the last index: with 12 messages it moves to position 11. The empty
               // check above guarantees at least one item.
               mRecyclerView.smoothScrollToPosition(mDataList.size() - 1);
            }
            AspLog.e("jsonjson"," =============after intent:" +(list == null ? 0 : list.size()));
        }
    };
    @Override
    public void onDestroyView() {
        BroadcastHelper.unregisterLocalReceiver(chatReceiver);
        super.onDestroyView();
    }
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position)
    {

    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        getContentViewBinding().rootLayout.setBackgroundResource(R.color.transparent);
        // Bound to the view's lifetime, so messages broadcast while no view exists are not
        // received.
        BroadcastHelper.registerLocalReceiver(chatReceiver,"com.zaltano.appcommon.notice_fragment_refresh");
    }

}
