/*
 * Builds a title bar in code: a hidden back button at the left and a centered title group holding
 * the text and a hidden arrow. The title group is the only click target for the menu. Once
 * enableMenu has run and a popup has been given to setMenuPopup, a tap turns the arrow up and
 * shows the popup. Nothing here watches the popup close, so the arrow stays up until onMenuDismiss
 * or resetMenuState is called.
 */
package com.zaltano.acc369common.ui.bar.topbarChoice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.base.AdapterPopup;

/**
 * Title bar whose title opens a choice popup (a class, a tag, a filter). A back button sits on
 * the left; the arrow beside the title points up while the popup is open.
 */
public class TopbarChoice extends RelativeLayout implements View.OnClickListener {
    protected final ImageView backView;
    protected final LinearLayout titleLayout;
    protected final TextView titleView;
    protected final ImageView menuIcon;
    protected AdapterPopup menuPopup;
    protected boolean menuEnabled;
    protected boolean menuShowing;

    public TopbarChoice(Context context) {
        this(context, null);
    }

    public TopbarChoice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopbarChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.blue);
        setMinimumHeight(dp(48));
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setPadding(dp(12), dp(12), dp(12), dp(12));
        backView.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Long titles stop at 200 dp and end with an ellipsis, so the arrow beside them keeps its
        // room.
        titleView.setMaxWidth(dp(200));
        titleLayout.addView(titleView);
        menuIcon = new ImageView(context);
        menuIcon.setImageResource(android.R.drawable.arrow_down_float);
        menuIcon.setPadding(dp(4), 0, 0, 0);
        menuIcon.setVisibility(GONE);
        titleLayout.addView(menuIcon);
        // The listener sits on the whole title group, so taps on either the text or the arrow
        // reach onClick.
        titleLayout.setOnClickListener(this);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleLayout, titleParams);
    }

    private int dp(int value) {
        // The result is truncated to whole pixels. At density 1.5, dp(48) is 72 px and dp(4) is 6
        // px; at 2.625, dp(48) is 126 px.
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

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Lets the title open the popup and shows the arrow. */
    public void enableMenu() {
        // The reset turns the arrow down even if a tap left it up before the menu was hidden and
        // enabled again.
        menuEnabled = true;
        resetMenuState();
        menuIcon.setVisibility(VISIBLE);
    }

    /** Same as {@link #enableMenu()}. */
    public void initMenu() {
        enableMenu();
    }

    public void showMenuIcon() {
        enableMenu();
    }

    /**
     * This only blocks taps and hides the arrow; the popup reference and the arrow's current image
     * are left as they are.
     */
    public void hideMenuIcon() {
        menuEnabled = false;
        menuIcon.setVisibility(GONE);
    }

    public void setMenuPopup(AdapterPopup popup) {
        // A null popup is allowed; taps on the title then do nothing, even with the menu enabled.
        menuPopup = popup;
    }

    /** To be called when the popup has closed: the arrow points down again. */
    public void onMenuDismiss() {
        resetMenuState();
    }

    public void resetMenuState() {
        menuShowing = false;
        menuIcon.setImageResource(android.R.drawable.arrow_down_float);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until enableMenu, initMenu or showMenuIcon has run and a popup is set;
        // hideMenuIcon blocks them again.
        if (!menuEnabled || menuPopup == null) {
            return;
        }
        menuShowing = true;
        menuIcon.setImageResource(android.R.drawable.arrow_up_float);
        // The whole bar is passed as the anchor, not the title group.
        menuPopup.show(this);
    }
}
