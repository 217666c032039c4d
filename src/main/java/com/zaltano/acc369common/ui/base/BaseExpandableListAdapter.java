/*
 * Supplies group lookup and id defaults for an ExpandableListView adapter: groups are read from
 * items by position, while counts, children and row views are left to the subclass.
 */
package com.zaltano.acc369common.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Expandable list adapter whose groups are items; the subclass sets context, items and inflater,
 * counts the groups and children and draws the rows.
 */
public abstract class BaseExpandableListAdapter<T> extends android.widget.BaseExpandableListAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    @Override
    public Object getGroup(int groupPosition) {
        // items must be set before the list asks for a group; a position outside items throws.
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after items change,
        // the same id may name a different group.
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

    /**
     * Returning true lets taps on child rows reach the ExpandableListView's child click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
