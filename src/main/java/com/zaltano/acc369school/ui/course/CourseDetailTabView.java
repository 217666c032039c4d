/*
 * Draws a four-tab header for the course detail screen and reports taps by index. initView
 * inflates the layout into this view and routes all four buttons to onClick. onClick maps the
 * button id to 0 to 3, highlights that tab, then calls the registered OnTabClickListener.
 * setTabSelected changes only the look, with a blue label and visible underline for the chosen tab
 * and gray labels and hidden underlines for the rest, and it notifies no one.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class CourseDetailTabView extends RelativeLayout implements View.OnClickListener {

    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;

    private View tab1Button;
    private View tab2Button;
    private View tab3Button;
    private View tab4Button;

    /**
     * Receives the tapped tab's index, 0 to 3, after the header has already highlighted it.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }
    private OnTabClickListener tabClickListener;

    public CourseDetailTabView(Context context) {
        super(context);

        initView(context);
    }

    public CourseDetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CourseDetailTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly, so the findViewById calls
        // below search that tree.
        LayoutInflater.from(context).inflate(R.layout.view_course_detail_tab, this);

        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);
        indicator4 = findViewById(R.id.indicator4);

        label1 = (TextView) findViewById(R.id.label1);
        label2 = (TextView) findViewById(R.id.label2);
        label3 = (TextView) findViewById(R.id.label3);
        label4 = (TextView) findViewById(R.id.label4);

        tab1Button = findViewById(R.id.tab1Btn);
        tab2Button = findViewById(R.id.tab2Btn);
        tab3Button = findViewById(R.id.tab3Btn);
        tab4Button = findViewById(R.id.tab4Btn);

        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab3Button.setOnClickListener(this);
        tab4Button.setOnClickListener(this);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four buttons leave index at -1, which the check below ignores.
        int index = -1;
        switch (view.getId()) {
            case R.id.tab1Btn:
                index = 0;
                break;
            case R.id.tab2Btn:
                index = 1;
                break;
            case R.id.tab3Btn:
                index = 2;
                break;
            case R.id.tab4Btn:
                index = 3;
                break;
        }

        // Without a registered listener a tap changes nothing, not even the highlight, since both
        // steps sit inside this check.
        if (tabClickListener != null && index>=0) {
            setTabSelected(index);
            tabClickListener.onTabClick(index);
        }
    }

    /**
     * Updates only colors and underlines; values outside 0 to 3 are ignored and the current look
     * stays. Use it to set the highlight without firing the listener.
     */
    public void setTabSelected(int index) {
        switch(index) {
            case 0:
                selectTab1();
                break;
            case 1:
                selectTab2();
                break;
            case 2:
                selectTab3();
                break;
            case 3:
                selectTab4();
                break;
        }
    }

    /**
     * Each selectTab method sets all four labels and indicators, so the result does not depend on
     * which tab was selected before.
     */
    private void selectTab1() {
        label1.setTextColor(getResources().getColor(R.color.bg_color_component_blue));
        label2.setTextColor(getResources().getColor(R.color.colorGray3));
        label3.setTextColor(getResources().getColor(R.color.colorGray3));
        label4.setTextColor(getResources().getColor(R.color.colorGray3));
        indicator1.setVisibility(VISIBLE);
        indicator2.setVisibility(GONE);
        indicator3.setVisibility(GONE);
        indicator4.setVisibility(GONE);
    }
    private void selectTab2() {
        label1.setTextColor(getResources().getColor(R.color.colorGray3));
        label2.setTextColor(getResources().getColor(R.color.bg_color_component_blue));
        label3.setTextColor(getResources().getColor(R.color.colorGray3));
        label4.setTextColor(getResources().getColor(R.color.colorGray3));
        indicator1.setVisibility(GONE);
        indicator2.setVisibility(VISIBLE);
        indicator3.setVisibility(GONE);
        indicator4.setVisibility(GONE);
    }
    private void selectTab3() {
        label1.setTextColor(getResources().getColor(R.color.colorGray3));
        label2.setTextColor(getResources().getColor(R.color.colorGray3));
        label3.setTextColor(getResources().getColor(R.color.bg_color_component_blue));
        label4.setTextColor(getResources().getColor(R.color.colorGray3));
        indicator1.setVisibility(GONE);
        indicator2.setVisibility(GONE);
        indicator3.setVisibility(VISIBLE);
        indicator4.setVisibility(GONE);
    }
    private void selectTab4() {
        label1.setTextColor(getResources().getColor(R.color.colorGray3));
        label2.setTextColor(getResources().getColor(R.color.colorGray3));
        label3.setTextColor(getResources().getColor(R.color.colorGray3));
        label4.setTextColor(getResources().getColor(R.color.bg_color_component_blue));
        indicator1.setVisibility(GONE);
        indicator2.setVisibility(GONE);
        indicator3.setVisibility(GONE);
        indicator4.setVisibility(VISIBLE);
    }
}
