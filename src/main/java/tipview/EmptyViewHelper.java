/*
 * Shows or hides an empty-list hint under a root view or an activity's content view. If the layout
 * contains ll_empty_view, that view is toggled and its tv_empty text is set. Otherwise a TextView
 * tagged TAG_EMPTY is found, or created once inside the root and reused on later calls. The
 * showEmptyState, showEmptyTip and matching hide methods only forward to show and hide.
 */
package tipview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Shows a hint where a list has no content. A layout may hold its own empty view (ll_empty_view,
 * text in tv_empty); otherwise a centred text view is added over the content.
 */
public class EmptyViewHelper {
    /**
     * Marks the added hint, so later show and hide calls find the same view instead of adding
     * another.
     */
    static final String TAG_EMPTY = "tipview.empty";

    static View contentOf(Activity activity) {
        // The activity's content frame is a FrameLayout, so an added hint fills it and sits
        // centred over the content.
        return activity.findViewById(android.R.id.content);
    }

    /** The view tagged in root, or a new centred TextView added to root under that tag. */
    static TextView tipView(View root, String tag, boolean create) {
        View v = root.findViewWithTag(tag);
        // Returns the lookup result without creating anything when it is already a TextView, when
        // create is false, or when root cannot hold children; in the last two cases the result is
        // null if nothing carries the tag.
        if (v instanceof TextView || !create || !(root instanceof ViewGroup)) {
            return (TextView) v;
        }
        TextView text = new TextView(root.getContext());
        text.setTag(tag);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(15);
        ViewGroup group = (ViewGroup) root;
        // In a FrameLayout the hint is stacked full-size over the existing children; any other
        // group gets a full-width row added after its children.
        if (group instanceof FrameLayout) {
            group.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            group.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return text;
    }

    public static void show(View root, CharSequence hint) {
        if (root == null) {
            return;
        }
        View own = root.findViewById(R.id.ll_empty_view);
        if (own != null) {
            TextView text = (TextView) own.findViewById(R.id.tv_empty);
            // A null hint keeps the layout's own text, but the empty view is still shown.
            if (text != null && hint != null) {
                text.setText(hint);
            }
            own.setVisibility(View.VISIBLE);
            return;
        }
        TextView text = tipView(root, TAG_EMPTY, true);
        if (text != null) {
            // Unlike the layout's own view, here a null hint clears the text.
            text.setText(hint);
            text.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View root) {
        if (root == null) {
            return;
        }
        // Both the layout's own empty view and any added hint are hidden, since either may be the
        // one showing.
        View own = root.findViewById(R.id.ll_empty_view);
        if (own != null) {
            own.setVisibility(View.GONE);
        }
        // create is false, so hiding never adds a view.
        TextView text = tipView(root, TAG_EMPTY, false);
        if (text != null) {
            text.setVisibility(View.GONE);
        }
    }

    public static void show(Activity activity, CharSequence hint) {
        show(contentOf(activity), hint);
    }

    public static void show(Activity activity, int hintRes) {
        // Resolves the string resource before forwarding.
        show(activity, activity.getString(hintRes));
    }

    public static void hide(Activity activity) {
        hide(contentOf(activity));
    }

    public static void showEmptyState(Activity activity, CharSequence hint) {
        show(activity, hint);
    }

    public static void hideEmptyState(Activity activity) {
        hide(activity);
    }

    public static void showEmptyTip(Activity activity, int hintRes) {
        show(activity, hintRes);
    }

    public static void hideEmptyTip(Activity activity) {
        hide(activity);
    }
}
