/*
 * Application subclass that, in the main process, initializes the live SDK and listens on the
 * inherited local broadcast manager for two session events. On either event it sends the user back
 * to the login screen and closes every open activity. initModules fills the inherited name and
 * flavor fields from AppConfig. getNotificationClickHandler hands the push library a new
 * school-specific click handler on each call.
 */
package com.zaltano.acc369school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import util.AppManager;
import util.ToastUtil;

import live.LiveSdkHelper;

import navigation.AppNavigator;

import push.SchoolNotificationClickHandler;

import com.MyApplication;
import com.umeng.message.UmengNotificationClickHandler;
import com.zaltano.acc369school.ui.user.LoginActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

public class SchoolApplication extends MyApplication
{
	private final static String TAG2 = "SchoolApplication";
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The receivers and the live SDK are set up only in the main process, so other processes
		// of this app skip both.
		if (NetworkUtils.isMainProcess(this))
		{
			registerReceivers();

			LiveSdkHelper.init(getAppContext());
		}
		AspLog.debug(TAG2, "onCreate");
	}

	@Override
	protected void initModules()
	{
		appName = AppConfig.PLATFORM_CODE;
		productFlavor = AppConfig.APP_CODE;
		// The flavor string joins the app code with the version name; with version name 3.8.9 it
		// gives "edu4s_and_3.8.9".
		appFlavor = productFlavor + "_" + getVersionName();

	}

	@Override
	public UmengNotificationClickHandler getNotificationClickHandler()
	{
		return new SchoolNotificationClickHandler();
	}

	protected void registerReceivers()
	{
		AspLog.debug(TAG2, "registerBroadcastReceiver........................................." + this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zaltano.appcommon.session");
		filter.addAction("com.zaltano.appcommon.login_multi_terminal");
		// The two actions added here must match the strings compared in sessionReceiver.
		// unregisterReceivers removes the same receiver instance.
		localBroadcastManager.registerReceiver(sessionReceiver, filter);
	}

	protected void unregisterReceivers()
	{
		AspLog.debug(TAG2, "unRegisterBroadcastReceiver........................................." + this);
		localBroadcastManager.unregisterReceiver(sessionReceiver);
	}

	protected BroadcastReceiver sessionReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			AspLog.debug(TAG2, "onReceive........................................." + intent.getAction() + " : " + this);
			// The two checks are independent and run the same steps with different toast text.
			// FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context need not be an
			// Activity. The login screen is started before finishAllActivities closes the old
			// stack, and resetToMain runs last with the application context.
			if (intent.getAction().equals("com.zaltano.appcommon.session"))
			{
				// session失效：提示并回到登录页
				ToastUtil.show(context, context.getResources().getString(R.string.session_invalid));
					Intent loginActIntent = new Intent(context, LoginActivity.class);
					loginActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(loginActIntent);
					AppManager.getInstance().finishAllActivities();

					AppNavigator.resetToMain(getApplicationContext());
				
			}
			if (intent.getAction().equals("com.zaltano.appcommon.login_multi_terminal"))
			{
				// 账号在其他终端登录：提示并回到登录页
				ToastUtil.show(context, context.getResources().getString(R.string.login_multi_terminal));
					Intent loginActIntent2 = new Intent(context, LoginActivity.class);
					loginActIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(loginActIntent2);
					AppManager.getInstance().finishAllActivities();

					AppNavigator.resetToMain(getApplicationContext());
				
			}
		}

	};

}
