/*
 * Sends the question-and-answer requests: listing, reading, creating, answering and deleting
 * questions and answers, plus updating voice state. Each request first checks that the network is
 * available; if it is not, a checkNetwork toast is shown and nothing is sent, so the callback
 * never hears about the call. Otherwise the method notifies the callback through
 * sendGettingMessage, builds parameters with the common fields, the token and its own fields, and
 * posts them. The post carries a ResponseHandler that wraps the callback together with a fresh
 * result object of the expected type. Creating and answering questions can carry attachments, so
 * those two use the multipart uploadFile path. deleteQuestion and deleteAnswer only delegate to
 * the owner-delete methods.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import util.ToastUtil;
import http.MultipartParams;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.acc369common.model.ResultQaQuestionAddByStudent;
import com.zaltano.acc369common.model.ResultQaQuestionDetailGet;
import com.zaltano.acc369common.model.ResultQaQuestionList;
import com.zaltano.acc369common.model.bean.ResultQaAnswerList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class QaApi extends BaseApi {
	/**
	 * Created when the class loads; getInstance returns this one shared object to all callers.
	 */
	private static QaApi instance = new QaApi();

	public static QaApi getInstance() {
		if (null == instance) {
			instance = new QaApi();
		}
		return instance;
	}

	public void getQuestionList(Context context, ResponseCallback<ResultQaQuestionList> callback, String token, String teachingClassId,
								long createUserId, int subjectId, String answered, long answerUserId, int pageNum, int pageSize) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("teachingClassId", teachingClassId);

			// The answered filter, pageNum and pageSize are always sent as given, even when
			// answered is null.
			params.put("answered", answered);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			// The optional filters are left out unless they are meaningful: the user ids only when
			// positive, and subjectId unless it is -1. For example, createUserId 0 and subjectId
			// -1 send neither key, while subjectId 0 is still sent.
			if (createUserId > 0) {
				params.put("createUserId", createUserId);
			}
			if (answerUserId > 0) {
				params.put("answerUserId", answerUserId);
			}
			if (subjectId != -1) {
				params.put("subjectId", subjectId);
			}
			postJsonRpc(context, "qa.question.list", params, new ResponseHandler(context, callback, new ResultQaQuestionList()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}
	
	public void getQuestionDetail(Context context, ResponseCallback<ResultQaQuestionDetailGet> callback, String token, String teachingClassId, String questionId) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("teachingClassId", teachingClassId);
			params.put("questionId", questionId);
			
			postJsonRpc(context, "qa.question.detail.get", params, new ResponseHandler(context, callback, new ResultQaQuestionDetailGet()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}

	public void addQuestionByStudent(Context context, ResponseCallback<ResultQaQuestionAddByStudent> callback, String token, String teachingClassId,
									 String content, Map<String, Object> subject, boolean teacherAnswerOnly, InputStream file) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			MultipartParams requestParams = new MultipartParams();
			// addCommonMultipartParams returns the same object it receives, so params and
			// requestParams refer to one parameter set.
			MultipartParams params = addCommonMultipartParams(requestParams);
			// The attachment is optional; when file is null the upload.files part is left out and
			// only the text fields go up.
			if (null != file) {
				params.put("upload.files", file);
			}
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("teachingClassId", teachingClassId);
			params.put("subject", subject);
			params.put("teacherAnswerOnly", teacherAnswerOnly);
			params.put("content", content);

			// Routed through uploadFile, so the request uses the fileUpload.do path even when
			// there is no attachment.
			uploadFile("qa.question.add.by.student", params, new ResponseHandler(context, callback, new ResultQaQuestionAddByStudent()));
		} else {
			// Resolving the string here shows the same checkNetwork text that the other methods
			// pass as a resource id.
			ToastUtil.show(context, context.getResources().getString(R.string.checkNetwork));
		}
	}

	/**
	 * 删除自己的问题
	 */
	public void deleteQuestionByOwner(Context context, ResponseCallback<ResultStateInfo> callback, String token, String questionId) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("questionId", questionId);

			postJsonRpc(context, "qa.question.delete.by.owner", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}

	/**
	 * 回答问题
	 */
	public void answerQuestion(Context context, ResponseCallback<ResultStateInfo> callback, String token, String questionId,
							   String answerContent, InputStream file, InputStream voiceInput, int duration) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			MultipartParams requestParams = new MultipartParams();
			MultipartParams params = addCommonMultipartParams(requestParams);
			// The image attachment and the voice clip are each optional and independent of each
			// other.
			if (null != file) {
				params.put("upload.files", file);
			}
			// duration is sent only together with a voice clip; without one, the duration argument
			// is ignored.
			if (null != voiceInput) {
				params.put("voice", voiceInput);
				params.put("duration", duration);
			}
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("questionId", questionId);
			params.put("answerContent", answerContent);

			uploadFile("qa.question.answer", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, context.getResources().getString(R.string.checkNetwork));
		}
	}

	/**
	 * 获取问题回答列表
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param questionId
	 * @param pageNum
	 * @param pageSize
	 */
	public void getAnswerList(Context context, ResponseCallback<ResultQaAnswerList> callback, String token, String questionId,
			int pageNum, int pageSize) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			// The network check comes first, so when the device is offline and questionId is empty
			// the user sees checkNetwork rather than param_error. An empty id returns before
			// sendGettingMessage, so the callback gets no start message either.
			if (TextUtils.isEmpty(questionId)) {
				ToastUtil.show(context, R.string.param_error);
				return;
			}
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("questionId", questionId);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			
			postJsonRpc(context, "qa.question.list.answers.by.id", params, new ResponseHandler(context, callback, new ResultQaAnswerList()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}

	/**
	 * 删除回答
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param questionId
	 * @param answerId
	 */
	public void deleteAnswerByOwner(Context context, ResponseCallback<ResultStateInfo> callback, String token, String questionId, String answerId) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			// Only questionId is checked; answerId is sent as given, even when it is empty.
			if (TextUtils.isEmpty(questionId)) {
				ToastUtil.show(context, R.string.param_error);
				return;
			}
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("questionId", questionId);
			params.put("answerId", answerId);

			postJsonRpc(context, "qa.question.delete.answer.by.owner", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}

	/**
	 * 更新语音状态
	 *
	 * @param context
	 * @param callback
	 * @param token
	 * @param questionId
	 * @param answerId
	 * @param state
	 */
	public void updateVoiceState(Context context, ResponseCallback<ResultStateInfo> callback, String token,
			String questionId, String answerId, String state) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			// Both ids must be non-empty before anything is sent; state itself is not checked.
			if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answerId)) {
				ToastUtil.show(context, R.string.param_error);
				return;
			}
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put(GlobalConstants.KEY_TOKEN, token);
			params.put("questionId", questionId);
			params.put("answerId", answerId);
			params.put("state", state);

			postJsonRpc(context, "qa.question.voice.state.update", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}
	}

	/**
	 * 删除自己的问题 (the name the question list uses).
	 */
	public void deleteQuestion(Context context, ResponseCallback<ResultStateInfo> callback, String token, String questionId) {
		// Alias that sends the same qa.question.delete.by.owner request.
		deleteQuestionByOwner(context, callback, token, questionId);
	}

	/**
	 * 删除自己的回答 (the name the question detail uses).
	 */
	public void deleteAnswer(Context context, ResponseCallback<ResultStateInfo> callback, String token, String questionId, String answerId) {
		// Alias that sends the same qa.question.delete.answer.by.owner request.
		deleteAnswerByOwner(context, callback, token, questionId, answerId);
	}
}
