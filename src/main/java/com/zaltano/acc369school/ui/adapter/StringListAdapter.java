/*
 * Adapts a list of plain strings, using each string itself as its row title and leaving row
 * rendering to BaseListAdapter.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public class StringListAdapter extends BaseListAdapter<String> {
    public StringListAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getTitle(int index) {
        return items.get(index);
    }
}
