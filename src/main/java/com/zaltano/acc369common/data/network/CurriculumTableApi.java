/*
 * Requests the timetable and the list of called-off lessons as JSON-RPC calls through BaseApi.
 * Each request method first checks the network; when it is down it only shows a toast and the
 * callback hears nothing. Otherwise it hands the callback to sendGettingMessage, fills a map with
 * the common parameters and the token, and posts the map. The ResponseHandler it posts with
 * carries a template object, and that object's class is what the reply is parsed into. The shared
 * instance is reached through getInstance.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultCurriculumTableDeleteList;
import com.zaltano.acc369common.model.ResultCurriculumTableList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * The student's timetable.
 */
public class CurriculumTableApi extends BaseApi {

    private static CurriculumTableApi instance = new CurriculumTableApi();

    public static CurriculumTableApi getInstance() {
        if (instance == null) {
            instance = new CurriculumTableApi();
        }
        return instance;
    }

    /**
     * 课表
     */
    public void getCurriculumTable(Context context, final ResponseCallback<ResultCurriculumTableList> callback, String token) {
        // Offline, no request is made and no message reaches the callback, so a screen waiting on
        // onGetting or on a result will not hear of this call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            postJsonRpc(context, "curriculum.table.list", params, new ResponseHandler(context, callback, new ResultCurriculumTableList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Lessons of the given classes that were called off.
     */
    public void getRemovedSchedules(Context context, final ResponseCallback<ResultCurriculumTableDeleteList> callback, String token, List<String> teacherClassIds) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // The id list is put into the map as a list value, not joined into a string; an empty
            // or null list is put all the same.
            params.put("teacherClassIds", teacherClassIds);
            postJsonRpc(context, "curriculum.table.removed.list", params, new ResponseHandler(context, callback, new ResultCurriculumTableDeleteList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
