/*
 * Flattens a KnowledgeBean tree into a RecyclerView list that holds only the top-level nodes plus
 * the children of opened nodes. Opening a node inserts its children right after it, and closing
 * removes them, closing any open descendants first. Selection lives in chosenMap keyed by
 * knowledgeId, and a node counts as checked when it or any ancestor is in the map. For that reason
 * putKnowledge keeps one entry per covered subtree, and unchecking removes the node together with
 * all its ancestors. After a reload, relink points the map at the new beans with the same ids, so
 * the ancestor walks follow the new tree.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding2.KnowledgeListItemBinding;

import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chapter tree as a flat list for choosing chapters: a tap on a node with children opens or closes
 * it, and with canCheck each node has a check box that puts it in (or takes it out of) the chosen
 * map, keyed by knowledge id. A chosen node stands for its whole subtree.
 */
public class RAdapterTreeViewSelectorItem extends BaseRecyclerAdapter<KnowledgeBean> implements View.OnClickListener {

    private Map<Integer, KnowledgeBean> chosenMap;
    private boolean canCheck;

    public RAdapterTreeViewSelectorItem(Context context, List<KnowledgeBean> dataList, Map<Integer, KnowledgeBean> chosenMap, boolean canCheck) {
        mContext = context;
        mLayoutId = R.layout.adapter_knowledge_list_item;
        mBrId = 47;
        mInflater = LayoutInflater.from(mContext);
        // A null list becomes an empty one. A given list is used directly, so opening and closing
        // nodes also changes the caller's list.
        mDataList = dataList == null ? new ArrayList<KnowledgeBean>() : dataList;
        // Called before any row is bound: onBindViewHolder indents by hierarchy, and isChosen
        // walks the parent links.
        KnowledgeBean.buildHierarchyAndParent(mDataList, 0, null);
        // A map passed in is shared, so the caller sees the choices through it as well as through
        // getChosenMap.
        this.chosenMap = chosenMap == null ? new HashMap<Integer, KnowledgeBean>() : chosenMap;
        this.canCheck = canCheck;
    }

    /**
     * Puts the node in the chosen map and takes out its descendants, which it covers. level is
     * the depth below the first node, 0 for the node itself.
     */
    public static void putKnowledge(KnowledgeBean knowledge, int level, Map<Integer, KnowledgeBean> chosen) {
        // Example: choosing chapter A whose child A1 was chosen earlier puts A at level 0 and
        // removes A1 at level 1, leaving only A in the map.
        if (level == 0) {
            chosen.put(knowledge.knowledgeId, knowledge);
        } else {
            chosen.remove(knowledge.knowledgeId);
        }
        if (knowledge.hasChild()) {
            for (KnowledgeBean child : knowledge.childList) {
                putKnowledge(child, level + 1, chosen);
            }
        }
    }

    public Map<Integer, KnowledgeBean> getChosenMap() {
        return chosenMap;
    }

    /**
     * Replaces the tree with the top-level nodes of a new one; chosen nodes are kept by id.
     */
    public void setData(List<KnowledgeBean> dataList) {
        mDataList.clear();
        if (!CollectionUtil.isEmpty(dataList)) {
            mDataList.addAll(dataList);
        }
        // Rebuilt because the new top-level nodes need their hierarchy and parent set before
        // binding and before relink.
        KnowledgeBean.buildHierarchyAndParent(mDataList, 0, null);
        // The chosen map may hold nodes of an earlier load: point it at the new nodes.
        relink(mDataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<KnowledgeBean> dataList) {
        setData(dataList);
    }

    private void relink(List<KnowledgeBean> list) {
        for (KnowledgeBean bean : list) {
            // Only ids already chosen are replaced. A chosen id with no node in the new tree keeps
            // pointing at its old bean.
            if (chosenMap.containsKey(bean.knowledgeId)) {
                chosenMap.put(bean.knowledgeId, bean);
            }
            if (bean.hasChild()) {
                relink(bean.childList);
            }
        }
    }

    /**
     * True when the node or one of its ancestors is chosen.
     */
    private boolean isChosen(KnowledgeBean bean) {
        // Stops at the root, whose parent is null. Example: for C under B under A with only A
        // chosen, the check fails on C and B and succeeds on A.
        for (KnowledgeBean k = bean; k != null; k = k.parent) {
            if (chosenMap.containsKey(k.knowledgeId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        KnowledgeBean knowledgeBean = mDataList.get(position);
        View itemView = holder.itemView;
        // Indents by depth in raw pixels: depth 0 gives 30, and depth 2 gives 90.
        itemView.setPadding(30 + knowledgeBean.hierarchy * 30, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        KnowledgeListItemBinding binding = (KnowledgeListItemBinding) holder.getBinding();
        binding.setClickListener(this);
        // onClick reads the bean back from this tag to find which node was tapped.
        binding.rootLayout.setTag(knowledgeBean);
        binding.tvAction.setVisibility(View.GONE);
        binding.cbChecked.setVisibility(canCheck ? View.VISIBLE : View.GONE);
        binding.cbChecked.setTag(knowledgeBean);
        // A click listener rather than a checked-change listener, so the setChecked call below
        // during binding changes no selection.
        binding.cbChecked.setOnClickListener(this);
        // Set on every bind because recycled rows keep the previous node's check state.
        binding.cbChecked.setChecked(isChosen(knowledgeBean));
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        KnowledgeBean knowledgeBean = (KnowledgeBean) view.getTag();
        if (knowledgeBean == null) {
            // Views without a bean tag are ignored.
            return;
        }
        if (view instanceof android.widget.CheckBox) {
            if (isChosen(knowledgeBean)) {
                // Unchecking a node inside a chosen chapter unchecks that chapter.
                for (KnowledgeBean k = knowledgeBean; k != null; k = k.parent) {
                    // Removing every ancestor too is needed: otherwise an ancestor still in the
                    // map would keep this node checked through isChosen.
                    chosenMap.remove(k.knowledgeId);
                }
            } else {
                putKnowledge(knowledgeBean, 0, chosenMap);
            }
            // All rows are redrawn because one change can alter the boxes of descendants and
            // ancestors.
            notifyDataSetChanged();
        } else {
            toggleChildren(knowledgeBean);
        }
    }

    private void toggleChildren(KnowledgeBean item) {
        if (!item.hasChild()) {
            return;
        }
        int position = mDataList.indexOf(item);
        if (item.getOpen()) {
            collapse(item);
        } else {
            item.setOpen(true);
            // Children go right after their parent. Example: an item at position 3 with two
            // children puts them at 4 and 5.
            mDataList.addAll(position + 1, item.childList);
        }
        notifyDataSetChanged();
    }

    private void collapse(KnowledgeBean item) {
        item.setOpen(false);
        // Open descendants are closed first so that their children, which are also rows, are
        // removed and their open flags are reset. Otherwise grandchildren would stay behind as
        // rows under a closed node.
        for (KnowledgeBean child : item.childList) {
            if (child.hasChild() && child.getOpen()) {
                collapse(child);
            }
        }
        mDataList.removeAll(item.childList);
    }
}
