/*
 * Adapts a ResponseCallback to a RequestCallback: results and errors go to the RequestCallback,
 * followed by onComplete and onFinish through finish. For a bad line or an unreadable reply the
 * RequestCallback gets no onError, only onComplete and onFinish after the base class has logged.
 */
package com.zaltano.acc369common.data.network;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;

import callback.RequestCallback;

/**
 * A ResponseCallback under the name the course screens use. Built with a RequestCallback, it also
 * hands the outcome on to it (a page of a list screen).
 */
public class HttpResponseListener<T> extends ResponseCallback<T> {
    private RequestCallback<T> requestCallback;

    public HttpResponseListener() {
    }

    public HttpResponseListener(RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
    }

    /**
     * Overrides the ModelInfo form, which the base onSuccess(int, T) calls by default; the result
     * is cast back to T unchecked.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int tag, ModelInfo result) {
        // With no RequestCallback (the no-argument constructor), success and error are dropped and
        // finish is not reached.
        if (requestCallback != null) {
            requestCallback.onSuccess(tag, (T) result);
            finish();
        }
    }

    @Override
    public void onError(int tag, ErrorInfo errorInfo) {
        if (requestCallback != null) {
            requestCallback.onError(tag, errorInfo);
            finish();
        }
    }

    @Override
    public void onBadLine() {
        super.onBadLine();
        finish();
    }

    @Override
    public void onDataError() {
        super.onDataError();
        finish();
    }

    private void finish() {
        if (requestCallback != null) {
            requestCallback.onComplete();
            requestCallback.onFinish();
        }
    }
}
