/*
 * Holds one live lesson and works out its display values from state and startTime. The state text
 * and the badge drawable use the same three-way test on state. A change to one branch must
 * therefore be made in the other as well. None of these getters are @Bindable, so a change of
 * state shows only after the view is bound again.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A live lesson. state is "n" before it starts, "l" while it is on and "e" once it has ended;
 * an ended lesson has its recordings in recordVideoIds.
 */
public class LiveBean extends BaseObservable implements Serializable {
    public String liveId;
    public int avRoomId;
    public String hostUserId;
    public String createUserName;
    public String title;
    public String state;
    public String cover;
    public long startTime;
    public long endTime;
    public List<String> recordVideoIds;

    public String getCover() {
        return cover;
    }

    /**
     * Anything other than "l" or "e", null included, counts as not yet started.
     */
    public String getStateDesc() {
        if ("l".equals(state)) {
            return "直播中";
        } else if ("e".equals(state)) {
            return "已结束";
        }
        return "未开始";
    }

    /**
     * White in every state, so the text stands out on each badge colour.
     */
    public int getStateTextColor() {
        return Color.WHITE;
    }

    /**
     * The rounded badge behind the state text.
     */
    public Drawable getStateDrawble() {
        // A new drawable is made on each call, so views never share a mutable instance.
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadius takes pixels, so 8 is not scaled for screen density.
        drawable.setCornerRadius(8);
        if ("l".equals(state)) {
            drawable.setColor(Color.parseColor("#f5a623"));
        } else if ("e".equals(state)) {
            drawable.setColor(Color.parseColor("#999999"));
        } else {
            // This is the fallback branch, used for "n", null and any unknown state, matching the
            // text from getStateDesc.
            drawable.setColor(Color.parseColor("#1aad19"));
        }
        return drawable;
    }

    public String getTimeDesc() {
        // Shows the start time only, in the device's default time zone and in the same pattern as
        // JobInfoBean's description.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        return format.format(new Date(startTime));
    }
}
