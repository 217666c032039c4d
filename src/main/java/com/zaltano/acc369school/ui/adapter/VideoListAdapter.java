/*
 * Lists videos by name with their duration. The duration value is split into hours, minutes and
 * seconds, and printed with two-digit fields, including hours only when at least one hour is
 * present.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.ui.base.BaseGenericListAdapter;
import com.zaltano.acc369school.R;

import java.util.List;

public class VideoListAdapter extends BaseGenericListAdapter<VideoBean> {

    private static final String HOUR_MINUTE_SECOND_FORMAT = "%02d:%02d:%02d";
    private static final String MINUTE_SECOND_FORMAT = "%02d:%02d";

    public VideoListAdapter(Context context, List<VideoBean> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_video_list_item, parent, false);
        }
        // Each recycled row is re-tagged with its current position as an Integer.
        convertView.setTag(Integer.valueOf(position));
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);

        VideoBean info = items.get(position);
        title.setText(info.videoName);
        // Each unit subtracts the larger ones already taken: duration 3725 gives hour 1, minute
        // 125/60 = 2 and second 5, shown as 01:02:05.
        int hour = (int) (info.duration / 3600);
        int minute = (int) ((info.duration - hour * 60 * 60) / 60);
        int second = (int) (info.duration - hour * 60 * 60 - minute * 60);
        // Under an hour only minutes and seconds show, so 125 prints as 02:05.
        if (hour == 0) {
            time.setText(String.format(MINUTE_SECOND_FORMAT, minute, second));
        } else {
            time.setText(String.format(HOUR_MINUTE_SECOND_FORMAT, hour, minute, second));
        }
        return convertView;
    }

}
