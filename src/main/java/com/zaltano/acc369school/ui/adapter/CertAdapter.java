/*
 * Lists certificate names in the list_item_simple row with the side parts hidden, drawing the
 * entry at selectedPosition with the rounded background and blue text. getTitle and getCertId read
 * the name and id of the CertInfo at a given index. Unlike AbstractTextListAdapter it sets neither
 * the row's gravity nor the outer ll_item padding, only the text padding.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.CertInfo;
import com.zaltano.acc369school.R;

import java.util.List;

public class CertAdapter extends BaseListAdapter<CertInfo> {
    /**
     * Rounded pixel size of one dp, e.g. density 2.625 gives (int)3.125 = 3.
     */
    private int dp;

    public CertAdapter(Context context, List<CertInfo> list) {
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

        // Both branches reset background and text color so a recycled view never keeps the
        // highlight of an earlier selected position.
        if (position == selectedPosition) {
            center.setBackgroundResource(R.drawable.shape_bg_round_corner_day);
            content.setTextColor(context.getResources().getColor(R.color.text_color_blue));
        } else {
            center.setBackgroundResource(R.color.transparent);
            content.setTextColor(context.getResources().getColor(R.color.white));
        }
        content.setText(items.get(position).certName);

        content.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);

        return convertView;
    }

    @Override
    public String getTitle(int index) {
        return items.get(index).certName;
    }

    /**
     * There is no range check, so an index outside items throws from the list itself.
     */
    public int getCertId(int index) {
        return items.get(index).certId;
    }
}
