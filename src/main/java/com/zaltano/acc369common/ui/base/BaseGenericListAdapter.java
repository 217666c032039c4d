/*
 * Gives a list adapter its count, item lookup and ids from the items list; the subclass fills the
 * fields and builds each row in getView.
 */
package com.zaltano.acc369common.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over items; the subclass sets context, items and inflater and draws the rows.
 */
public abstract class BaseGenericListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing before items
        // is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to items.
        return position;
    }
}
