/*
 * Builds and posts the JSON-RPC calls of the message screens. Each method checks the network
 * first; when the network is unavailable, it only shows the checkNetwork toast and never calls the
 * callback. Otherwise it calls sendGettingMessage with the callback and builds params from
 * addCommonParams, the token and its own values. It then posts them with a ResponseHandler that
 * holds a new result object of the type the callback expects.
 */
package com.zaltano.acc369common.ui.message;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.BaseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.ResponseHandler;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.UnReadInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * The message requests of the message screens: unread count per type, the messages of a type
 * (page by page) and deleting messages. Marking read is in MessageApi.
 */
public class MessageListApi extends BaseApi {

    /**
     * One shared instance, created when the class loads and handed out by getInstance.
     */
    private static MessageListApi instance = new MessageListApi();

    public static MessageListApi getInstance() {
        if (instance == null) {
            instance = new MessageListApi();
        }
        return instance;
    }

    /**
     * Each message type with its name and unread count.
     */
    public void getUnreadCountList(Context context, final ResponseCallback<ResultUnReadList> callback, String token) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // The token is put after the common params, so it wins if both use the same key.
            params.put(GlobalConstants.KEY_TOKEN, token);
            postJsonRpc(context, "message.unread.count.list", params, new ResponseHandler(context, callback, new ResultUnReadList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * The messages of a type, newest first; the type and the class are sent only when given.
     */
    public void getMessageList(Context context, final ResponseCallback<ResultMessageList> callback, String token, String messageType, String teachingClassId, int pageNum, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // A null type or class id leaves that key out of the request instead of sending a null
            // value.
            if (messageType != null) {
                params.put("messageType", messageType);
            }
            if (teachingClassId != null) {
                params.put("teachingClassId", teachingClassId);
            }
            // pageNum and pageSize are sent as given, with no range check; the callers shown start
            // at page 1.
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            postJsonRpc(context, "message.list", params, new ResponseHandler(context, callback, new ResultMessageList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Deletes the given messages of the user.
     */
    public void deleteMessages(Context context, final ResponseCallback<ResultStateInfo> callback, String token, List<String> messageIds) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // The ids go as one list, so a single call can delete several messages; the list
            // screen sends one id.
            params.put("messageIds", messageIds);
            postJsonRpc(context, "message.delete", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Unread count per message type.
     */
    public static class ResultUnReadList extends ParadigmModelInfo<ResultUnReadList.Result> {
        public static class Result implements Serializable {
            public List<UnReadInfo> list;
        }
    }

    /**
     * One page of messages.
     */
    public static class ResultMessageList extends ParadigmModelInfo<ResultMessageList.Result> {
        public static class Result implements Serializable {
            /**
             * Count of all messages matching the query, not of this page; the list screen compares
             * it with the messages it holds to decide on load-more.
             */
            public int total;
            public List<MessageInfo> list;
        }
    }
}
