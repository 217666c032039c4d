/*
 * Covers a class discussion board: listing discussions, reading one, paging through its replies,
 * deleting a reply and posting one. The read and delete calls build a map of common parameters
 * plus the token and ids. They post it as JSON-RPC with a ResponseHandler that parses the reply
 * into the given result class. Posting a reply instead builds MultipartParams and goes through
 * uploadFile, so a picture stream can go along with the text. Every method skips the request and
 * only shows a toast when the network is down, and optional filters are left out of the map rather
 * than sent empty.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultDiscussDetailGet;
import com.zaltano.acc369common.model.bean.ResultDiscussList;
import com.zaltano.acc369common.model.bean.ResultDiscussReplyList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.io.InputStream;
import java.util.HashMap;

import http.MultipartParams;
import util.ToastUtil;

/**
 * Discussions of a class and their replies.
 */
public class DiscussApi extends BaseApi {

    private static DiscussApi instance = new DiscussApi();

    public static DiscussApi getInstance() {
        if (instance == null) {
            instance = new DiscussApi();
        }
        return instance;
    }

    /**
     * 讨论列表; a subjectId of 0 or less means all subjects.
     */
    public void getDiscussList(Context context, final ResponseCallback<ResultDiscussList> callback, String token, String teachingClassId, int subjectId, int pageNum, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("teachingClassId", teachingClassId);
            // Only a positive id narrows the list; with 0 or -1 the key is absent, which the
            // method comment reads as all subjects.
            if (subjectId > 0) {
                params.put("subjectId", subjectId);
            }
            // Paging values are sent as given, with no check on their range here.
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            postJsonRpc(context, "discuss.list", params, new ResponseHandler(context, callback, new ResultDiscussList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 讨论详情
     */
    public void getDiscussDetail(Context context, final ResponseCallback<ResultDiscussDetailGet> callback, String token, String teachingClassId, String discussId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("teachingClassId", teachingClassId);
            params.put("discussId", discussId);
            // The reply is parsed into a new ResultDiscussDetailGet; the instance passed here only
            // supplies that class.
            postJsonRpc(context, "discuss.detail.get", params, new ResponseHandler(context, callback, new ResultDiscussDetailGet()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 回复列表. Without an anchor the newest replies come; with one, direction "u" gives the
     * replies after it and "d" the ones before it.
     */
    public void loadReplyList(Context context, final ResponseCallback<ResultDiscussReplyList> callback, String token, String discussId, String replyId, String direction, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("discussId", discussId);
            // TextUtils.isEmpty treats null and "" alike, so an empty anchor is left out and the
            // newest replies come. Example: replyId "" with direction "u" sends direction but no
            // replyId.
            if (!TextUtils.isEmpty(replyId)) {
                params.put("replyId", replyId);
            }
            // Direction is likewise dropped when empty; it is sent even without a replyId, since
            // the two checks are independent.
            if (!TextUtils.isEmpty(direction)) {
                params.put("direction", direction);
            }
            params.put("pageSize", pageSize);
            postJsonRpc(context, "discuss.reply.list", params, new ResponseHandler(context, callback, new ResultDiscussReplyList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 删除自己的回复
     */
    public void deleteReply(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String discussId, String replyId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("discussId", discussId);
            params.put("replyId", replyId);
            postJsonRpc(context, "discuss.reply.delete", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 回复讨论, with a picture when given.
     */
    public void sendReply(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String discussId, String content, InputStream image) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            // A multipart form is used instead of a JSON map because the picture is a stream; the
            // common fields are added through addCommonMultipartParams and its result is filled
            // further.
            MultipartParams params = addCommonMultipartParams(new MultipartParams());
            params.put(GlobalConstants.KEY_TOKEN, token);
            // Without a picture the upload.files part is absent and only the text fields are
            // posted.
            if (image != null) {
                params.put("upload.files", image);
            }
            params.put("discussId", discussId);
            params.put("content", content);
            // uploadFile takes no Context, unlike postJsonRpc; the ResponseHandler still gets one
            // so it can show its own toasts.
            uploadFile("discuss.reply.add", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
