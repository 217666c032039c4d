/*
 * Sends teacher-side requests: the teacher's subjects and classes, class students, exam paper
 * lists (all papers and collected papers), deleting a student or a job, and changing a paper's
 * collected state. Every method checks the network first, shows a checkNetwork toast when it is
 * unavailable, and otherwise signals the callback and posts a JSON-RPC call with the token and
 * common fields. The list methods take an isShowProgress flag and pass it to the four-argument
 * ResponseHandler constructor. The delete and update methods use the three-argument form and take
 * no flag.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import util.ToastUtil;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.acc369common.model.bean.ResultClassesInfo;
import com.zaltano.acc369common.model.bean.ResultExamPaperList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.ResultStudentList;
import com.zaltano.acc369common.model.bean.ResultTeacherSubjectList;

import java.util.HashMap;

public class TeacherApi extends BaseApi {
	/**
	 * Created eagerly when the class loads and returned as is by getInstance.
	 */
	public static TeacherApi instance = new TeacherApi();

	public static TeacherApi getInstance() {
		return instance;
	}

	/**
	 * 获取教师所教学科列表
	 * @param context
	 * @param callback
	 * @param token
	 */
	public void getTeacherSubjectList(Context context, ResponseCallback<ResultTeacherSubjectList> callback,
                                      String token, boolean isShowProgress) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);

			// isShowProgress is passed through to the handler; the request parameters themselves
			// carry only the common fields and the token.
			postJsonRpc(context, "teacher.subject.list", params, new ResponseHandler(context, callback, new ResultTeacherSubjectList(), isShowProgress));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 获取教师的所教班级列表
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param pageNum
	 * @param pageSize
	 * @param state
	 * @param extSubjectList
	 */
	public void getTeacherClassList(Context context, ResponseCallback<ResultClassesInfo> callback, String token, int subjectId, int pageNum, int pageSize,
                                    String state, boolean extSubjectList, boolean fetchAll, boolean isShowProgress) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			params.put("state", state);
			// extSubjectList and fetchAll are always sent, whether they are true or false.
			params.put("extSubjectList", extSubjectList);
			// A subjectId of -1 means no subject filter, so the key is left out; any other value,
			// 0 included, is sent.
			if (subjectId != -1) {
				params.put("subjectId", subjectId);
			}
			if (!TextUtils.isEmpty(state)) {
				params.put("state", state);
			}
			params.put("fetchAll", fetchAll);

			postJsonRpc(context, "teacher.class.list", params, new ResponseHandler(context, callback, new ResultClassesInfo(), isShowProgress));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 获取班级学生列表
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param classId
	 * @param pageNum
	 * @param pageSize
	 */
	public void getClassStudentList(Context context, ResponseCallback<ResultStudentList> callback, String token, String classId, int pageNum, int pageSize, boolean isShowProgress) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			params.put("classId", classId);

			postJsonRpc(context, "teacher.class.student.list", params, new ResponseHandler(context, callback, new ResultStudentList(), isShowProgress));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 删除班级学生
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param classId
	 * @param studentUserId
	 */
	public void deleteClassStudent(Context context, ResponseCallback<ResultStateInfo> callback, String token, String classId, long studentUserId) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("classId", classId);
			// studentUserId is boxed to a Long in the map; no check is made on its value before
			// sending.
			params.put("studentUserId", studentUserId);

			postJsonRpc(context, "teacher.class.student.delete", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 获取试卷列表
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param subjectId
	 * @param paperName
	 * @param pageNum
	 * @param pageSize
	 * @param source
	 */
	public void getPaperList(Context context, ResponseCallback<ResultExamPaperList> callback, String token, int subjectId,
			String paperName, int pageNum, int pageSize, String source, int visibleRange, boolean isShowProgress) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			// Unlike the class list, subjectId is always sent here, -1 included.
			params.put("subjectId", subjectId);
			params.put("paperName", paperName);
			// source is sent only when it is non-empty, so passing null or an empty string drops
			// the filter.
			if (!TextUtils.isEmpty(source)) {
				params.put("source", source);
			}
			// A negative visibleRange leaves out the key; for example, -1 omits it while 0 is
			// still sent.
			if (visibleRange >= 0) {
				params.put("visibleRange", visibleRange);
			}
			postJsonRpc(context, "teacher.paper.list", params, new ResponseHandler(context, callback, new ResultExamPaperList(), isShowProgress));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 删除作业
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param jobId
	 */
	public void deleteJob(Context context, ResponseCallback<ResultStateInfo> callback, String token, String jobId) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("jobId", jobId);

			postJsonRpc(context, "teacher.job.delete", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 获取收藏的试卷
	 * @param context
	 * @param callback
	 * @param token
	 * @param subjectId
	 * @param paperName
	 * @param pageNum
	 * @param pageSize
	 */
	public void getCollectedPaperList(Context context, ResponseCallback<ResultExamPaperList> callback, String token,
			int subjectId, String paperName, int pageNum, int pageSize, boolean isShowProgress) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			// The collected-paper list sends the same subject, name and paging fields as
			// getPaperList but has no source or visibleRange filters.
			params.put("subjectId", subjectId);
			params.put("paperName", paperName);

			postJsonRpc(context, "teacher.paper.collect.list", params, new ResponseHandler(context, callback, new ResultExamPaperList(), isShowProgress));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}
	/**
	 * 试卷收藏
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param paperId
	 * @param operation
	 */
	public void updateCollectState(Context context, ResponseCallback<ResultStateInfo> callback, String token, String paperId, String operation) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("paperId", paperId);
			// operation is passed to the server unchanged; which values count as collect or
			// uncollect is decided by the server.
			params.put("operation", operation);

			postJsonRpc(context, "teacher.paper.collect.state.update", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

}
