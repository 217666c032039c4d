/*
 * Wraps the attendance JSON-RPC calls for teacher and student screens. Every public method follows
 * one sequence. It checks the network and shows the checkNetwork toast when offline. When online,
 * it calls sendGettingMessage with the callback and builds a HashMap from the common params, the
 * session id and call-specific keys. It then posts the map under a fixed method name with a
 * ResponseHandler that pairs the callback with a new, empty result object of the matching type. No
 * state is kept between calls apart from the shared instance.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultAttendanceUpdateState;
import com.zaltano.acc369common.model.bean.AttendanceStateInfo;
import com.zaltano.acc369common.model.bean.ResultAttendanceClassStatistics;
import com.zaltano.acc369common.model.bean.ResultAttendanceDetailInfo;
import com.zaltano.acc369common.model.bean.ResultAttendanceRateInfo;
import com.zaltano.acc369common.model.bean.ResultAttendanceStudentInfo;
import com.zaltano.acc369common.model.bean.ResultAttendanceTeacherInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

public class AttendanceApi extends BaseApi{
	/**
	 * Public, non-final and set at class load. getInstance returns whatever this field holds, so
	 * assigning it elsewhere changes every caller's instance, and null would be returned as is.
	 */
	public static AttendanceApi instance = new AttendanceApi();
	
	public static AttendanceApi getInstance() {
		return instance;
	}
	/**
	 * 获取教师端考勤数据
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param classId
	 * @param pageNum
	 * @param pageSize
	 */
	public void getTeacherAttendanceList(Context context, final ResponseCallback<ResultAttendanceTeacherInfo> callback, String sessionId, String classId, int pageNum, int pageSize, boolean showStatistics) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			// The classId argument is sent under the key "teachingClassId", as in every method
			// here that takes a class id.
			paramMap.put("teachingClassId", classId);
			paramMap.put("pageNum", pageNum);
			paramMap.put("pageSize", pageSize);
			// The boolean goes into the map as a Boolean object.
			paramMap.put("showStatistics", showStatistics);
			postJsonRpc(context, "attendance.list.for.teacher", paramMap, new ResponseHandler(context,callback,new ResultAttendanceTeacherInfo()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}
	
	/**
	 * 获取老师考勤率详情
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param classId
	 * @param pageNum
	 * @param pageSize
	 */
	public void getAttendanceRates(Context context, final ResponseCallback<ResultAttendanceRateInfo> callback, String sessionId, String classId, int pageNum, int pageSize) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("teachingClassId", classId);
			paramMap.put("pageNum", pageNum);
			paramMap.put("pageSize", pageSize);
			// Same keys as the teacher list except showStatistics, sent to "attendance.rate.list".
			postJsonRpc(context, "attendance.rate.list", paramMap, new ResponseHandler(context,callback,new ResultAttendanceRateInfo()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}
	/**
	 * 获取考勤详细
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param attId
	 * @param teachingClassId
	 */
	public void getAttendanceDetail(Context context, final ResponseCallback<ResultAttendanceDetailInfo> callback, String sessionId, String attId, String teachingClassId) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			// The order is attId then teachingClassId, matching this method's parameter order.
			// updateAttendance takes teachingClassId before attId, so callers must not copy
			// argument lists between the two.
			paramMap.put("attId", attId);
			paramMap.put("teachingClassId", teachingClassId);
			postJsonRpc(context, "attendance.detail.get", paramMap, new ResponseHandler(context,callback,new ResultAttendanceDetailInfo()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}
	/**
	 * 更新考勤
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param attId
	 * @param teachingClassId
	 */
	public void updateAttendance(Context context, final ResponseCallback<ResultAttendanceUpdateState> callback, String sessionId, String teachingClassId, String attId,String scheduleId
			, long attTime, List<AttendanceStateInfo> stuinfoList, String attName) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("teachingClassId", teachingClassId);
			paramMap.put("scheduleId",scheduleId);
			// attTime is a long placed in the map as is. No unit conversion happens here.
			paramMap.put("attTime", attTime);
			paramMap.put("attId", attId);
			// The list object itself is put under "studentData". How its AttendanceStateInfo
			// entries are written out is left to postJsonRpc.
			paramMap.put("studentData", stuinfoList);
			// Every key is put unconditionally. HashMap accepts null values, so a null attName or
			// scheduleId is still present in the map.
			paramMap.put("attName", attName);
			postJsonRpc(context, "attendance.update", paramMap, new ResponseHandler(context,callback,new ResultAttendanceUpdateState()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}

	/**
	 * 获取学生端考勤数据
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param classId
	 * @param pageNum
	 * @param pageSize
	 */
	public void getStudentAttendanceList(Context context, final ResponseCallback<ResultAttendanceStudentInfo> callback, String sessionId, String classId, String state, int pageNum, int pageSize, boolean showStatistics) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("teachingClassId", classId);
			// Unlike ApiOrder.listUserOrders, a null state is not skipped: the key is always
			// present, possibly with a null value.
			paramMap.put("state", state);
			paramMap.put("pageNum", pageNum);
			paramMap.put("pageSize", pageSize);
			paramMap.put("showStatistics", showStatistics);
			// Sent to "attendance.list.for.student" and read into a new
			// ResultAttendanceStudentInfo.
			postJsonRpc(context, "attendance.list.for.student", paramMap, new ResponseHandler(context,callback,new ResultAttendanceStudentInfo()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}

	/**
	 * 获取班级考勤统计
	 * @param context
	 * @param callback
	 * @param sessionId
	 * @param classId
	 */
	public void getClassStatistics(Context context, final ResponseCallback<ResultAttendanceClassStatistics> callback, String sessionId, String classId) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			this.sendGettingMessage(callback);
			HashMap<String,Object> paramMap = new HashMap<>();
			addCommonParams(paramMap);
			paramMap.put(GlobalConstants.KEY_SESSION_ID,sessionId);
			paramMap.put("teachingClassId", classId);
			// Only the class id is sent beyond the common params and session id, with no paging.
			postJsonRpc(context, "attendance.statistics.for.class", paramMap, new ResponseHandler(context,callback,new ResultAttendanceClassStatistics()));
		}else {
			ToastUtil.showToast(context, R.string.checkNetwork);
		}
	}
}
