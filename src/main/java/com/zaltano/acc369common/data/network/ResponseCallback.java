/*
 * A main-thread Handler that turns the outcome messages of one request into overridable calls, and
 * optionally mirrors them to a VersionCheckCallback. A ResponseHandler posts doSuccess, doError,
 * doBadLine or doDataError with the result code in arg1. handleMessage picks the method from
 * msg.what and then informs the second listener. All hooks do nothing by default except the two
 * failure hooks, which log a warning.
 */
package com.zaltano.acc369common.data.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;

import callback.VersionCheckCallback;

/**
 * Receives the messages a ResponseHandler sends for one request and turns them into calls:
 * doGetting -> onGetting, doSuccess -> onSuccess(tag, result), doError -> onError(tag, error),
 * doBadLine -> onBadLine (server unreachable), doDataError -> onDataError (reply not readable).
 * Subclasses override onSuccess either with the result type or with ModelInfo; both are called.
 */
public abstract class ResponseCallback<T> extends Handler {
    private static final String TAG = "ResponseCallback";

    private VersionCheckCallback iViewCallBack;

    /**
     * The callbacks always run on the main thread, whichever thread built the callback.
     */
    public ResponseCallback() {
        // Bound to the main looper, so messages sent from any thread are handled there and the
        // hooks may touch views.
        super(Looper.getMainLooper());
    }

    /**
     * A second listener that gets the same start, success and error events.
     */
    public void setIViewCallBack(VersionCheckCallback iViewCallBack) {
        this.iViewCallBack = iViewCallBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // In every branch the callback's own hook runs before the second listener; a what value
        // matching none of the ids is ignored.
        if (msg.what == R.id.doGetting) {
            onGetting();
            if (iViewCallBack != null) {
                iViewCallBack.onStart();
            }
        } else if (msg.what == R.id.doSuccess) {
            // The cast is unchecked; obj is the object that ResponseHandler parsed into the
            // template's class.
            onSuccess(msg.arg1, (T) msg.obj);
            if (iViewCallBack != null) {
                iViewCallBack.onSuccess(msg.arg1, msg.obj);
            }
        } else if (msg.what == R.id.doError) {
            onError(msg.arg1, (ErrorInfo) msg.obj);
            if (iViewCallBack != null) {
                iViewCallBack.onError(msg.arg1, (ErrorInfo) msg.obj);
            }
        } else if (msg.what == R.id.doBadLine) {
            onBadLine();
            if (iViewCallBack != null) {
                // The second listener learns of a bad line or an unreadable reply as an error with
                // a null ErrorInfo, so its onError must accept null.
                iViewCallBack.onError(msg.arg1, null);
            }
        } else if (msg.what == R.id.doDataError) {
            onDataError();
            if (iViewCallBack != null) {
                iViewCallBack.onError(msg.arg1, null);
            }
        }
    }

    public void onGetting() {
    }

    /**
     * Called with the parsed reply; by default hands it on to onSuccess(int, ModelInfo).
     */
    public void onSuccess(int tag, T result) {
        // This default bridge lets subclasses that override only the ModelInfo form still receive
        // results. Since handleMessage calls this form, overriding it without calling super skips
        // onSuccess(int, ModelInfo).
        onSuccess(tag, (ModelInfo) result);
    }

    public void onSuccess(int tag, ModelInfo result) {
    }

    public void onError(int tag, ErrorInfo errorInfo) {
    }

    /**
     * The server could not be reached. The ResponseHandler has already told the user.
     */
    public void onBadLine() {
        Log.w(TAG, "server not reachable");
    }

    /**
     * The reply could not be read. The ResponseHandler has already told the user.
     */
    public void onDataError() {
        Log.w(TAG, "reply not readable");
    }
}
