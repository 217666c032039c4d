/*
 * Sends SMS verification requests: one asks the server to send a code to a mobile number and one
 * checks a code the user entered. Unlike the other APIs, neither request includes a token, only
 * the common fields plus the mobile number and type. Both methods follow the shared sequence:
 * check the network, signal the callback, post through postJsonRpc.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import util.ToastUtil;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.SmsCodeInfo;

import java.util.HashMap;

public class SmsApi extends BaseApi {
	public static SmsApi instance = new SmsApi();

	public static SmsApi getInstance() {
		return instance;
	}

	/**
	 * 发送短信验证码
	 *
	 * @param context
	 * @param callback
	 * @param mobile     手机号码
	 * @param type
	 * @param needRegState
	 */
	public void sendSmsCode(Context context, ResponseCallback<SmsCodeInfo> callback, String mobile, String type, String needRegState) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			// When the network is up, the callback is notified before the parameters are built;
			// when it is down, only the toast is shown.
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			// mobile, type and needRegState go into the map exactly as passed, including null
			// values.
			params.put("mobile", mobile);
			params.put("type", type);
			params.put("needRegState", needRegState);

			postJsonRpc(context, "sms.code.send", params, new ResponseHandler(context, callback, new SmsCodeInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

	/**
	 * 检查验证码是否正确
	 *
	 * @param context
	 * @param callback
	 * @param mobile
	 * @param type
	 * @param code
	 */
	public void checkSmsCode(Context context, ResponseCallback<ResultStateInfo> callback, String mobile, String type, String code) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			sendGettingMessage(callback);
			HashMap<String, Object> params = new HashMap<>();
			addCommonParams(params);
			params.put("mobile", mobile);
			params.put("type", type);
			params.put("code", code);

			// The reply is parsed as a plain ResultStateInfo; whether the code matched is up to
			// the server's state fields.
			postJsonRpc(context, "sms.code.check", params, new ResponseHandler(context, callback, new ResultStateInfo()));
		} else {
			ToastUtil.show(context, R.string.checkNetwork);
		}

	}

}
