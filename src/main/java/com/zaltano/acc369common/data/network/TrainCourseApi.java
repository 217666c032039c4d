/*
 * Wraps the online-course JSON-RPC calls (list, menu, detail, rating, code exchange and rating
 * list). Each public method either shows the checkNetwork toast when offline, or calls
 * sendGettingMessage, builds a HashMap from the common params, the session id and call-specific
 * keys, and posts it. The post goes with a ResponseHandler that pairs the callback with a new,
 * empty result object of the matching type. requestCommentList forwards unchanged to
 * getTrainCourseEvaluates, so both reach the same RPC.
 */
package com.zaltano.acc369common.data.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultTrainCourse;
import com.zaltano.acc369common.model.ResultTrainCourseCommentListEvaluate;
import com.zaltano.acc369common.model.ResultTrainCourseEvaluate;
import com.zaltano.acc369common.model.ResultTrainCourseExchange;
import com.zaltano.acc369common.model.ResultTrainDetail;
import com.zaltano.acc369common.model.ResultTrainMenu;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * 在线课程
 */
public class TrainCourseApi extends BaseApi{
	
	/**
	 * Built when the class loads, so the null check in getInstance only matters if this field is
	 * later set to null.
	 */
	private static TrainCourseApi instance = new TrainCourseApi();
	
	public static TrainCourseApi getInstance() {
		if(instance == null){
			instance = new TrainCourseApi();
		}
		return instance;
	}
	
	/**
	 * 获取在线课程列表
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param organId
	 * @param name   搜索关键词
	 * @param labelIds 标签id列表
	 * @param freeFlag 是否免费
	 * @param provinceId 省份id
	 * @param orderFlag
	 * @param pageNum
	 * @param pageSize
	 */
	public void getTrainCourseList(Context context, final ResponseCallback<ResultTrainCourse> callback, String sessionId
			, String organId, String name, List<String> labelIds, int freeFlag, int provinceId, int orderFlag, int pageNum, int pageSize) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<String, Object>();	
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("organId", organId);
			// TextUtils.isEmpty treats both null and "" as empty, so either omits the keyword
			// filter.
			if (!TextUtils.isEmpty(name)) {
				paramMap.put("name", name);
			}
			// Only null omits labelIds. An empty list is still sent under the key.
			if (labelIds !=null) {
				paramMap.put("labelIds", labelIds);
			}
			// A negative int means "no filter" for each of these three: for example, freeFlag -1
			// leaves the key out, while 0 sends 0.
			if (freeFlag >=0) {
				paramMap.put("freeFlag", freeFlag);
			}
			if (provinceId >=0) {
				paramMap.put("provinceId", provinceId);
			}
			if (orderFlag >=0) {
				paramMap.put("orderFlag", orderFlag);
			}
			// Paging is always sent, with no range check.
			paramMap.put("pageNum", pageNum);
			paramMap.put("pageSize", pageSize);

			postJsonRpc(context, "train.course.list", paramMap, new ResponseHandler(context,callback,new ResultTrainCourse()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}

	/**
	 * 获取在线课页面菜单接口
	 * @param activity
	 * @param sessionId
	 * @param callback
	 */
	public void getTrainCourseMenu(Activity activity,String sessionId, final ResponseCallback<ResultTrainMenu> callback){
		// Takes an Activity rather than a plain Context. The Activity is used for the network
		// check, the post and the handler alike.
		if (NetworkUtils.isNetworkAvailable(activity)){
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<String, Object>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);

			postJsonRpc(activity, "train.course.page.menu.get", paramMap, new ResponseHandler(activity,callback,new ResultTrainMenu()));
		}else{
			ToastUtil.showToast(activity, R.string.checkNetwork);
		}
	}
	
	
	/**
	 * 获取培训课程详情
	 * @param activity
	 * @param id
	 * @param sessionId
	 * @param callback
	 */
	public void getTrainCourseDetail(Activity activity, String id, String sessionId, final ResponseCallback<ResultTrainDetail> callback ) {
		if(NetworkUtils.isNetworkAvailable(activity)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<String, Object>();	
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			// String.valueOf on a String returns it unchanged, except that a null id becomes the
			// four-character text "null".
			paramMap.put("trainCourseId", String.valueOf(id));
			postJsonRpc(activity, "train.course.detail.get", paramMap, new ResponseHandler(activity,callback,new ResultTrainDetail()));
		}else {
			ToastUtil.showToast(activity, R.string.checkNetwork);
		}
	}
	
	/**
	 * 在线课程课后评价
	 */
	public void submitTrainCourseEvaluate(Context context, final ResponseCallback<ResultTrainCourseEvaluate> callback, String sessionId, String trainCourseId, String comment, float totalScore){
		if (NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("trainCourseId",trainCourseId);
			// The comment text is sent under the key "evaluate", and the float score under
			// "score".
			paramMap.put("evaluate",comment);
			paramMap.put("score",totalScore);

			postJsonRpc(context,"train.course.evaluate.submit",paramMap,new ResponseHandler(context,callback,new ResultTrainCourseEvaluate()));
		}else {
			ToastUtil.showToast(context,R.string.checkNetwork);
		}
	}

	/**
	 * 使用兑换码兑换在线课程
	 * @param context
	 * @param callback
	 * @param exchangeCode
	 */
	public void exchangeTrainCourse(Context context, final ResponseCallback<ResultTrainCourseExchange> callback, String sessionId, String exchangeCode){
		if (NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			// Only the exchange code is added. The reply is read as ResultTrainCourseExchange.
			paramMap.put("exchangeCode",exchangeCode);

			postJsonRpc(context,"train.course.exchange",paramMap,new ResponseHandler(context,callback,new ResultTrainCourseExchange()));
		}else {
			ToastUtil.showToast(context,R.string.checkNetwork);
		}
	}
	
	/**
	 * 获取在线课程评价详情
	 */
	public void getTrainCourseEvaluates(Context context, final ResponseCallback<ResultTrainCourseCommentListEvaluate> callback, String sessionId, String trainCourseId, int pageSize, int pageNum){
		if (NetworkUtils.isNetworkAvailable(context)){
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("trainCourseId",trainCourseId);
			paramMap.put("pageSize",pageSize);
			paramMap.put("pageNum",pageNum);

			postJsonRpc(context,"train.course.evaluate.get",paramMap,new ResponseHandler(context,callback,new ResultTrainCourseCommentListEvaluate()));
		}else {
			ToastUtil.showToast(context,R.string.checkNetwork);
		}
	}

	/**
	 * The comments of a course (the name the comment list uses).
	 */
	public void requestCommentList(Context context, final ResponseCallback<ResultTrainCourseCommentListEvaluate> callback, String sessionId, String trainCourseId, int pageSize, int pageNum) {
		// Passes the arguments in the same order, so pageSize and pageNum reach the same keys.
		getTrainCourseEvaluates(context, callback, sessionId, trainCourseId, pageSize, pageNum);
	}
}
