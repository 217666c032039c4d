/*
 * Holds subject info in memory in two slots, one for online and one for offline homework, chosen
 * by the onlineHW flag. A cache miss or a forced refresh starts a network load and returns null at
 * once. The result arrives later in one of two static callbacks, which fill the matching slot and
 * send a "com.zaltano.school.subjectInfo" broadcast. Screens register a receiver for that
 * broadcast and then read the slot again with getCached.
 */
package app.subject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.MyApplication;
import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultSubjectInfoList;
import com.zaltano.framework.util.BroadcastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 科目信息管理器
 * 
 */
public class SubjectDataManager {

	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;

	private static SubjectDataManager INSTANCE = new SubjectDataManager();
	
	/**
	 * Static and keyed by Boolean, so it holds at most two entries shared by every caller; storing
	 * null under a key makes that slot read as empty again.
	 */
	private static Map<Boolean, ResultSubjectInfoList> subjectInfoCache = new HashMap<Boolean, ResultSubjectInfoList>();

	private String tag = "SubjectDataManager";
	
	/**
	 * 获取单例
	 */
	public synchronized static SubjectDataManager getInstance() {
		
		return INSTANCE;
	}
	
	/**
	 * 获取科目信息
	 * @param onlineHW true：获取在线作业信息；false：获取离线作业信息
	 */
	public ResultSubjectInfoList getSubjectInfo(Activity activity, String sessionId, boolean onlineHW) {
		return getSubjectInfoOrRequest(activity, sessionId, onlineHW, false);
	}
	
	/**
	 * 获取科目信息，如果缓存为空，则通过网络请求
	 * @param onlineHW true：获取在线作业信息；false：获取离线作业信息
	 */
	public ResultSubjectInfoList getSubjectInfoOrRequest(Activity activity, String sessionId, boolean onlineHW, boolean forceRequest) {
		// forceRequest skips the cache even when the slot is filled; the caller gets null either
		// way and must wait for the broadcast.
		if (isCacheEmpty(onlineHW) || forceRequest) {
			requestSubjectInfo(activity, sessionId, onlineHW);
			return null;
		}
		return getCached(onlineHW);
	}
	
	/**
	 * 判断科目信息缓存是否为空
	 * @param onlineHW true：获取在线作业信息；false：获取离线作业信息
	 */
	public boolean isCacheEmpty(boolean onlineHW) {
		return getCached(onlineHW) == null;
	}

	/**
	 * 获取科目信息缓存对象
	 * @param onlineHW true：获取在线作业信息；false：获取离线作业信息
	 */
	public ResultSubjectInfoList getCached(boolean onlineHW) {
		return subjectInfoCache.get(onlineHW);
	}
	
	/**
	 * 保存科目信息的缓存对象
	 * @param onlineHW true：获取在线作业信息；false：获取离线作业信息
	 */
	public boolean putCached(ResultSubjectInfoList resultSubjectInfoList, boolean onlineHW) {
		// Overwrites whatever the slot held and always returns true, as clearCache does.
		subjectInfoCache.put(onlineHW, resultSubjectInfoList);
		return true;
	}
	
	/**
	 * 清除缓存
	 */
	public boolean clearCache() {
		subjectInfoCache.clear();
		return true;
	}
	
	/* *******************************/
	/* 以下是科目信息的网络请求: 开始 */
	/* *******************************/
	
	public void requestSubjectInfo(Activity activity, String sessionId, boolean onlineHW) {
		// Each flag gets its own callback so that the response lands in the slot it was requested
		// for.
		ResponseCallback<ResultSubjectInfoList> callback = onlineHW ? onlineCallback : offlineCallback;
		ExamApi.getInstance().loadSubjectList(activity, callback, sessionId, true, onlineHW, true);
	}
	
	static ResponseCallback<ResultSubjectInfoList> onlineCallback = new ResponseCallback() {

		public void onSuccess(int usecase, ModelInfo resultObj) {
			handleResult(usecase, (ResultSubjectInfoList) resultObj);
		}

		public void onGetting() {
		}

		// On error only catchEcSingleLogin runs and no broadcast is sent, so listeners get no
		// signal for this failure.
		public void onError(int errorCode, ErrorInfo errorInfo) {

			errorInfo.catchEcSingleLogin();

		}

		public void handleResult(int orderType, ResultSubjectInfoList resultSubjectInfoList) {
			
			// The key true matches the onlineHW flag of the request that this callback serves.
			subjectInfoCache.put(true, resultSubjectInfoList);
			
			// 发送科目数据更新广播
			BroadcastHelper.sendBroadcast(
					new Intent("com.zaltano.school.subjectInfo"));
		}

		@Override
		public void onDataError() {
			super.onDataError();
		}

		@Override
		public void onBadLine() {
			/* 发送科目数据更新广播,通知activity发生了网络错误 */
			Intent intent = new Intent("com.zaltano.school.subjectInfo");
			// Success broadcasts carry no extra, so code 1 is how a receiver tells a network
			// failure apart from new data.
			intent.putExtra("code", 1);
			BroadcastHelper.sendBroadcast(intent);
			
		}

	};
	
	static ResponseCallback<ResultSubjectInfoList> offlineCallback = new ResponseCallback() {

		public void onSuccess(int usecase, ModelInfo resultObj) {
			handleResult(usecase, (ResultSubjectInfoList) resultObj);
		}

		public void onGetting() {
		}

		// The offline callback sends no broadcast on error, data error or bad line, so a waiting
		// screen gets no signal for these failures.
		public void onError(int errorCode, ErrorInfo errorInfo) {
			
		}

		public void handleResult(int orderType, ResultSubjectInfoList resultSubjectInfoList) {
			
			subjectInfoCache.put(false, resultSubjectInfoList);
			
			// 发送科目数据更新广播
			BroadcastHelper.sendBroadcast(
					new Intent("com.zaltano.school.subjectInfo"));
		}

		@Override
		public void onDataError() {
			super.onDataError();
		}

		@Override
		public void onBadLine() {
			
		}

	};
	
	/* *******************************/
	/* 以上是科目信息的网络请求: 结束 */
	/* *******************************/
	
	
	/* ***********************/
	/* 以下是广播通知的方法: 开始 */
	/* **********************/
	
	/**
	 * 注册科目信息广播接收器
	 */
	public void registerReceiver(Activity activity, BroadcastReceiver r) {
		// Receivers registered here hear both online and offline updates, since both use this one
		// action.
		BroadcastHelper.registerReceiver(activity, r, "com.zaltano.school.subjectInfo");
	}
	
	/**
	 * 注销科目信息广播接收器
	 */
	public void unregisterReceiver(Activity activity, BroadcastReceiver r) {
		BroadcastHelper.unregisterReceiver(activity, r);
	}
	
	/* *********************/
	/* 以上是广播通知的方法: 结束 */
	/* **********************/
    
}
