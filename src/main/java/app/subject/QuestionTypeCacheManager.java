/*
 * Keeps the list of question types, each tied to a subject id and a question-type code, in memory
 * for lookups, and refreshes it from the server when needed. loadCache fills the inherited result
 * from the stored JSON file or, when there is none, from the bundled asset. It then starts a
 * network load when the stored data is expired or came from the asset. Responses land in
 * QuestionTypeResponseHandler, which merges them with the held list and passes the merged list to
 * saveResult. The inherited status is 1 while a request runs, 2 on success and 0 on failure, and
 * the lookup methods only read result.
 */
package app.subject;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zaltano.acc369common.data.network.QuestionTypeApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.JsonCacheBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.QuestionTypeBean;
import com.zaltano.acc369common.model.bean.ResultQuestionTypeList;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.FileSizeUtil;
import com.zaltano.framework.util.UrlHelper;
import session.UserSession;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionTypeCacheManager extends BaseCache<ResultQuestionTypeList.Result> {
	private static final String TAG = "QuestionTypeCacheManager";
	private static QuestionTypeCacheManager INSTANCE = new QuestionTypeCacheManager();
	/**
	 * Shared handler built without a callback, so a refresh started by loadCache updates the data
	 * but reports its outcome to no caller.
	 */
	ResponseCallback<ResultQuestionTypeList> responseHandler = new QuestionTypeCacheManager.QuestionTypeResponseHandler();
	private static final String QUESTION_TYPE_FILE = "question_type.json";

	public static synchronized QuestionTypeCacheManager getInstance() {
		return INSTANCE;
	}

	@Override
	public void loadCache() {
		try {
			// The stored file is looked for in the app's private files directory under the same
			// name as the bundled asset.
			File f = new File(context.getFilesDir() + "/" + getCacheFileName());
			// Starts true so that the asset path, which never checks expiry, always asks the
			// server for fresh data.
			boolean isExpired = true;
			Type tExamInfoList = new TypeToken<JsonCacheBean<ResultQuestionTypeList.Result>>() {
			}.getType();
			InputStream isQuestionTypeData;
			String json;
			if (f.exists()) {
				AspLog.d(TAG, getCacheFileName() + "" + " exist");
				json = FileSizeUtil.readFile(context, getCacheFileName());
				cache = gson.fromJson(json, tExamInfoList);
				isExpired = isCacheExpired(cache);
			} else {
				// 本地缓存不存在时使用 assets 中的数据，并视为已过期
				AspLog.d(TAG, getCacheFileName() + "" + " not exist");
				isQuestionTypeData = context.getAssets().open(QUESTION_TYPE_FILE);
				json = UrlHelper.readStreamToString(isQuestionTypeData, null);
				cache = gson.fromJson(json, tExamInfoList);
			}
			// JSON that parses to null leaves result as it was instead of clearing it.
			if (cache != null) {
				result = cache.result;
			}
			AspLog.i(TAG, "mResultQuestionTypeList:" + result
					+ " isExpired:" + isExpired);
			// Without a session id no request is made and status is not touched, so the held data
			// stays in use until a later call.
			if (isExpired) {
				String sessionId = UserSession.getInstance().getSessionId();
				if (TextUtils.isEmpty(sessionId)) {
					AspLog.i(TAG, "sessionId is empty...");
				} else {
					// 请求中
					status = 1;
					QuestionTypeApi.getInstance().loadQuestionTypes(context,
							responseHandler, sessionId, 0);
				}
			}
		} catch (Exception e) {
			// Any read, parse or asset failure is printed and swallowed, and result keeps whatever
			// it held before.
			e.printStackTrace();
		}
	}

	/**
	 * Loads from the server regardless of expiry, wrapping the caller's callback in a new handler
	 * so that onSucceed or onError reports the outcome; with no session id neither is called.
	 */
	public void requestCache(final QuestionTypeCacheManager.QuestionTypeCallback callback) {
		try {
			String sessionId = UserSession.getInstance().getSessionId();
			if (TextUtils.isEmpty(sessionId)) {
				AspLog.i(TAG, "sessionId is empty...");
			} else {
				// 请求中
				status = 1;
				QuestionTypeApi.getInstance().loadQuestionTypes(context, new QuestionTypeCacheManager.QuestionTypeResponseHandler(callback), sessionId, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getCacheFileName() {
		return QUESTION_TYPE_FILE;
	}

	/**
	 * Scans the list in order and returns the name of the first entry whose subject id and type
	 * both match, or an empty string when nothing is cached or nothing matches.
	 */
	public String getQuestionTypeName(int subjectId, String type) {
		String questionTypeName = "";
		if (result != null && result.list != null) {
			try {
				for (int i = 0; i < result.list.size(); i++) {
					int id = result.list.get(i).subjectId;
					String questionType = result.list.get(i).questionType;

					// A null type just fails to match, but an entry with a null questionType
					// throws here; the catch below then leaves the empty default.
					if (id == subjectId && questionType.equals(type)) {
						questionTypeName = result.list.get(i).questionTypeName;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return questionTypeName;
	}

	/**
	 * Same first-match scan as getQuestionTypeName, returning the entry's objectively value, or
	 * "0" when nothing is cached or nothing matches.
	 */
	public String getObjectively(int subjectId, String type) {
		String objectively = "0";
		if (result != null && result.list != null) {
			try {
				for (int i = 0; i < result.list.size(); i++) {
					int id = result.list.get(i).subjectId;
					String questionType = result.list.get(i).questionType;

					if (id == subjectId && questionType.equals(type)) {
						objectively = result.list.get(i).objectively;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objectively;
	}

	/**
	 * Returns false whenever nothing is cached, even for an empty list. Once data is held, null or
	 * empty questions give true; otherwise every question's subject id and type pair must be in
	 * the cache.
	 */
	public boolean isQuestionTypesCached(List<Question> questions) {
		boolean ret = false;
		if (result != null && result.list != null) {
			if (questions == null || questions.isEmpty()) {
				return true;
			}

			HashMap<String, String> mapExistsQuestionTypes = new HashMap();
			for (int i = 0; i < result.list.size(); i++) {
				QuestionTypeBean qtb = result.list.get(i);
				String qt = qtb.questionType;
				// Keys join the subject id and the type with an underscore, for example subject 3
				// with type "A" gives "3_A"; mergeResult builds keys the same way.
				mapExistsQuestionTypes.put(qtb.subjectId + "_" + qt, qtb.objectively);
			}

			Iterator<Question> iterator = questions.iterator();

			// 所有题目的题型都存在于缓存中时返回 true
			Question question;
			String qt;
			// The loop goes on while each question's key is found; the first missing key exits
			// with ret still false, and running out of questions sets it true.
			do {
				if (!iterator.hasNext()) {
					ret = true;
					break;
				}

				question = iterator.next();
				qt = question.questionType;
			} while (mapExistsQuestionTypes.containsKey(question.subjectId + "_" + qt));
		}

		return ret;
	}

	/**
	 * Nothing cached gives false, cached data with no match gives true, and a match gives
	 * answerClient > 1, so a value of 2 means true and 1 or 0 means false.
	 */
	public boolean needsClientAnswer(int subjectId, String type) {
		boolean needsAnswer = false;
		if (result != null && result.list != null) {
			// 未找到对应题型时默认为 true
			needsAnswer = true;
			try {
				for (int i = 0; i < result.list.size(); i++) {
					int id = result.list.get(i).subjectId;
					String questionType = result.list.get(i).questionType;

					if (id == subjectId && questionType.equals(type)) {
						needsAnswer = result.list.get(i).answerClient > 1;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return needsAnswer;
	}

	/**
	 * Collects every entry for the subject into a new list in list order; the list is empty when
	 * nothing is cached or the subject has no types.
	 */
	public List<QuestionTypeBean> getQuestionTypes(int subjectId) {
		List<QuestionTypeBean> questionTypeBeans = new ArrayList();
		if (result != null && result.list != null) {
			try {
				for (int i = 0; i < result.list.size(); i++) {
					int it = result.list.get(i).subjectId;
					if (it == subjectId) {
						questionTypeBeans.add(result.list.get(i));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return questionTypeBeans;
	}

	/**
	 * Inner class so that each outcome can write the outer status; callback stays null when the
	 * no-argument constructor is used.
	 */
	class QuestionTypeResponseHandler extends ResponseCallback {
		private QuestionTypeCacheManager.QuestionTypeCallback callback = null;

		public void onSuccess(int usecase, ModelInfo resultObj) {
			mergeResult(usecase, (ResultQuestionTypeList) resultObj);
		}

		public QuestionTypeResponseHandler() {
		}

		public QuestionTypeResponseHandler(QuestionTypeCacheManager.QuestionTypeCallback callback) {
			super();
			this.callback = callback;
		}

		public void onGetting() {
		}

		/**
		 * Each failure path, here and in onBadLine and onDataError, resets status to 0 and calls
		 * onError on the callback when there is one.
		 */
		public void onError(int errorCode, ErrorInfo errorInfo) {
			// 请求失败
			QuestionTypeCacheManager.this.status = 0;
			if (callback != null) {
				callback.onError();
			}
		}

		public void onBadLine() {
			super.onBadLine();
			QuestionTypeCacheManager.this.status = 0;
			if (callback != null) {
				callback.onError();
			}
		}

		@Override
		public void onDataError() {
			super.onDataError();
			QuestionTypeCacheManager.this.status = 0;
			if (callback != null) {
				callback.onError();
			}
		}

		/**
		 * Status becomes 2 before the body is checked, so a response with a null result counts as
		 * done but saves nothing and calls no callback.
		 */
		public void mergeResult(int usecase, ResultQuestionTypeList resultQuestionTypeList) {
			// 请求成功
			QuestionTypeCacheManager.this.status = 2;
			if (resultQuestionTypeList.result != null) {
				if (resultQuestionTypeList.result.list == null) {
					// A missing server list is replaced with an empty one so the held entries
					// below can still be appended to it.
					resultQuestionTypeList.result.list = new ArrayList();
				}

				// With nothing cached yet, the server's list is saved as it is.
				if (QuestionTypeCacheManager.this.result != null) {
					if (!CollectionUtil.isEmpty(QuestionTypeCacheManager.this.result.list)) {
						Map<String, QuestionTypeBean> questionTypeNamesMap = new HashMap();

						// Server entries win for any key present in both lists; for example held
						// {1_A, 1_B} and server {1_A} give the server's 1_A plus the held 1_B.
						for (QuestionTypeBean b : resultQuestionTypeList.result.list) {
							questionTypeNamesMap.put(b.subjectId + "_" + b.questionType, b);
						}

						// 保留本地缓存中有而新结果中没有的题型
						for (QuestionTypeBean b : QuestionTypeCacheManager.this.result.list) {
							if (!questionTypeNamesMap.containsKey(b.subjectId + "_" + b.questionType)) {
								AspLog.i(TAG, b.subjectId + "_" + b.questionType);
								resultQuestionTypeList.result.list.add(b);
							}
						}
					}
				}

				// The callback is called only after saveResult returns, so a caller notified here
				// can read the merged list.
				QuestionTypeCacheManager.this.saveResult(resultQuestionTypeList.result);
				if (callback != null) {
					callback.onSucceed();
				}
			}
		}
	}

	/**
	 * Used by the handler made in requestCache: onSucceed after a merged save, onError on any of
	 * the three failure paths, and neither for a success with a null result.
	 */
	public interface QuestionTypeCallback {
		void onSucceed();

		void onError();
	}
}
