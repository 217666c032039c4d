/*
 * Displays knowledge-point statistics as an expandable tree flattened into the adapter's list,
 * indenting each row by its hierarchy level and colouring its correct rate. Tapping a row's
 * content area expands it by inserting its direct children after it, or collapses it by removing
 * every visible descendant, with matching insert and remove notifications. The open flags on the
 * beans and the flattened list must stay in step, so a node's children are in the list exactly
 * when the node is open.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding2.KnowledgeStatListItemBinding;

import com.zaltano.acc369common.model.bean.KnowledgeStatBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.util.UrlHelper;

import java.util.List;

/**
 *
 *
 * @interfaceName RAdapterChapterStatTreeViewItem
 * @interfaceDesc 知识点统计树形列表
 */
public class RAdapterChapterStatTreeViewItem extends BaseRecyclerAdapter<KnowledgeStatBean> implements View.OnClickListener {
    private String titleText;
    private String subtitleText;
    private String remarkText;
    /**
     * Shared counter that collapseNode adds to while recursing; toggleExpand resets it before each
     * collapse.
     */
    int expandedCount = 0;

    public RAdapterChapterStatTreeViewItem(Context context, List<KnowledgeStatBean> datas) {
        mContext = context;
        mLayoutId = R.layout.adapter_knowledge_stat_list_item;
        mBrId = 47;
        mInflater = LayoutInflater.from(mContext);
        mDataList = datas;
        // Run once on the initial list and again after each addData.
        KnowledgeStatBean.buildHierarchy(mDataList,0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        KnowledgeStatBean bean = mDataList.get(position);
        View itemView = holder.itemView;
        // Left padding grows by 30 per level: hierarchy 0 gives 30, and hierarchy 2 gives 90.
        itemView.setPadding((bean.hierarchy+1)*30,itemView.getPaddingTop(),itemView.getPaddingRight(),itemView.getPaddingBottom());
        KnowledgeStatListItemBinding binding = (KnowledgeStatListItemBinding) holder.getBinding();
        binding.setChecked(true);
        binding.setClickListener(this);
        binding.rootLayout.setTag(bean);
        // A rate of 0.55 becomes 55 before formatting and, being under 0.6, is shown red; a rate
        // of exactly 0.6 or more is green.
        binding.tvRightRate.setText(UrlHelper.formatDecimal(bean.rightRate*100, 2) + "%");
        if (bean.rightRate<0.6) {
            binding.tvRightRate.setTextColor(DrawableUtils.getColor(R.color.text_color_red));
        } else {
            binding.tvRightRate.setTextColor(DrawableUtils.getColor(R.color.text_color_green));
        }
    }

    /**
     * Returns false when either argument is null or the node is a leaf, and true when the node was
     * expanded or collapsed.
     */
    public boolean toggleExpand(final List<KnowledgeStatBean> datas, KnowledgeStatBean clickedData) {
        boolean isToggled = true;
        if (datas != null && clickedData != null) {
            if (clickedData.hasChild()) {//需要切换
                int clickedKnowLedgeBeanIndex = datas.indexOf(clickedData);
                int addIndex = clickedKnowLedgeBeanIndex + 1;
                // Collapse removes rows starting right after the clicked node, and the count is
                // known only once the recursion finishes.
                if (clickedData.getOpen()) {
                    expandedCount = 0;
                    collapseNode(datas, clickedData);
                    notifyItemRangeRemoved(addIndex, expandedCount);
                } else {
                    //展开
                    clickedData.setOpen(true);
                    // Only direct children are inserted. They come back closed because collapsing
                    // closed every open descendant.
                    datas.addAll(addIndex, clickedData.childList);
                    notifyItemRangeInserted(addIndex,clickedData.childList.size());
                }
            } else {
                isToggled = false;
            }
        } else {
            isToggled = false;
        }
        return isToggled;
    }

    /**
     * Removes open descendants depth first, then the node's own children, adding each child list's
     * size to expandedCount. Example: a node with 3 children, one of them open with 2 children of
     * its own, gives 2 + 3 = 5 removed rows.
     */
    private void collapseNode(List<KnowledgeStatBean> datas, KnowledgeStatBean clickedData) {
        clickedData.setOpen(false);
        int childrenCount = clickedData.childList.size();
        for (KnowledgeStatBean node : clickedData.childList) {
            if (node.hasChild() && node.getOpen()) {
                node.setOpen(false);
                collapseNode(datas, node);
            }
        }
        expandedCount += childrenCount;
        // removeAll matches by equals and removes every matching element in the list.
        datas.removeAll(clickedData.childList);
    }


    @Override
    public void onClick(View v) {
        KnowledgeStatBean tag = (KnowledgeStatBean) v.getTag();
        switch (v.getId()) {
            // Only taps on the content area toggle a node; other tagged views do nothing here.
            case R.id.rl_content:
                toggleExpand(mDataList, tag);
                break;
        }
    }
    public void addData(List<KnowledgeStatBean> beans){
        // Null or empty input changes nothing. Otherwise the hierarchy is rebuilt over the whole
        // list and every row is refreshed.
        if(beans!=null && beans.size()>0){
            mDataList.addAll(beans);
            KnowledgeStatBean.buildHierarchy(mDataList,0);
            notifyDataSetChanged();
        }
    }
}
