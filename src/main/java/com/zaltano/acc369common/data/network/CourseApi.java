/*
 * Course requests: a paged course list per tag, the videos of one course, and the tree of tags of
 * a type. Each call checks the network, signals the callback, builds the common parameters plus
 * its own, and posts a JSON-RPC method with a ResponseHandler that parses into a new bean and
 * receives isSilent. Offline, a non-silent call toasts and a silent one does nothing; in neither
 * case is the callback reached.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultCourseInfoList;
import com.zaltano.acc369common.model.bean.ResultCourseTagList;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Video courses of the school and their tags.
 */
public class CourseApi extends BaseApi {

    private static CourseApi instance = new CourseApi();

    public static CourseApi getInstance() {
        if (instance == null) {
            instance = new CourseApi();
        }
        return instance;
    }

    /**
     * 课程列表 of a tag.
     */
    public void getCourseList(Context context, final ResponseCallback<ResultCourseInfoList> callback, int pageNum, int pageSize, String account, String tag, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // pageNum and pageSize pass through unchecked, so whatever numbering the caller uses,
            // from 0 or from 1, is what the server receives.
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            // These calls identify the user by account rather than token; only getCourseTagList
            // sends a token.
            params.put("account", account);
            params.put("tag", tag);
            // Each call parses into its own new ResultCourseInfoList, so results of two pages
            // never share a bean.
            postJsonRpc(context, "course.list", params, new ResponseHandler(context, callback, new ResultCourseInfoList(), isSilent));
        } else {
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }

    /**
     * The videos of a course.
     */
    public void getCourseVideos(Context context, final ResponseCallback<ResultVideoInfoList> callback, String account, String courseId, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put("account", account);
            params.put("courseId", courseId);
            // Only the account and courseId are added to the common parameters, and the answer is
            // parsed into a new ResultVideoInfoList.
            postJsonRpc(context, "course.video.list", params, new ResponseHandler(context, callback, new ResultVideoInfoList(), isSilent));
        } else {
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }

    /**
     * The tree of course tags of a type.
     */
    public void getCourseTagList(Context context, final ResponseCallback<ResultCourseTagList> callback, String token, String tagType, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // tagType selects which tree is returned; with the token it is all this request adds
            // to the common parameters.
            params.put("tagType", tagType);
            postJsonRpc(context, "course.tag.list", params, new ResponseHandler(context, callback, new ResultCourseTagList(), isSilent));
        } else {
            // Silent tag loads fail offline without any message.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }
}
