/*
 * Joins a class by invite code and lists the resources shared in a class, both as JSON-RPC calls
 * built on BaseApi. Each method checks the network first and only shows a toast when it is down.
 * Otherwise it calls sendGettingMessage, fills the common parameters and the token, and posts with
 * a ResponseHandler that parses the reply into the matching result class. loadClassResources
 * forwards every argument to getClassResources unchanged, so both names issue the same request.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultClassResource;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * Class invitations and the resources shared in a class.
 */
public class InviteApi extends BaseApi {

    private static InviteApi instance = new InviteApi();

    public static InviteApi getInstance() {
        if (instance == null) {
            instance = new InviteApi();
        }
        return instance;
    }

    /**
     * 通过邀请码加入班级
     */
    public void inviteToClass(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String inviteCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // The code is sent as typed; no trimming or case change happens here.
            params.put("inviteCode", inviteCode);
            postJsonRpc(context, "invite.class.join", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 班级资源列表. contentTypes: "v" video, "vc" video course, "f" file, "e" exercise course;
     * a subjectId of 0 or less means all subjects.
     */
    public void getClassResources(Context context, final ResponseCallback<ResultClassResource> callback, String token, String teachingClassId, int subjectId, List<String> contentTypes, int pageNum, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("teachingClassId", teachingClassId);
            // Same rule as the other list calls: subjectId 3 sends the key, while 0 leaves it out.
            if (subjectId > 0) {
                params.put("subjectId", subjectId);
            }
            // Unlike subjectId, contentTypes is always put, even when null or empty; for example,
            // a list of "v" and "f" asks for videos and files.
            params.put("contentTypes", contentTypes);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            postJsonRpc(context, "class.resource.list", params, new ResponseHandler(context, callback, new ResultClassResource()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * The same list as getClassResources, under the name the practice screen uses.
     */
    public void loadClassResources(Context context, final ResponseCallback<ResultClassResource> callback, String token, String teachingClassId, int subjectId, List<String> contentTypes, int pageNum, int pageSize) {
        // This method has no check of its own: the network test and the toast happen inside
        // getClassResources.
        getClassResources(context, callback, token, teachingClassId, subjectId, contentTypes, pageNum, pageSize);
    }
}
