/*
 * Caches the teacher's subject list in static fields and splits it into two derived lists by the
 * subject types "e" and "s". A cache miss or a forced refresh asks the server and returns null.
 * The static callback then stores the response through updateCache and broadcasts
 * "com.zaltano.school.teacher.subjectInfo" with a state extra of doSuccess or doError. saveCache,
 * getCache, isCacheEmpty and clearCache expose the same cache through DataCache.
 */
package app.subject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.MyApplication;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.TeacherApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultTeacherSubjectList;
import com.zaltano.acc369common.model.bean.SubjectInfo;
import com.zaltano.framework.util.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端科目信息管理器
 * 
 */
public class TeacherSubjectDataManager implements DataCache {

	private static TeacherSubjectDataManager INSTANCE = new TeacherSubjectDataManager();
	
	private static ResultTeacherSubjectList cachedResult;
	/**
	 * These two list objects are never replaced, only cleared and refilled in place, so a
	 * reference held by a screen shows later updates.
	 */
	private static List<SubjectInfo> firstTypeSubjects = new ArrayList<SubjectInfo>();
	private static List<SubjectInfo> secondTypeSubjects = new ArrayList<SubjectInfo>();

	private String tag = "TeacherSubjectDataManager";
	
	@Override
	public boolean saveCache(Object o) {
		// An argument that is neither null nor a ResultTeacherSubjectList throws
		// ClassCastException.
		return updateCache((ResultTeacherSubjectList) o);
	}

	@Override
	public Object getCache() {
		return getCachedResult();
	}

	/**
	 * 获取单例
	 */
	public synchronized static TeacherSubjectDataManager getInstance() {
		
		return INSTANCE;
	}
	
	/**
	 * 获取教师端科目信息
	 */
	public List<SubjectInfo> getSubjects(Activity activity, String sessionId) {
		return getSubjectsOrRequest(activity, sessionId, false);
	}
	
	/**
	 * 获取教师端科目信息，如果缓存为空，则通过网络请求
	 */
	public List<SubjectInfo> getSubjectsOrRequest(Activity activity, String sessionId, boolean forceRequest) {
		
		// Only a null cachedResult counts as empty, so a stored response with a null body is not
		// requested again and hits the null return below.
		if (isCacheEmpty() || forceRequest) {
			requestSubjects(activity, callback, sessionId);
			return null;
		}
		if (cachedResult == null || cachedResult.result == null) {
			return null;
		}
		
		return cachedResult.result.list;
	}
	
	public List<SubjectInfo> getFirstTypeSubjects(Activity activity, String sessionId) {
		return loadFirstTypeSubjects(activity, sessionId, false);
	}
	
	/**
	 * Starts a request if one is needed but returns the live list at once. While the load runs,
	 * the list is empty or holds the previous data, and updateCache refills it when the response
	 * arrives.
	 */
	public List<SubjectInfo> loadFirstTypeSubjects(Activity activity, String sessionId, boolean forceRequest) {
		getSubjectsOrRequest(activity, sessionId, forceRequest);
		return firstTypeSubjects;
	}
	
	public List<SubjectInfo> getSecondTypeSubjects(Activity activity, String sessionId) {
		return loadSecondTypeSubjects(activity, sessionId, false);
	}
	
	/**
	 * Same pattern as loadFirstTypeSubjects, for the "s" list.
	 */
	public List<SubjectInfo> loadSecondTypeSubjects(Activity activity, String sessionId, boolean forceRequest) {
		getSubjectsOrRequest(activity, sessionId, forceRequest);
		return secondTypeSubjects;
	}
	
	/**
	 * 判断科目信息缓存是否为空
	 */
	@Override
	public boolean isCacheEmpty() {
		return cachedResult == null;
	}

	/**
	 * 获取缓存对象
	 */
	public ResultTeacherSubjectList getCachedResult() {
		return cachedResult;
	}
	
	/**
	 * 更新缓存
	 */
	public boolean updateCache(ResultTeacherSubjectList result) {
		cachedResult = result;
		// Both lists are cleared before the checks, so old entries never outlive a new response,
		// even an empty or null one.
		firstTypeSubjects.clear();
		secondTypeSubjects.clear();
		// A null argument or a response without a body leaves both lists empty.
		if (cachedResult == null || cachedResult.result == null
				|| cachedResult.result.list == null || cachedResult.result.list.size() == 0) {
			return true;
		}
		// For example, types e, s, e, x put two entries in the first list and one in the second,
		// and leave the x entry only in cachedResult.
		for (SubjectInfo l : cachedResult.result.list) {
			// Only "e" and "s" are sorted into the lists; other types stay only in cachedResult. A
			// null subjectType is skipped.
			if (l.subjectType == null) {
				continue;
			}
			switch (l.subjectType) {
				case "e":
					firstTypeSubjects.add(l);
					break;
				case "s":
					secondTypeSubjects.add(l);
					break;
				default:
					break;
			}
		}
		return true;
	}
	
	/**
	 * 清除缓存
	 */
	@Override
	public boolean clearCache() {
		// All three static fields are reset, so the next getSubjectsOrRequest call requests again.
		cachedResult = null;
		firstTypeSubjects.clear();
		secondTypeSubjects.clear();
		return true;
	}
	
	/* *******************************/
	/* 以下是科目信息的网络请求: 开始 */
	/* *******************************/
	
	private void requestSubjects(Activity activity, ResponseCallback<ResultTeacherSubjectList> callback, String sessionId) {
		TeacherApi.getInstance().getTeacherSubjectList(activity, callback, sessionId, true);
	}
	
	/**
	 * One static callback serves every request, so the last response handled replaces whatever
	 * earlier ones stored.
	 */
	static ResponseCallback<ResultTeacherSubjectList> callback = new ResponseCallback() {

		public void onSuccess(int usecase, ModelInfo resultObj) {
			handleResult(usecase, (ResultTeacherSubjectList) resultObj);
		}

		public void onGetting() {
		}

		public void onError(int errorCode, ErrorInfo errorInfo) {

			// Only this failure path calls processErrorCode; all three failure paths send the same
			// doError state.
			errorInfo.processErrorCode(MyApplication.getAppContext());
			
			/* 发送科目数据更新广播,通知activity发生了错误 */
			Intent intent = new Intent("com.zaltano.school.teacher.subjectInfo");
			intent.putExtra("state", R.id.doError);
			BroadcastHelper.sendBroadcast(intent);
			
		}

		public void handleResult(int orderType, ResultTeacherSubjectList result) {
			
			// The cache and both lists are updated before the broadcast, so a receiver reading
			// them on doSuccess sees the new data.
			TeacherSubjectDataManager.getInstance().updateCache(result);
			
			// 发送科目数据更新广播
			Intent intent = new Intent("com.zaltano.school.teacher.subjectInfo");
			intent.putExtra("state", R.id.doSuccess);
			BroadcastHelper.sendBroadcast(intent);
			
		}

		@Override
		public void onDataError() {
			super.onDataError();
			/* 发送科目数据更新广播,通知activity发生了错误 */
			Intent intent = new Intent("com.zaltano.school.teacher.subjectInfo");
			intent.putExtra("state", R.id.doError);
			BroadcastHelper.sendBroadcast(intent);
			
		}

		@Override
		public void onBadLine() {
			/* 发送科目数据更新广播,通知activity发生了网络错误 */
			Intent intent = new Intent("com.zaltano.school.teacher.subjectInfo");
			intent.putExtra("state", R.id.doError);
			BroadcastHelper.sendBroadcast(intent);
			
		}

	};
	
	/* *******************************/
	/* 以上是科目信息的网络请求: 结束 */
	/* *******************************/
	
	
	/* ***********************/
	/* 以下是广播通知的方法: 开始 */
	/* **********************/
	
	/**
	 * 注册广播监听器
	 */
	public void registerReceiver(Activity activity, BroadcastReceiver r) {
		BroadcastHelper.registerReceiver(activity, r, "com.zaltano.school.teacher.subjectInfo");
	}
	
	/**
	 * 注销广播监听器
	 */
	public void unregisterReceiver(Activity activity, BroadcastReceiver r) {
		BroadcastHelper.unregisterReceiver(activity, r);
	}
	
	/* *********************/
	/* 以上是广播通知的方法: 结束 */
	/* **********************/
    
}
