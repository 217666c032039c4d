/*
 * Shows each CourseInfoBean's courseName in the platform's one-line row, reading the list it was
 * given by reference.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.CourseInfoBean;

import java.util.List;

/**
 * 实操视频课程列表：每行课程名；行的 tag 为位置，点击时据此取课程
 */
public class CourseListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseInfoBean> mDataList;

    public CourseListAdapter(Context context, List<CourseInfoBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never reached for it.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its text1 view, so it is only inflated when none is passed in.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        CourseInfoBean course = mDataList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(course.courseName);
        // The tag is set on every bind so that a recycled row carries the position it shows now,
        // not the one it had before.
        convertView.setTag(position);
        return convertView;
    }
}
