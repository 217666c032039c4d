/*
 * Backs an ExpandableListView with string groups and string children. The constructor calls the
 * subclass's buildStatusGroups to fill items and childrenByGroup. Every other method reads only
 * those two collections. Group and child rows both use the platform's simple text layouts.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of text groups: the keys given to the constructor are turned into the groups
 * (items) and their children (childrenByGroup) by buildStatusGroups.
 */
public abstract class BaseGroupedListAdapter extends BaseExpandableListAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Group labels in display order; also the keys into childrenByGroup.
     */
    protected List<String> items = new ArrayList<>();
    /**
     * Children per group label; a group without an entry has no children.
     */
    protected Map<String, List<String>> childrenByGroup = new HashMap<>();

    public BaseGroupedListAdapter(Context context, List<String> keys) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Runs inside this constructor, so a subclass's own field initializers have not yet run
        // when buildStatusGroups is called.
        buildStatusGroups(keys);
    }

    protected abstract void buildStatusGroups(List<String> keys);

    /**
     * Returns a new empty list for a missing entry, so counts and lookups never meet null.
     */
    private List<String> childrenOf(int groupPosition) {
        List<String> children = childrenByGroup.get(items.get(groupPosition));
        return children == null ? new ArrayList<String>() : children;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    /**
     * Reuses the recycled row when one is given; group and child layouts differ, but both have
     * text1.
     */
    private View textRow(int layoutId, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks are delivered.
        return true;
    }
}
