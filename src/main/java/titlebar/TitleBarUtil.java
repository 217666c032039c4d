/*
 * Finds the shared top bar's views by id, either in an activity's window or in a given root view,
 * and fills them with a title, a back or custom left button, left or right text, or a right icon.
 * Every lookup goes through find, which returns null for a null root or an absent id, and each
 * setter skips the view then. The many wrappers only forward to one core setter each. setLeftText
 * and hideBackButton work together: showing left text first hides the left icon.
 */
package titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Fills the top bar (layout topbar_menu) of a screen or of a dialog's root view: the title in
 * tv_menu_title, a back or icon button in iv_left, text in tv_left / tv_right and an icon in
 * iv_right. Every method does nothing when the view has no top bar.
 */
public class TitleBarUtil {

    /**
     * The decor view covers the whole window, so the bar's ids are found wherever the layout
     * places it inside the content.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Unchecked cast to whatever view type the caller assigns to; a wrong assignment fails with
     * ClassCastException at the caller, not here.
     */
    private static <T extends View> T find(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    // ---- title ----

    public static void setTitle(View root, CharSequence title) {
        TextView titleView = find(root, R.id.tv_menu_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The string is resolved through root's context before the core setTitle runs.
     */
    public static void setTitle(View root, int resId) {
        setTitle(root, root.getContext().getString(resId));
    }

    public static void setTitle(Activity activity, CharSequence title) {
        setTitle(root(activity), title);
    }

    public static void setTitle(Activity activity, int resId) {
        setTitle(activity, activity.getString(resId));
    }

    /**
     * setTitleText and setTitleRes are plain aliases of the two setTitle(Activity, ...) overloads.
     */
    public static void setTitleText(Activity activity, CharSequence title) {
        setTitle(activity, title);
    }

    public static void setTitleRes(Activity activity, int resId) {
        setTitle(activity, resId);
    }

    public static void setBackgroundColor(Activity activity, int colorRes) {
        // colorRes goes to setBackgroundResource, so any drawable or color resource id is
        // accepted.
        View bar = find(root(activity), R.id.fl_topbar);
        if (bar != null) {
            bar.setBackgroundResource(colorRes);
        }
    }

    // ---- left side ----

    public static void setLeftButton(View root, int iconRes, View.OnClickListener listener) {
        ImageView left = find(root, R.id.iv_left);
        if (left != null) {
            left.setImageResource(iconRes);
            left.setVisibility(View.VISIBLE);
            // Setting a listener each time replaces the earlier one, so repeated calls never stack
            // handlers.
            left.setOnClickListener(listener);
        }
    }

    public static void setLeftButton(Activity activity, int iconRes, View.OnClickListener listener) {
        setLeftButton(root(activity), iconRes, listener);
    }

    /** The back button: finishes the screen. */
    public static void setBackButton(final Activity activity) {
        setLeftButton(activity, R.drawable.selector_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed lets the activity's own back handling run rather than calling
                // finish directly.
                activity.onBackPressed();
            }
        });
    }

    public static void setBackButton(Activity activity, int iconRes, View.OnClickListener listener) {
        setLeftButton(activity, iconRes, listener);
    }

    /** The back button of a fragment's view: finishes the hosting activity. */
    public static void setBackButton(final View root) {
        setLeftButton(root, R.drawable.selector_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view whose context is not itself an Activity, such as one wrapped in another
                // context, gets a button that does nothing on click.
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).onBackPressed();
                }
            }
        });
    }

    /**
     * showBackButton, setupBackButton and setupBack all install the same default back button as
     * setBackButton(Activity).
     */
    public static void showBackButton(Activity activity) {
        setBackButton(activity);
    }

    public static void setupBackButton(Activity activity) {
        setBackButton(activity);
    }

    public static void setupBack(Activity activity) {
        setBackButton(activity);
    }

    public static void hideBackButton(Activity activity) {
        View left = find(root(activity), R.id.iv_left);
        if (left != null) {
            left.setVisibility(View.GONE);
        }
    }

    public static void setLeftText(Activity activity, int resId, View.OnClickListener listener) {
        // Hiding the left icon first keeps the icon and the left text from showing together.
        hideBackButton(activity);
        TextView left = find(root(activity), R.id.tv_left);
        if (left != null) {
            left.setText(resId);
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(listener);
        }
    }

    // ---- right side ----

    public static void setRightButton(Activity activity, CharSequence text, View.OnClickListener listener) {
        TextView right = find(root(activity), R.id.tv_right);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    public static void setRightButton(Activity activity, int resId, View.OnClickListener listener) {
        // The resource is resolved through the activity before forwarding, so setRightText and
        // this overload end in the CharSequence setter.
        setRightButton(activity, activity.getString(resId), listener);
    }

    public static void setRightText(Activity activity, int resId, View.OnClickListener listener) {
        setRightButton(activity, resId, listener);
    }

    public static void setRightIcon(Activity activity, int iconRes, View.OnClickListener listener) {
        ImageView right = find(root(activity), R.id.iv_right);
        if (right != null) {
            right.setImageResource(iconRes);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    /**
     * Despite its name, this replaces the single iv_right icon; there is only one slot, so a
     * second call overwrites the first.
     */
    public static void addRightIcon(Activity activity, int iconRes, View.OnClickListener listener) {
        setRightIcon(activity, iconRes, listener);
    }

    /** A "more" icon on the right that opens the screen's options menu. */
    public static void setupMoreButton(final Activity activity) {
        setRightIcon(activity, R.drawable.ic_show_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon click opens the same options menu the activity would show from its menu
                // key.
                activity.openOptionsMenu();
            }
        });
    }

    public static void hideRightButton(View root) {
        // ibtn_right is hidden here too, though no setter in this class fills it; any of the three
        // ids missing from a layout is skipped.
        for (int id : new int[]{R.id.tv_right, R.id.iv_right, R.id.ibtn_right}) {
            View v = find(root, id);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    public static void hideRightButton(Activity activity) {
        hideRightButton(root(activity));
    }

    public static void hideRightMenu(Activity activity) {
        hideRightButton(activity);
    }

    // ---- whole bar ----

    /** The usual bar: a back button and nothing on the right. */
    public static void init(Activity activity) {
        // The title is left as it is; callers set it separately, before or after.
        setBackButton(activity);
        hideRightButton(activity);
    }

    /**
     * initTopbar, initTopBar, initTitleBar, setupTopbar, setDefaultStyle and applyDefaults all
     * forward to init with no other behavior.
     */
    public static void initTopbar(Activity activity) {
        init(activity);
    }

    public static void initTopBar(Activity activity) {
        init(activity);
    }

    public static void initTitleBar(Activity activity) {
        init(activity);
    }

    public static void setupTopbar(Activity activity) {
        init(activity);
    }

    public static void setDefaultStyle(Activity activity) {
        init(activity);
    }

    public static void applyDefaults(Activity activity) {
        init(activity);
    }
}
