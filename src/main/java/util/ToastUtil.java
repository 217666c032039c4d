/*
 * Shows short toasts while keeping the last one in a static field, so each new toast cancels the
 * one before instead of queueing after it. The resource overloads resolve the string and forward
 * to show(Context, CharSequence), and the other names are aliases.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a string or a string resource.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        // A null context or text shows nothing and leaves the previous toast as it is.
        if (context == null || text == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast holds no reference to the caller's
        // activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // getString is reached only with a non-null context.
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }
}
