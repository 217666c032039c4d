/*
 * Loads one page of a student's job or exam results, optionally narrowed to some subjects or a
 * class, as one JSON-RPC call. Like the other request classes it checks the network, calls
 * sendGettingMessage, fills the common parameters and the token, and posts with a ResponseHandler.
 * Here the silent flag is passed through to that handler.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultJobStudentStatistics;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * A student's results over the jobs.
 */
public class JobStatisticsApi extends BaseApi {

    private static JobStatisticsApi instance = new JobStatisticsApi();

    public static JobStatisticsApi getInstance() {
        if (instance == null) {
            instance = new JobStatisticsApi();
        }
        return instance;
    }

    /**
     * 学生作业/考试成绩列表. subjectIds and classId are sent only when given.
     */
    public void loadStudentStatistics(Context context, final ResponseCallback<ResultJobStudentStatistics> callback, String token, long userId, String useFor, int pageNum, int pageSize, List<Integer> subjectIds, String classId, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // userId is a long and is always sent; useFor is sent even when it is null.
            params.put("userId", userId);
            params.put("useFor", useFor);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            // A null or empty list means no subject filter, so the key is omitted rather than sent
            // as [].
            if (subjectIds != null && !subjectIds.isEmpty()) {
                params.put("subjectIds", subjectIds);
            }
            if (!TextUtils.isEmpty(classId)) {
                params.put("classId", classId);
            }
            postJsonRpc(context, "job.student.statistics.list", params, new ResponseHandler(context, callback, new ResultJobStudentStatistics(), isSilent));
        } else {
            // When the call is silent and the device is offline, it ends without a toast or any
            // message to the callback.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }
}
