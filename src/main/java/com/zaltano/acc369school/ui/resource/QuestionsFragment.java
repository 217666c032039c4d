/*
 * Loads one content type of a teaching class's resources into a recycler view, one page at a time.
 * initParams reads the type, class and subject from the arguments and wraps the type in a
 * one-element list for the request. loadData sends InviteApi.getClassResources with mPage and
 * pageSize, and addData appends each page and records the server's total. RAResource draws the
 * rows for the same type.
 */
package com.zaltano.acc369school.ui.resource;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import app.databinding.XRecyclerViewBinding;

import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultClassResource;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.ui.adapter.RAResource;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the teaching resource screen: the class resources of one content type ("vc" video
 * courses, "f" handouts, "v" lives, "p" others), paged from the server, for the "class" and
 * "subjectId" in the arguments.
 */
public class QuestionsFragment extends BaseBindingXRecyclerViewFragment<ResultClassResource, ClassResourceBean, XRecyclerViewBinding> {
    private TeachingClassBean teachingClass;
    /**
     * Stays -1 only when there are no arguments at all; Bundle.getInt gives 0 for a bundle that
     * lacks "subjectId".
     */
    private int subjectId = -1;
    private String type;
    private List<String> contentTypes = new ArrayList<>();

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            teachingClass = (TeachingClassBean) bundle.getSerializable("class");
            subjectId = bundle.getInt("subjectId");
        }
        // The request takes a list of content types; this page asks for exactly one, and a missing
        // "type" puts null in the list.
        contentTypes.clear();
        contentTypes.add(type);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<ClassResourceBean> dataList) {
        return new RAResource(activity, dataList, type, null, true);
    }

    @Override
    protected void enableLoadMore() {
        recyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected void loadData() {
        // Without a class there is nothing to ask for.
        if (teachingClass == null) {
            showEmptyView();
            return;
        }
        // When offline, no request is sent and the error view is shown.
        if (NetworkUtils.isNetworkConnected(activity)) {
            InviteApi.getInstance().getClassResources(activity, netHandler, UserSession.getInstance().getToken(),
                    teachingClass.teachingClassId, subjectId, contentTypes, mPage, pageSize);
        } else {
            showErrorView();
        }
    }

    @Override
    public void addData(ResultClassResource result) {
        // An empty or missing page adds nothing and leaves mTotal at its previous value.
        if (!CollectionUtil.isEmpty(result.result.list)) {
            mDataList.addAll(result.result.list);
            mTotal = result.result.total;
        }
    }
}
