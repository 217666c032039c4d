/*
 * A Volley listener for one JSON-RPC call that classifies the reply and forwards it as a Message
 * to a Handler, usually a ResponseCallback. A reply body, or an HTTP error body that looks like
 * JSON, is parsed into a JsonObject. An "error" member selects ErrorInfo; otherwise the whole
 * object is parsed into the template's class. Failures go through badLine or dataError, which show
 * a toast unless silent and then send their message, and resultCode is put into every message's
 * arg1 so one Handler can tell several requests apart.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;

import java.nio.charset.Charset;

import util.ToastUtil;

/**
 * Reads the reply of one JSON-RPC request and sends the outcome to a Handler (a ResponseCallback
 * or a plain Handler) as a Message: doSuccess with the reply parsed into the template's class,
 * doError with an ErrorInfo when the reply has an "error" object, doBadLine when the server could
 * not be reached (or answered with the connection error "001") and doDataError when the reply could
 * not be read. arg1 carries the result code.
 */
public class ResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    private static final Gson gson = new Gson();

    private final Context context;
    private final Handler handler;
    private final ModelInfo template;
    private final int resultCode;
    /**
     * When set, failures are not shown to the user (the callback still hears of them).
     */
    private final boolean silent;

    public ResponseHandler(Context context, Handler handler, ModelInfo template) {
        // The defaults are result code 0 and not silent.
        this(context, handler, template, 0, false);
    }

    public ResponseHandler(Context context, Handler handler, ModelInfo template, int resultCode) {
        this(context, handler, template, resultCode, false);
    }

    public ResponseHandler(Context context, Handler handler, ModelInfo template, boolean silent) {
        this(context, handler, template, 0, silent);
    }

    private ResponseHandler(Context context, Handler handler, ModelInfo template, int resultCode, boolean silent) {
        this.context = context;
        this.handler = handler;
        this.template = template;
        this.resultCode = resultCode;
        this.silent = silent;
    }

    @Override
    public void onResponse(String reply) {
        JsonObject json;
        try {
            JsonElement element = JsonParser.parseString(reply);
            // A reply that is valid JSON but not an object, such as an array or a bare string,
            // throws here and counts as a data error, just like malformed text.
            json = element.getAsJsonObject();
        } catch (RuntimeException e) {
            dataError();
            return;
        }
        JsonElement error = json.get("error");
        try {
            // A present but JSON-null "error" counts as no error, so a reply with "error": null is
            // read as a success.
            if (error != null && !error.isJsonNull()) {
                // ErrorInfo is parsed from the whole reply object, not from the error member
                // alone.
                ErrorInfo errorInfo = gson.fromJson(json, ErrorInfo.class);
                if (errorInfo.checkServerError()) {
                    // "001": the server could not reach its own services, a bad line as well
                    badLine();
                } else {
                    send(R.id.doError, errorInfo);
                }
            } else {
                // Only the template's class is used; Gson builds a new instance, so the template
                // object itself is never filled.
                send(R.id.doSuccess, gson.fromJson(json, template.getClass()));
            }
        } catch (RuntimeException e) {
            dataError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // An HTTP error status that still carries a JSON-RPC reply is read as a reply.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null
                && volleyError.networkResponse.data.length > 0) {
            String body = new String(volleyError.networkResponse.data, Charset.forName("UTF-8"));
            // Example: a 500 whose body is {"error":...} goes through onResponse and ends as
            // doError, while an HTML error page, or a timeout with no response, ends in badLine.
            if (body.trim().startsWith("{")) {
                onResponse(body);
                return;
            }
        }
        badLine();
    }

    private void badLine() {
        if (!silent && context != null) {
            ToastUtil.show(context, R.string.network_error);
        }
        send(R.id.doBadLine, null);
    }

    private void dataError() {
        if (!silent && context != null) {
            ToastUtil.show(context, R.string.commontips);
        }
        send(R.id.doDataError, null);
    }

    private void send(int what, Object obj) {
        // With no handler the outcome is dropped, although the toasts in badLine and dataError
        // have already been shown.
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        msg.arg1 = resultCode;
        handler.sendMessage(msg);
    }
}
