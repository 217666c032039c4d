/*
 * Shows course tag names from ResultCourseTagList.Result entries in the list_item_simple row, with
 * the left and right parts hidden and the entry at selectedPosition drawn with the rounded
 * background and blue text. Row text and getTitle both read tagName, so what is displayed and what
 * callers get as a title always match.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.ResultCourseTagList;
import com.zaltano.acc369school.R;

import java.util.List;

public class CourseTagAdapter extends BaseListAdapter<ResultCourseTagList.Result> {
    /**
     * One dp in whole pixels, density plus 0.5 truncated, so density 3.0 yields 3.
     */
    private int dp;

    public CourseTagAdapter(Context context, List<ResultCourseTagList.Result> list) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dp = (int) (this.context.getResources().getDisplayMetrics().density + 0.5);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_simple, parent, false);
        }
        LinearLayout left = (LinearLayout) convertView.findViewById(R.id.ll_left);
        LinearLayout right = (LinearLayout) convertView.findViewById(R.id.ll_right);
        LinearLayout center = (LinearLayout) convertView.findViewById(R.id.ll_middle);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);

        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);

        // Each call sets both background and color because a reused convertView may still show
        // another row's selected style.
        if (position == selectedPosition) {
            center.setBackgroundResource(R.drawable.shape_bg_round_corner_day);
            content.setTextColor(context.getResources().getColor(R.color.text_color_blue));
        } else {
            center.setBackgroundResource(R.color.transparent);
            content.setTextColor(context.getResources().getColor(R.color.white));
        }
        content.setText(items.get(position).tagName);

        // Ten dp on every side, for example 30 px when dp is 3.
        content.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);
        return convertView;
    }

    @Override
    public String getTitle(int index) {
        return items.get(index).tagName;
    }
}
