/*
 * Feeds a ListView with ClassWrapBean rows, each drawn in the platform's two-line item layout with
 * className on the first line and organName on the second. The list is kept by reference, so later
 * changes to it appear after notifyDataSetChanged.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.ClassWrapBean;

import java.util.List;

/**
 * The classes of the class list: the class name, with its organisation below.
 */
public class ClassListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ClassWrapBean> classes;

    public ClassListAdapter(Context context, List<ClassWrapBean> classes) {
        this.inflater = LayoutInflater.from(context);
        this.classes = classes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for. getItem and getView still assume
        // the list is not null.
        return classes == null ? 0 : classes.size();
    }

    @Override
    public ClassWrapBean getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the ListView has no recycled row to pass in. A recycled row has
            // the same two TextViews, so its texts are just overwritten below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ClassWrapBean bean = classes.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.className);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.organName);
        return convertView;
    }
}
