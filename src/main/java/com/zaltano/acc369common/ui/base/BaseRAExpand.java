/*
 * Flattens a list of groups into one RecyclerView sequence of header and child rows, rebuilding
 * three parallel lists (row object, its group index, its view type) from mDataList and the
 * expansion state. Expansion is a default plus a set of toggled group indexes, so one flag flip
 * expands or collapses everything. Every change goes through notifyDataSetChanged, whose observer
 * rebuilds the rows before the list rebinds; header taps call toggleGroup.
 */
package com.zaltano.acc369common.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369common.model.bean.ResultVideoInfoList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Expandable recycler adapter over a list of groups: each group is a header row (layout
 * headerLayoutId) followed, while it is expanded, by its children (layout childLayoutId). Headers
 * and children are set on the same binding variable brId. A tap on a header opens or closes its
 * group; the rows are rebuilt on each notifyDataSetChanged (refreshData).
 */
public class BaseRAExpand<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_CHILD = 1;
    protected Context mContext;
    protected List<T> mDataList;
    protected int mHeaderLayoutId;
    protected int mChildLayoutId;
    protected int mBrId;
    protected LayoutInflater mInflater;
    private boolean defaultExpanded;
    /**
     * Group positions whose state is the opposite of defaultExpanded; these are positions, not
     * group objects, so reordering mDataList leaves a toggle on whatever group now sits at that
     * index.
     */
    private final Set<Integer> toggled = new HashSet<>();
    /**
     * One entry a row: the group object for a header, the child object for a child.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Index in mDataList of the group each row belongs to; rows, rowGroups and rowTypes always
     * have equal length because buildRows clears all three and addRow appends to all three.
     */
    private final List<Integer> rowGroups = new ArrayList<>();
    private final List<Integer> rowTypes = new ArrayList<>();

    public BaseRAExpand(Context context, List<T> dataList, int headerLayoutId, int childLayoutId, int brId) {
        mContext = context;
        mDataList = dataList;
        mHeaderLayoutId = headerLayoutId;
        mChildLayoutId = childLayoutId;
        mBrId = brId;
        mInflater = LayoutInflater.from(context);
        buildRows();
        // Rows follow the groups on every notifyDataSetChanged, whoever calls it.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildRows();
            }
        });
    }

    /**
     * Children of a group; the video groups keep them in their list.
     */
    protected List<?> getChildList(T group) {
        // Subclasses override this for other group types; a null result leaves the group as a
        // header row only.
        if (group instanceof ResultVideoInfoList.VideoCourse) {
            return ((ResultVideoInfoList.VideoCourse) group).list;
        }
        return null;
    }

    public void setDefaultExpanded(boolean expanded) {
        defaultExpanded = expanded;
        // Clearing the toggles makes every group follow the new default.
        toggled.clear();
        refreshData();
    }

    public boolean isExpanded(int groupPosition) {
        // Expanded when exactly one of default and toggle holds: with defaultExpanded false and
        // toggled {2}, only group 2 is open; with true, every group except 2 is open.
        return defaultExpanded != toggled.contains(groupPosition);
    }

    public void toggleGroup(int groupPosition) {
        // remove returns false when the group was not toggled, so the same call both opens and
        // closes a group.
        if (!toggled.remove(groupPosition)) {
            toggled.add(groupPosition);
        }
        refreshData();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        rowGroups.clear();
        rowTypes.clear();
        // A null list yields no rows, so getItemCount returns 0.
        if (mDataList == null) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            T group = mDataList.get(i);
            addRow(group, i, TYPE_HEADER);
            List<?> children = getChildList(group);
            // Example: groups A with 2 children and B with 3, default collapsed, group 1 toggled:
            // rows are A, B, b1, b2, b3, rowGroups 0,1,1,1,1, item count 5.
            if (isExpanded(i) && children != null) {
                for (Object child : children) {
                    addRow(child, i, TYPE_CHILD);
                }
            }
        }
    }

    private void addRow(Object item, int group, int type) {
        rows.add(item);
        rowGroups.add(group);
        rowTypes.add(type);
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType picks the layout; holders are pooled by view type, so a child holder never
        // carries a header's click listener.
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, viewType == TYPE_HEADER ? mHeaderLayoutId : mChildLayoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The same variable id is set on both layouts, so each must declare a variable with that
        // id; executePendingBindings applies it now so the row is measured with its data.
        holder.getBinding().setVariable(mBrId, rows.get(position));
        holder.getBinding().executePendingBindings();
        if (getItemViewType(position) == TYPE_HEADER) {
            // The group index is captured at bind time; after a toggle every row is rebound, so
            // each header's listener tracks its current group.
            final int group = rowGroups.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleGroup(group);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
