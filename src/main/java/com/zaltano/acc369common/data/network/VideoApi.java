/*
 * Fetches course videos and playback details as JSON-RPC posts through BaseApi: the videos of a
 * course, the play info of one video, and videos looked up by a list of ids. Each call checks the
 * network, calls sendGettingMessage with the callback, fills the common parameters, then the token
 * and its own keys, and posts with a ResponseHandler holding the callback and a new reply model.
 * getPlayInfo is a shorthand that routes through requestPlayInfo without a course. Offline calls
 * only show a toast.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultVideoListByVideoIds;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * Videos: the videos of a course and where to play one.
 */
public class VideoApi extends BaseApi {

    /**
     * Created at class load and shared by all callers through getInstance.
     */
    private static VideoApi instance = new VideoApi();

    public static VideoApi getInstance() {
        if (instance == null) {
            instance = new VideoApi();
        }
        return instance;
    }

    /**
     * 视频课程的视频列表
     */
    public void requestVideoList(Context context, final ResponseCallback<ResultVideoInfoList> callback, String token, String courseId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("courseId", courseId);
            // The reply is parsed as ResultVideoInfoList for the given course id.
            postJsonRpc(context, "video.list", params, new ResponseHandler(context, callback, new ResultVideoInfoList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 播放地址; the course is sent only when given.
     */
    public void requestPlayInfo(Context context, final ResponseCallback<ResultPlayInfo> callback, String token, String videoId, String courseId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("videoId", videoId);
            // TextUtils.isEmpty treats null and "" alike, so both leave courseId out of the
            // request instead of sending an empty value.
            if (!TextUtils.isEmpty(courseId)) {
                params.put("courseId", courseId);
            }
            postJsonRpc(context, "video.play.info.get", params, new ResponseHandler(context, callback, new ResultPlayInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Videos looked up by their ids (the recordings of a live lesson).
     */
    public void getVideoListByIds(Context context, final ResponseCallback<ResultVideoListByVideoIds> callback, String token, List<String> videoIds) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // The list itself is put into the parameter map, so the ids go out as one list value
            // rather than as separate keys.
            params.put("videoIds", videoIds);
            postJsonRpc(context, "video.list.by.ids", params, new ResponseHandler(context, callback, new ResultVideoListByVideoIds()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Passes a null course, which requestPlayInfo leaves out, so the request carries only the
     * token and videoId besides the common values.
     */
    public void getPlayInfo(Context context, final ResponseCallback<ResultPlayInfo> callback, String token, String videoId) {
        requestPlayInfo(context, callback, token, videoId, null);
    }
}
