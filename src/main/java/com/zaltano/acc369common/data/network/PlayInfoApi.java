/*
 * Gives the video screens two entry points that both forward to VideoApi.requestPlayInfo; it makes
 * no request of its own, does no network check and keeps no state.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.model.bean.ResultPlayInfo;

/**
 * Where to play a video, under the names the video screens use; the requests are VideoApi's.
 */
public class PlayInfoApi {

    private static PlayInfoApi instance = new PlayInfoApi();

    public static PlayInfoApi getInstance() {
        if (instance == null) {
            instance = new PlayInfoApi();
        }
        return instance;
    }

    /**
     * Passes the token, video id and course id straight through in the same order.
     */
    public void getPlayInfo(Context context, ResponseCallback<ResultPlayInfo> callback, String token, String videoId, String courseId) {
        VideoApi.getInstance().requestPlayInfo(context, callback, token, videoId, courseId);
    }

    /**
     * The play info of a resource; resourceId is the video's id.
     */
    public void requestPlayInfo(Context context, ResponseCallback<ResultPlayInfo> callback, String sessionId, String resourceType, String resourceId) {
        // The session id goes into VideoApi's token parameter, and the course id is null.
        VideoApi.getInstance().requestPlayInfo(context, callback, sessionId, resourceId, null);
    }
}
