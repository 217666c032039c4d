/*
 * Shows a read-only tree of knowledge points handed in through the launching intent, with items
 * marked as already chosen. initParams reads the chosen map and the item list from serializable
 * extras. setAdapter wraps the base list in a tree adapter whose checkboxes are locked. loadData
 * then swaps in the passed list. Server results reaching addData go to showChapterList, which
 * changes nothing.
 */
package com.zaltano.acc369school.ui.discuss;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import app.databinding2.KnowledgeListItemBinding;

import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterTreeViewSelectorItem;
import com.zaltano.framework.util.CollectionUtil;

import titlebar.TitleBarUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 知识点查看
 */

public class ChapterListInfoActivity extends BaseBindingXRecyclerViewActivity {

    private Map<Integer, KnowledgeBean> chosenKnowledgeMap;
    private List<KnowledgeBean> knowledgeBeanList;

    @Override
    protected void initParams(Bundle savedInstanceState) {

        super.initParams(savedInstanceState);
        chosenKnowledgeMap = (Map<Integer, KnowledgeBean>) getIntent().getSerializableExtra("chosedKnowledgeMap");
        knowledgeBeanList = (List<KnowledgeBean>) getIntent().getSerializableExtra("knowledgeBeanList");
        // A missing extra becomes an empty TreeMap, so the adapter built in setAdapter receives a
        // map instead of null.
        if (chosenKnowledgeMap == null) {
            chosenKnowledgeMap = new TreeMap<>();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.initTitleBar(mActivity);
        TitleBarUtil.setTitle(mActivity, R.string.chapter_info);
    }

    @Override
    public void addData(ModelInfo data) {

         showChapterList((ResultChapterList)data);

    }

    @Override
    protected RecyclerView.Adapter setAdapter(List mDataList) {



        return new ReadOnlyTreeAdapter(this, mDataList, chosenKnowledgeMap);
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void loadData() {
        // If the passed list is null or empty, the adapter keeps the list it was built with. The
        // cast holds because setAdapter always returns a ReadOnlyTreeAdapter, which extends
        // RAdapterTreeViewSelectorItem.
        if (!CollectionUtil.isEmpty(knowledgeBeanList)) {
            ((RAdapterTreeViewSelectorItem) mAdapter).setDataList(knowledgeBeanList);
        }
    }

    public void showChapterList(ResultChapterList resultChapterList) {
    }

    /**
     * Reuses the selector tree's binding and only locks each row's checkbox, so chosen items still
     * show as checked but cannot be toggled.
     */
    private static class ReadOnlyTreeAdapter extends RAdapterTreeViewSelectorItem {

        public ReadOnlyTreeAdapter(Context context, List<KnowledgeBean> dataList, Map<Integer, KnowledgeBean> chosenKnowledgeMap) {
            super(context, dataList, chosenKnowledgeMap, true);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            KnowledgeListItemBinding binding = (KnowledgeListItemBinding) holder.getBinding();
            // Runs after super.onBindViewHolder, so it overrides any click or enabled state set
            // there on every rebind of a recycled row.
            binding.cbChecked.setClickable(false);
            binding.cbChecked.setEnabled(false);
        }
    }

}
