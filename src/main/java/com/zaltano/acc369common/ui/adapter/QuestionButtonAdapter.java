/*
 * Feeds a grid with Button objects built elsewhere, one per position, and sizes each to a square
 * of BUTTON_SIZE_DP on every getView call.
 */
package com.zaltano.acc369common.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zaltano.framework.util.NetworkUtils;

import java.util.List;

/**
 * 答题卡中题号按钮的网格
 */
public class QuestionButtonAdapter extends BaseAdapter {
    private static final int BUTTON_SIZE_DP = 40;

    private Activity mActivity;
    private List<Button> mButtonList;

    public QuestionButtonAdapter(Activity activity, List<Button> buttonList) {
        mActivity = activity;
        mButtonList = buttonList;
    }

    @Override
    public int getCount() {
        return mButtonList == null ? 0 : mButtonList.size();
    }

    @Override
    public Object getItem(int position) {
        return mButtonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and the same Button comes back for its position every time, so
        // each button keeps its own state and listeners.
        Button button = mButtonList.get(position);
        // Converted on each call through NetworkUtils.dpToPx, so a change in density gives a new
        // pixel size.
        int size = NetworkUtils.dpToPx(mActivity, BUTTON_SIZE_DP);
        button.setLayoutParams(new AbsListView.LayoutParams(size, size));
        return button;
    }
}
