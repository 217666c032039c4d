/*
 * Puts a retry message into a tip view that EmptyViewHelper.tipView finds under a content root by
 * the tag TAG_ERROR, making it visible and clickable, and later hides that same view again. The
 * Activity overloads resolve the root through EmptyViewHelper.contentOf, and showError and
 * hideError forward to them, so every path ends in the two View methods.
 */
package tipview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a "network error, tap to retry" view over the content; a tap runs the retry listener.
 */
public class NetErrorViewHelper {
    /**
     * Both show and hide pass this tag, so hide reaches exactly the view that show filled.
     */
    static final String TAG_ERROR = "tipview.error";

    /** A screen that reacts to a failed network request. */
    public interface OnNetworkErrorListener {
        void onNetworkError();
    }

    public interface NetErrorHandler {
        void showNetError();
    }

    /** A screen whose error view clears its data and reloads. */
    public interface Callback {
        void onClearData();

        void onReload();
    }

    public static void show(View root, final View.OnClickListener retryListener) {
        if (root == null) {
            return;
        }
        // show passes true as the third argument and hide passes false; in either method a null
        // result makes the call do nothing.
        TextView text = EmptyViewHelper.tipView(root, TAG_ERROR, true);
        if (text != null) {
            text.setText("网络不给力，点击屏幕重试");
            text.setVisibility(View.VISIBLE);
            // The listener is replaced on every show, so only the most recent retryListener runs
            // on a tap, and a null listener removes the click handling.
            text.setOnClickListener(retryListener);
        }
    }

    public static void hide(View root) {
        if (root == null) {
            return;
        }
        TextView text = EmptyViewHelper.tipView(root, TAG_ERROR, false);
        if (text != null) {
            text.setVisibility(View.GONE);
        }
    }

    public static void show(Activity activity, View.OnClickListener retryListener) {
        show(EmptyViewHelper.contentOf(activity), retryListener);
    }

    public static void hide(Activity activity) {
        hide(EmptyViewHelper.contentOf(activity));
    }

    public static void showError(Activity activity, View.OnClickListener retryListener) {
        show(activity, retryListener);
    }

    public static void hideError(Activity activity) {
        hide(activity);
    }
}
