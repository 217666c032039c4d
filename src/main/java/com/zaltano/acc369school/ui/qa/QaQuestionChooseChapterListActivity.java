/*
 * Shows the subject's knowledge tree as a selectable list and hands the user's choice back when
 * the screen closes. initParams reads the token, subject id, checkable flag, previous selection
 * and title from the intent. loadData requests the tree only when the device is online and the
 * subject id is positive. The loaded list goes into the tree adapter, which holds the live
 * selection. onBackPressed, reached by the back key or the Complete button, reads the adapter's
 * chosen map and returns it along with a summary string.
 */
package com.zaltano.acc369school.ui.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import util.ToastUtil;

import app.subject.UserManager;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterTreeViewSelectorItem;
import com.zaltano.framework.util.NetworkUtils;

import titlebar.TitleBarUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *
 * Info：章节选择页
 *
 */
public class QaQuestionChooseChapterListActivity extends BaseBindingXRecyclerViewActivity {
    private static final String TAG = QaQuestionChooseChapterListActivity.class.getSimpleName();

    protected String token;                               //用于判断身份
    protected int subjectId;                              //当前学科id
    /**
     * Read from the same extra key that onBackPressed uses for its result. It is never null after
     * initParams, because an empty TreeMap is used when the caller passes none.
     */
    private Map<Integer,KnowledgeBean> chosedKnowledgeMap; //当前已经选择的知识点
    /**
     * When false, the Complete button is not added, and the same flag is handed to the adapter.
     */
    private boolean canCheck = true;                       //能否选中

    @Override
    public void addData(ModelInfo modelInfo) {
        // The cast is unconditional, so a model of any other type throws ClassCastException here.
        setChapterList((ResultChapterList) modelInfo);
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }
    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        token = UserManager.getInstance().getToken();
        subjectId = getIntent().getIntExtra("subjectId", 0);
        // Defaults to true, so callers that omit the extra get a selectable list.
        canCheck = getIntent().getBooleanExtra("canCheck", true);
        chosedKnowledgeMap = (Map<Integer,KnowledgeBean>) getIntent().getSerializableExtra("chosedKnowledgeMap");
        if(chosedKnowledgeMap == null) {
            chosedKnowledgeMap = new TreeMap<>();
        }
        mTitle = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(mTitle)) {
            mTitle = getResources().getString(R.string.choose_chapter_section);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.initTopbar(mActivity);
        TitleBarUtil.setTitle(mActivity, mTitle);
        if(canCheck) {
            // Complete only calls onBackPressed, so it returns exactly the same result as the back
            // key.
            TitleBarUtil.setRightText(mActivity, R.string.complete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isConnected(mActivity)) {

            // A subject id of 0 (the default when the extra is missing) or below shows only a
            // toast and loads nothing. The error view is not shown in that case.
            if(subjectId <= 0) {
                ToastUtil.show(mActivity, R.string.please_choose_subject);
            } else {
                ExamApi.getInstance().loadKnowledgeTreeSimple(mActivity, netHandler, token,subjectId);
            }
        } else {
            showErrorView();
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List list) {
        // The adapter receives the map instance read in initParams as its starting selection.
        return new RAdapterTreeViewSelectorItem(this, list,chosedKnowledgeMap,canCheck);
    }
    public void setChapterList(ResultChapterList result) {
        // A null list leaves the adapter's current data in place.
        if(result.result.list != null) {
            ((RAdapterTreeViewSelectorItem)mAdapter).setData(result.result.list);
        }
    }

    @Override
    public void onBackPressed() {
        // This local hides the field: the result comes from the adapter's chosen map, not from the
        // map passed in.
        Map<Integer,KnowledgeBean> chosedKnowledgeMap = ((RAdapterTreeViewSelectorItem)mAdapter).getChosenMap();
        String chosedKnowledgeString = KnowledgeBean.getChosedKnowledgeString(chosedKnowledgeMap);
        Intent i = new Intent();
        i.putExtra("chosedKnowledgeMap", (Serializable) chosedKnowledgeMap);
        i.putExtra("chosedKnowledgeString", chosedKnowledgeString);
        // The result is set before calling super.onBackPressed, so the caller receives code 203
        // with both extras.
        setResult(203,i);
        super.onBackPressed();
    }

}
