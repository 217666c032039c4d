/*
 * Base for single-choice text lists. Subclasses supply getTitle, and getView draws each title,
 * colouring the row at selectedPosition blue and the others white.
 */
package com.zaltano.acc369school.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.ui.base.BaseGenericListAdapter;
import com.zaltano.acc369school.R;

/**
 * List adapter whose rows show getTitle, one row at selectedPosition being the chosen one. The
 * default row is list_item_simple with the title in tv_content.
 */
public abstract class BaseListAdapter<T> extends BaseGenericListAdapter<T> {
    /**
     * Starts at 0, so the first row is marked until a selection is set.
     */
    protected int selectedPosition = 0;

    public abstract String getTitle(int index);

    /**
     * Defaults to the title; subclasses may return a different name.
     */
    public String getTagName(int index) {
        return getTitle(index);
    }

    /**
     * Redraws the list so the colour moves to the new row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelection(int position) {
        setSelectedPosition(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_simple, parent, false);
        }
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        content.setText(getTitle(position));
        // The colour is set on every bind, so a recycled row always gets the right colour for its
        // position.
        content.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.text_color_blue : R.color.white));
        return convertView;
    }
}
