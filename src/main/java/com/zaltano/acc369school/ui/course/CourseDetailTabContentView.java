/*
 * Builds the four content panes of a course detail screen (intro, outline, teachers and comments)
 * and shows one at a time inside this FrameLayout. The constructors create every pane with blank
 * fields. setSelectedTab switches which pane is visible, setData fills all panes from one
 * ResultTrainDetail, and setWebViewHight resizes panes that already exist. Intro and outline are
 * rendered as HTML in web views through wrapHtml. Teachers become ViewPager pages with a row of
 * dots, and comments become inflated rows plus a button that opens the full list.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import helper.ImageLoader2;
import util.ToastUtil;

import com.zaltano.acc369common.model.ResultTrainDetail;
import com.zaltano.acc369common.model.TrainEvaluate;
import com.zaltano.acc369common.model.bean.Teacher;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.view.customview.CircleImageView;
import com.zaltano.framework.view.customview.ProgressWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Children are added as intro, outline, teacher, comment; they all occupy the frame's space, so
 * visibility alone decides which one is seen.
 */
public class CourseDetailTabContentView extends FrameLayout {

    /**
     * Each pane is created once in initViews and later searched by id, so the constructors must
     * run before setSelectedTab, setWebViewHight or setData.
     */
    private View introView; //简介
    private View outlineView; //大纲
    private View teacherView; //老师
    private View commentView; //评论

    private ResultTrainDetail detail;

    /**
     * Height in pixels given to the intro and outline web views and to the teacher and comment
     * panes when the create methods run; only those methods read it.
     */
    private int webViewHeight = 800;

    public CourseDetailTabContentView(Context context) {
        super(context);
        initViews(context);
    }

    public CourseDetailTabContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CourseDetailTabContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only the intro pane is left visible, matching the state setSelectedTab(0) produces.
     */
    private void initViews(Context context) {
        introView = createIntroView(context);
        outlineView = createOutlineView(context);
        teacherView = createTeacherView(context);
        commentView = createCommentView(context);
        addView(introView);
        addView(outlineView);
        addView(teacherView);
        addView(commentView);

        introView.setVisibility(View.VISIBLE);
        outlineView.setVisibility(View.GONE);
        teacherView.setVisibility(View.GONE);
        commentView.setVisibility(View.GONE);
    }

    /**
     * Maps 0 to intro, 1 to outline, 2 to teacher and 3 to comment, the same indices
     * CourseDetailTabView reports. Any other value, negatives included, falls back to the intro
     * pane.
     */
    public void setSelectedTab(int index) {
        switch(index) {
            case 0:
                introView.setVisibility(View.VISIBLE);
                outlineView.setVisibility(View.GONE);
                teacherView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                break;
            case 1:
                introView.setVisibility(View.GONE);
                outlineView.setVisibility(View.VISIBLE);
                teacherView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                break;
            case 2:
                introView.setVisibility(View.GONE);
                outlineView.setVisibility(View.GONE);
                teacherView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.GONE);
                break;
            case 3:
                introView.setVisibility(View.GONE);
                outlineView.setVisibility(View.GONE);
                teacherView.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                break;
            default:
                introView.setVisibility(View.VISIBLE);
                outlineView.setVisibility(View.GONE);
                teacherView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The layout is inflated without a parent, so the web view's height is set on its own params
     * inside the inflated tree. Text fields are blanked and both the free label and the price
     * block are hidden until fillIntro chooses one.
     */
    public View createIntroView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_tab_content_1, null);
        ProgressWebView wv_content = (ProgressWebView) view.findViewById(R.id.wv_content);
        wv_content.getLayoutParams().height = webViewHeight;
        // Returning false from both overloads keeps link navigation inside this web view; the
        // String form and the WebResourceRequest form cover older and newer platform callbacks.
        wv_content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        ((TextView) view.findViewById(R.id.tv_name)).setText("");
        ((TextView) view.findViewById(R.id.tv_date)).setText("");
        ((TextView) view.findViewById(R.id.tv_organ_name)).setText("");
        view.findViewById(R.id.tv_free).setVisibility(GONE);
        view.findViewById(R.id.price_layout).setVisibility(GONE);
        ((TextView) view.findViewById(R.id.tv_buy)).setText("");

        return view;
    }

    /**
     * Holds only a web view, which fillOutline loads.
     */
    public View createOutlineView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_tab_content_2, null);
        ProgressWebView wv_content = (ProgressWebView) view.findViewById(R.id.wv_content);
        wv_content.getLayoutParams().height = webViewHeight;
        // Same in-view link handling as the intro pane.
        wv_content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        return view;
    }

    /**
     * The inflated root has no layout params of its own, so explicit FrameLayout params give it
     * full width and the current webViewHeight before it is added.
     */
    public View createTeacherView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_tab_content_3, null);
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webViewHeight);
        view.setLayoutParams(params);

        return view;
    }

    public View createCommentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_tab_content_4, null);
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webViewHeight);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Stores the height, then sets the intro and outline web views and the comment pane to
     * WRAP_CONTENT; only the teacher pane takes the given height.
     */
    public void setWebViewHight(int height) {
        webViewHeight = height;
        introView.findViewById(R.id.wv_content).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        outlineView.findViewById(R.id.wv_content).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        teacherView.getLayoutParams().height = height;
        commentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * result and result.result must not be null, since every fill method dereferences them
     * unchecked.
     */
    public void setData(ResultTrainDetail result) {
        detail = result;

        fillIntro(detail);

        fillOutline(detail);

        fillTeachers(detail);

        fillComments(detail);
    }

    private void fillIntro(final ResultTrainDetail detail) {
        ((TextView) introView.findViewById(R.id.tv_name)).setText(detail.result.trainCourseName);
        // startTime and endTime are taken as millisecond timestamps and shown as month and day
        // joined by a tilde.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        ((TextView) introView.findViewById(R.id.tv_date)).setText(dateFormat.format(new Date(detail.result.startTime)) + "~" + dateFormat.format(new Date(detail.result.endTime)));
        ((TextView) introView.findViewById(R.id.tv_organ_name)).setText(detail.result.organName);
        // A discountPrice of exactly 0 shows the free label; any other value shows the price block
        // with the number as text.
        if (detail.result.discountPrice == 0) {
            introView.findViewById(R.id.tv_free).setVisibility(VISIBLE);
            introView.findViewById(R.id.price_layout).setVisibility(GONE);
        } else {
            introView.findViewById(R.id.tv_free).setVisibility(GONE);
            introView.findViewById(R.id.price_layout).setVisibility(VISIBLE);
            ((TextView) introView.findViewById(R.id.tv_price)).setText(String.valueOf(detail.result.discountPrice));
        }
        ((TextView) introView.findViewById(R.id.tv_buy)).setText(detail.result.saleSum + "次购买");

        ProgressWebView wv_content = (ProgressWebView) introView.findViewById(R.id.wv_content);
        // The web view is reset and reconfigured on every call. JavaScript is enabled and zoom is
        // off in all three forms, matching the fixed viewport set by wrapHtml.
        wv_content.reset();
        wv_content.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        // The UTF-8 encoding argument makes the Chinese text decode as UTF-8. The data is passed
        // as-is, not as a URL, so no escaping is needed.
        wv_content.loadDataWithBaseURL(null, wrapHtml(detail.result.intro), "text/html", "UTF-8", null);
    }

    /**
     * Same web view setup as fillIntro, rendering the outline field.
     */
    private void fillOutline(final ResultTrainDetail detail) {
        ProgressWebView wv_content = (ProgressWebView) outlineView.findViewById(R.id.wv_content);
        wv_content.reset();
        wv_content.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        wv_content.loadDataWithBaseURL(null, wrapHtml(detail.result.outline), "text/html", "UTF-8", null);
    }

    /**
     * With a null or empty teacher list only the empty view is shown and the method returns early,
     * so pages and dots from an earlier call stay as they were.
     */
    private void fillTeachers(final ResultTrainDetail detail) {
        if (detail.result.teachers == null || detail.result.teachers.isEmpty()) {
            teacherView.findViewById(R.id.ll_empty_view).setVisibility(VISIBLE);
            return;
        } else {
            teacherView.findViewById(R.id.ll_empty_view).setVisibility(GONE);
        }

        // Pages are built up front; the adapter adds and removes these same view objects rather
        // than inflating new ones.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < detail.result.teachers.size(); i++) {
            final Teacher teacher = detail.result.teachers.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_course_detail_tab_3_item, null);

            CircleImageView circle_view = (CircleImageView) view.findViewById(R.id.circle_view);
            // The placeholder is set first, so it remains when avatar is null or while the p50
            // image is still loading.
            circle_view.setImageResource(R.drawable.bg_headimg);
            if (teacher.avatar != null) {
                ImageLoader2.loadImage(teacher.avatar.p50, circle_view, R.drawable.bg_headimg, R.drawable.bg_headimg);
            }
            ((TextView) view.findViewById(R.id.tv_name)).setText(teacher.name);
            ((TextView) view.findViewById(R.id.tv_ab_desc)).setText(teacher.intro);

            views.add(view);
        }

        ViewPager viewpager = (ViewPager) teacherView.findViewById(R.id.viewpager);
        // instantiateItem returns the page view itself, so isViewFromObject compares by identity,
        // and destroyItem detaches that view so it can be added again later.
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
                ((ViewPager) arg0).removeView(views.get(arg1));
            }
        });

        // The first child comes from the layout and serves as a size template. Dots from earlier
        // calls are removed, so three teachers give the blue template plus two new gray dots.
        final LinearLayout layout = (LinearLayout) teacherView.findViewById(R.id.indicator_layout);
        if (layout.getChildCount() > 1) {
            layout.removeViews(1, layout.getChildCount() - 1);
        }
        View indicator_view = layout.getChildAt(0);
        indicator_view.setBackgroundResource(R.drawable.layer_bg_oval_blue);

        if (views.size() > 0) {
            // Each extra dot copies the template's width and height and uses that width as its
            // left margin, so the gap equals one dot.
            for (int i = 0; i < (views.size() - 1); i++) {
                View viewIndex = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator_view.getLayoutParams().width, indicator_view.getLayoutParams().height);
                params.leftMargin = indicator_view.getLayoutParams().width;
                viewIndex.setLayoutParams(params);
                viewIndex.setBackgroundResource(R.drawable.layer_bg_oval_gray);
                layout.addView(viewIndex);
            }
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View v = layout.getChildAt(j);
                    if (j == i) {
                        v.setBackgroundResource(R.drawable.layer_bg_oval_blue);
                    } else {
                        v.setBackgroundResource(R.drawable.layer_bg_oval_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the first page, matching the blue first dot.
        viewpager.setCurrentItem(0);
    }

    private void fillComments(final ResultTrainDetail detail) {
        LinearLayout btn_judge = (LinearLayout) commentView.findViewById(R.id.btn_judge);
        TextView count = (TextView) commentView.findViewById(R.id.count);
        count.setText("课程评价 (" + detail.result.evaluateSum + ")");
        // Reads trainEvaluates from the detail given to this call. With no evaluations it only
        // shows a toast; otherwise it opens JudgeListActivity with trainCourseId as the "id"
        // extra.
        btn_judge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TrainEvaluate.Result> temp = detail.result.trainEvaluates;
                if (temp == null || temp.size() == 0) {
                    ToastUtil.show(getContext(), "该课程暂无评论~");
                } else {
                    getContext().startActivity(new Intent(getContext(), JudgeListActivity.class)
                            .putExtra("id", detail.result.trainCourseId));
                }
            }
        });

        LinearLayout content_view = (LinearLayout) commentView.findViewById(R.id.content_view);
        // Rows from an earlier setData are cleared first, so a null or empty list leaves the area
        // blank.
        content_view.removeAllViews();

        List<TrainEvaluate.Result> temp = detail.result.trainEvaluates;
        if (temp != null && temp.size() != 0) {
            for (int i = 0; i < temp.size(); i++) {
                TrainEvaluate.Result item = temp.get(i);
                View rowView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_course_judge_list2, null);
                content_view.addView(rowView);

                RatingBar ratingbar = (RatingBar) rowView.findViewById(R.id.ratingbar);
                // score is cast to float for the rating bar.
                ratingbar.setStar((float) item.score);

                TextView userName = (TextView) rowView.findViewById(R.id.userName);
                userName.setText(item.userName);

                TextView time = (TextView) rowView.findViewById(R.id.time);
                time.setText(com.zaltano.framework.util.DateUtils.format(item.createTime, "yyyy-MM-dd HH:mm"));

                MyExpandableTextView content = (MyExpandableTextView) rowView.findViewById(R.id.content);
                content.setText(item.evaluate);
            }
        }
    }

    /**
     * Builds a page with a viewport meta tag and a justified div. String.replace puts the fragment
     * in place of the sss marker literally, so its markup is kept; a null fragment makes replace
     * throw a NullPointerException.
     */
    private String wrapHtml(String html) {
        String result = "<html>" +
                "<head>" +
                "<meta name=\\\"viewport\\\" content=\\\"width=device-width, initial-scale=1.0," +
                "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\\\"></head>" +
                "<body>" +
                "<div style=\\\"text-align:justify;word-wrap:break-word; text-justify:inter-ideograph;margin:%lfpx %lfpx %lfpx %lfpx;\\\">sss</div></body></html>";
        result = result.replace("sss", html);
        return result;
    }
}
