/*
 * Base adapter for single-line text lists built on the list_item_simple row. getView hides the
 * row's left and right parts, highlights the entry at selectedPosition and fills the text from
 * getTitle, which subclasses such as SubjectListAdapter override. The dp scale is computed once in
 * the constructor and reused for every row's padding.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

import java.util.List;

/**
 * 内容横向的ListAdapter 左右2侧都无View
 */
public abstract class AbstractTextListAdapter<T> extends BaseListAdapter<T> {

    /**
     * Pixels per dp, rounded to the nearest whole number: density 1.5 gives (int)2.0 = 2, and
     * density 0.75 gives 1.
     */
    private final int dp;

    public AbstractTextListAdapter(Context context, List<T> list) {
        inflater = LayoutInflater.from(context);
        items = list;
        this.context = context;
        dp = (int) (this.context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_simple, parent, false);
        }
        LinearLayout item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        LinearLayout left = (LinearLayout) convertView.findViewById(R.id.ll_left);
        LinearLayout right = (LinearLayout) convertView.findViewById(R.id.ll_right);
        LinearLayout center = (LinearLayout) convertView.findViewById(R.id.ll_middle);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);

        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);

        // Every style property is set on each call because convertView may be a recycled row that
        // still carries another position's selection colors.
        if (position == selectedPosition) {
            center.setBackgroundResource(R.drawable.shape_bg_round_corner_day);
            content.setTextColor(context.getResources().getColor(R.color.text_color_blue));
        } else {
            center.setBackgroundResource(R.color.transparent);
            content.setTextColor(context.getResources().getColor(R.color.white));
        }
        content.setText(getTitle(position));
        center.setGravity(Gravity.LEFT);

        // With dp 2 the text gets 20 px on every side, and the row gets 20 px left and right and
        // 10 px top and bottom.
        content.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);
        item.setPadding(dp * 5 * 2, dp * 5, dp * 5 * 2, dp * 5);
        return convertView;
    }

}
