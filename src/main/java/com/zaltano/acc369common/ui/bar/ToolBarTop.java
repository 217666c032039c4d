/*
 * Builds its child views in code rather than from a layout: a background picture fills the frame,
 * and a left group, a centred title and a right group sit over it. The setters fill these parts,
 * then refresh or show hides an empty left text and title, so contents should be set before show
 * is called. The avatar and the right text carry ids so other code can find them with
 * findViewById.
 */
package com.zaltano.acc369common.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.customview.CircleImageView;

import helper.ImageLoader2;

/**
 * Top bar of the home tabs: an optional background picture, the user's avatar (id civ_left) and a
 * text on the left, the title in the middle, and a text or icon action on the right.
 */
public class ToolBarTop extends FrameLayout {
    protected final ImageView backgroundView;
    protected final CircleImageView avatarView;
    protected final TextView leftText;
    protected final TextView titleView;
    protected final TextView rightText;
    protected final ImageView rightIcon;

    public ToolBarTop(Context context) {
        // The shorter constructors pass null attributes and style 0 to the full one, so all three
        // build the same view tree.
        this(context, null);
    }

    public ToolBarTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This blue shows wherever the background picture is hidden or not yet loaded.
        setBackgroundResource(R.color.blue);
        int padding = dp(12);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setVisibility(GONE);
        // Added first, so it is drawn beneath every view added after it.
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(padding, 0, padding, 0);
        avatarView = new CircleImageView(context);
        // The id lets other code find the avatar with findViewById.
        avatarView.setId(R.id.civ_left);
        avatarView.setVisibility(GONE);
        left.addView(avatarView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        leftText = newText(context, 14);
        leftText.setPadding(dp(6), 0, 0, 0);
        // Caps the name at 110 dp and ends it with an ellipsis, so a long name cannot run into the
        // title.
        leftText.setMaxWidth(dp(110));
        leftText.setSingleLine();
        leftText.setEllipsize(TextUtils.TruncateAt.END);
        left.addView(leftText);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = newText(context, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(dp(180));
        // Gravity.CENTER on the frame centres the title across the whole bar, not between the left
        // and right groups; the 180 dp cap limits how far it spreads toward them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(padding, 0, padding, 0);
        rightText = newText(context, 14);
        rightText.setId(R.id.tv_right);
        rightText.setVisibility(GONE);
        right.addView(rightText);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        // rightText and rightIcon share this group, and the setters keep only one of them visible
        // at a time.
        right.addView(rightIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // 48 dp is only a minimum; the parent's layout params can still make the bar taller.
        setMinimumHeight(dp(48));
    }

    private TextView newText(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(int value) {
        // The cast truncates: at density 2.75, dp(12) gives 33 and dp(110) gives 302.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Loads the picture at url behind the bar; with no url the placeholder (or nothing) shows. */
    public void setBackgroundImage(String url, Drawable placeholder) {
        backgroundView.setVisibility(VISIBLE);
        // The placeholder goes in first, so it shows while the load runs, or stays when url is
        // null or empty.
        backgroundView.setImageDrawable(placeholder);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.displayImage(url, backgroundView, 0, 0);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Left text (user or school name); the listener, if any, handles taps on it. */
    public void setLeftText(String text, OnClickListener listener) {
        leftText.setText(text);
        // Replaces any earlier listener; passing null leaves none.
        leftText.setOnClickListener(listener);
    }

    /** Same as {@link #setLeftText(String, OnClickListener)}. */
    public void setLeftContent(String text, OnClickListener listener) {
        setLeftText(text, listener);
    }

    public void setRightText(int resId, OnClickListener listener) {
        // Hides the icon first, so the text replaces it rather than standing beside it.
        rightIcon.setVisibility(GONE);
        rightText.setText(resId);
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
    }

    public void setRightIcon(int resId, OnClickListener listener) {
        rightText.setVisibility(GONE);
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setOnClickListener(listener);
    }

    public void hideRight() {
        rightText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
    }

    /** Hides the parts that have nothing to show, after the contents were set. */
    public void refresh() {
        leftText.setVisibility(TextUtils.isEmpty(leftText.getText()) ? GONE : VISIBLE);
        // An empty title becomes INVISIBLE and still takes part in layout, while an empty left
        // text becomes GONE and takes no space in its group.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? INVISIBLE : VISIBLE);
        requestLayout();
    }

    public void show() {
        // Runs refresh first, so the bar appears with its empty parts already hidden.
        refresh();
        setVisibility(VISIBLE);
    }
}
