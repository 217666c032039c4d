/*
 * Keeps at most one progress dialog in a static field shared by every caller. Each show first
 * dismisses the current dialog, then builds a new one for the given context unless that context is
 * missing or a finishing activity. The instance form only stores a message: start shows it through
 * the static path and release dismisses whatever dialog is current. The toast methods forward to
 * ToastUtil.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time: showing a new one closes the old one. An instance keeps a
 * message for a screen that starts and releases its loading dialog itself.
 */
public class LoadingDialogUtil {
    /**
     * Static, so one instance's release also closes a dialog another caller opened.
     */
    private static ProgressDialog dialog;
    private final CharSequence message;

    /** A null message shows the common "loading" text. */
    public LoadingDialogUtil(Activity activity, CharSequence message) {
        // The activity is read only here, to fetch the default text; start may be given a
        // different activity.
        this.message = message != null ? message : activity.getString(com.zaltano.acc369school.R.string.loading);
    }

    public void start(Activity activity) {
        // Goes through show(Context, CharSequence), so this dialog is cancelable by the back key.
        show(activity, message);
    }

    public void release() {
        dismiss();
    }

    public static void show(Context context, CharSequence message, boolean cancelable) {
        // Dismissing first means the old dialog is closed even when the new one is then skipped
        // for a null or finishing context.
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel it; only the back key can, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void show(Context context, int resId, boolean cancelable) {
        // context is dereferenced before the null check in the three-argument show.
        show(context, context.getString(resId), cancelable);
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, true);
    }

    public static void show(Context context, int resId) {
        show(context, resId, true);
    }

    public static void showLoading(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showLoading(Context context, int resId) {
        show(context, resId);
    }

    public static void showLoading(Context context, int resId, boolean cancelable) {
        show(context, resId, cancelable);
    }

    public static void showLoadingCancelable(Context context, int resId, boolean cancelable) {
        show(context, resId, cancelable);
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window's activity is already gone
            }
            // Cleared even when dismiss threw, so the stale dialog is never touched again and
            // isShowing reports false.
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void showToast(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void showToastRes(Context context, int resId) {
        ToastUtil.show(context, resId);
    }
}
