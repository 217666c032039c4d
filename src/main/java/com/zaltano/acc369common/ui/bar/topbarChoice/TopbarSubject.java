/*
 * Builds a two-row header in code: a 48 dp bar with a back button, a centered title and an
 * optional right icon, and under it a 40 dp horizontally scrolling row of subject tabs.
 * setSubjectList rebuilds one tab per subject in list order and picks the current subject.
 * selectSubject recolors the tabs and sends the change broadcast only when the choice changes or
 * on the first non-empty list. subjects and the tab row's children must stay in the same order,
 * because selectSubject pairs them by index.
 */
package com.zaltano.acc369common.ui.bar.topbarChoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar with a row of subject tabs under it. Choosing another subject (by a tap, or when a
 * new list no longer holds the chosen one) sends the local broadcast
 * {@link #ACTION_SUBJECT_CHANGED} with the int extra "subjectId"; -1 means none.
 */
public class TopbarSubject extends LinearLayout {
    public static final String ACTION_SUBJECT_CHANGED = "com.zaltano.school.subject_changed";
    public static final String EXTRA_SUBJECT_ID = "subjectId";

    protected final ImageView backView;
    protected final TextView titleView;
    protected final ImageView rightIcon;
    protected final HorizontalScrollView tabScroll;
    protected final LinearLayout tabLayout;
    /**
     * This is the class's own copy of the last list given; tab i stands for subjects.get(i).
     */
    protected final List<SubjectBean> subjects = new ArrayList<>();
    /**
     * The value is -1 until a subject is chosen, and it returns to -1 when an empty list replaces
     * a non-empty one.
     */
    protected int subjectId = -1;
    /**
     * Set at the first broadcast. This lets a first non-empty list be announced even when its
     * chosen id equals the current value, for example a subject whose id is -1.
     */
    private boolean announced;

    public TopbarSubject(Context context) {
        this(context, null);
    }

    public TopbarSubject(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopbarSubject(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundResource(R.color.blue);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setPadding(dp(12), dp(12), dp(12), dp(12));
        backView.setVisibility(GONE);
        bar.addView(backView, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightIcon = new ImageView(context);
        rightIcon.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightIcon.setVisibility(GONE);
        bar.addView(rightIcon, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        // The row stays hidden until setSubjectList receives more than one subject.
        tabScroll.setVisibility(GONE);
        tabLayout = new LinearLayout(context);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabScroll.addView(tabLayout);
        addView(tabScroll, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Shows the back button, which finishes the activity. */
    public void setBackOnclick(final Activity activity) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightIcon(int resId, OnClickListener listener) {
        // Each call replaces the image and the listener; nothing in this class hides the icon
        // again.
        rightIcon.setImageResource(resId);
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(VISIBLE);
    }

    /**
     * Fills the tabs. The chosen subject stays chosen if the new list still holds it; otherwise
     * the first one is chosen (none for an empty list), which counts as a change.
     */
    public void setSubjectList(List<? extends SubjectBean> list) {
        subjects.clear();
        if (list != null) {
            subjects.addAll(list);
        }
        // Old tabs and their listeners are dropped before the new ones are made, which keeps the
        // tab count equal to subjects.size().
        tabLayout.removeAllViews();
        for (int i = 0; i < subjects.size(); i++) {
            final SubjectBean subject = subjects.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(subject.subjectName);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(14), 0, dp(14), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab of the current subject recolors the tabs but sends nothing,
                    // because selectSubject returns early.
                    selectSubject(subject.subjectId);
                }
            });
            tabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // With zero or one subject there is nothing to choose between, so the row stays hidden;
        // the selection and broadcast below still run.
        tabScroll.setVisibility(subjects.size() > 1 ? VISIBLE : GONE);
        // Example with the current id 5: new ids [7, 5] keep 5 and send nothing. New ids [7, 9]
        // fall back to 7 and send 7. An empty list sets -1 and sends -1.
        int next = subjects.isEmpty() ? -1 : subjects.get(0).subjectId;
        for (SubjectBean subject : subjects) {
            if (subject.subjectId == subjectId) {
                next = subjectId;
                break;
            }
        }
        selectSubject(next);
    }

    /** Same as {@link #setSubjectList(List)}. */
    public void setSubjects(List<? extends SubjectBean> list) {
        setSubjectList(list);
    }

    public int getSubjectId() {
        return subjectId;
    }

    protected void selectSubject(int id) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Index i is valid because the tab row holds exactly one child for each entry of
            // subjects.
            boolean selected = subjects.get(i).subjectId == id;
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(selected ? 0xFF3DA1F2 : 0xFF666666);
            tab.setSelected(selected);
        }
        // The method returns without a broadcast when the id is unchanged and either it has
        // already been announced or there is nothing to choose. A first empty list therefore stays
        // silent at -1.
        if (id == subjectId && (announced || subjects.isEmpty())) {
            return;
        }
        announced = true;
        subjectId = id;
        Intent intent = new Intent(ACTION_SUBJECT_CHANGED);
        intent.putExtra(EXTRA_SUBJECT_ID, id);
        // Only receivers registered with LocalBroadcastManager in this app's process get the
        // broadcast.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
