/*
 * Lists VideoBean entries in the platform's two-line row, with getName on top and getTimeDesc
 * below, and tags each row with its position.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.VideoBean;

import java.util.List;

/**
 * 课程的视频列表：每行视频名和时长；行的 tag 为位置，点击时据此取视频
 */
public class CourseVideoAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoBean> mDataList;

    public CourseVideoAdapter(Context context, List<VideoBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            // Inflated only when nothing is recycled; the same two TextViews are refilled on every
            // bind.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VideoBean video = mDataList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(video.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(video.getTimeDesc());
        // Reset on each bind because a recycled row still holds the tag of the video it showed
        // before.
        convertView.setTag(position);
        return convertView;
    }
}
