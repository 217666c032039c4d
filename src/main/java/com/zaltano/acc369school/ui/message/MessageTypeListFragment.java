/*
 * Supplies the school-specific adapter for the common message type list, handing the unread-info
 * list from the base class straight to RAdapterMessageTypeListItem.
 */
package com.zaltano.acc369school.ui.message;

import android.support.v7.widget.RecyclerView;

import com.zaltano.acc369common.model.bean.UnReadInfo;
import com.zaltano.acc369common.ui.message.CommonMessageTypeListFragment;
import com.zaltano.acc369school.ui.adapter.RAdapterMessageTypeListItem;

import java.util.List;

public class MessageTypeListFragment extends CommonMessageTypeListFragment {

    @Override
    protected RecyclerView.Adapter createAdapter(List<UnReadInfo> data) {
        return new RAdapterMessageTypeListItem(mActivity, data);
    }
}
