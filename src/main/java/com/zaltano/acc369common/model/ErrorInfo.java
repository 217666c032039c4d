/*
 * Carries a server error body and maps its code to user feedback. processErrorCode shows a toast
 * chosen by code: the server message, fixed text, a string resource or the reason field. Two codes
 * instead send local broadcasts, one for a login on another device and one for the session. It
 * returns -2 after toasting the fallback message when no error body exists, and 0 otherwise. The
 * one-argument form returns -1 for a null context. catchEcSingleLogin and checkServerError inspect
 * the code alone and show nothing.
 */
package com.zaltano.acc369common.model;

import android.content.Context;
import android.content.Intent;

import util.ToastUtil;

import com.MyApplication;
import com.zaltano.acc369common.R;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    /**
     * May be null when the response has no error body; every method tests it before reading the
     * code.
     */
    public Error error;

    /**
     * Server error fields, all held as strings. The code drives the switch below, while message or
     * reason supply toast text for some codes.
     */
    public static class Error {
        public String sn;
        public String action;
        public String code;
        public String message;
        public String reason;
    }

    /**
     * The message argument is used only when there is no error body; otherwise the toast text
     * comes from the branch chosen by the code.
     */
    public int processErrorCode(Context context, String message) {

        if (error == null) {
            ToastUtil.show(context, message);
            return -2;
        }

        switch (error.code) {
            // For these codes the server's own message is shown unchanged.
            case "2263":
            case "2264":
            case "2406":
            case "2416":
            case "2430":
            case "2619":
            case "2622":
            case "2218":
            case "3303":
            case "3306":
            case "3312":
            case "3313":
            case "2123":
            case "2122":
            case "2443":
            case "2450":
                ToastUtil.show(context, error.message);
                break;
            case "001":  //服务器连接异常

                ToastUtil.show(context, "服务器连接异常");

                break;
            // No toast here. An Intent carrying only this action goes through the application's
            // LocalBroadcastManager, so only in-process receivers registered for it react.
            case "009":  //帐号在其他设备登陆，
                Intent intentLogin_multi_terminal = new Intent();
                intentLogin_multi_terminal
                        .setAction("com.zaltano.appcommon.login_multi_terminal");
                MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(
                        intentLogin_multi_terminal);
                break;
            case "3300":
                ToastUtil.show(context, "手机号码格式不正确");
                break;
            case "2119":
                ToastUtil.show(context, "短信发送失败");
                break;
            case "2422":
                ToastUtil.show(context, "班级名字已存在");
                break;
            case "2428":
                ToastUtil.show(context, "邀请码无效");
                break;
            // Also shows no toast; it sends the session action through the same local broadcast
            // manager.
            case "111":
                //发送广播
                Intent intentToLogin = new Intent();
                intentToLogin
                        .setAction("com.zaltano.appcommon.session");
                MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(
                        intentToLogin);
                break;
            case "3328":
                ToastUtil.show(context, "改订单不存在");
                break;
            case "2449":
                ToastUtil.show(context, context.getResources().getString(R.string.coupons_expired));
                break;
            // These two codes show the reason field rather than message.
            case "2452":
            case "2614":
                ToastUtil.show(context, error.reason);
                break;
            case "3304":
                ToastUtil.show(context, context.getResources().getString(R.string.login_name_exist));
                break;
            case "3329":
                ToastUtil.show(context, "创建支付失败");
                break;
            case "3330":
                ToastUtil.show(context, "刷新支付失败");
                break;
            case "3331":
                ToastUtil.show(context, "支付宝交易失败");
                break;
            case "3332":
                ToastUtil.show(context, "免费支付订单失败");
                break;
            case "3333":
                ToastUtil.show(context, "支付宝交易验证失败");
                break;
            case "3334":
                ToastUtil.show(context, "支付方式错误");
                break;
            case "3335":
                ToastUtil.show(context, "订单已支付");
                break;
            case "3336":
                ToastUtil.show(context, "商品已经有购买记录，不能重复购买");
                break;
            case "3337":
                ToastUtil.show(context, "创建订单失败");
                break;
            case "3338":
                ToastUtil.show(context, "使用兑换码支付失败");
                break;
            case "3339":
                ToastUtil.show(context, "该兑换码不存在");
                break;
            case "2460":
                ToastUtil.show(context, "该兑换码已使用");
                break;
            case "3340":
                ToastUtil.show(context, "兑换码没有商品");
                break;
            case "3307":
                ToastUtil.show(context, "帐号不存在");
                break;
            case "2448":
                ToastUtil.show(context, "优惠码已被使用");
                break;
            case "2459":
                ToastUtil.show(context, "该优惠码类型不支持兑换");
                break;
            case "2457":
                ToastUtil.show(context, "该订单已选用现金支付方式，为了避免重复支付，不能再使用优惠券");
                break;
            case "2446":
                ToastUtil.show(context, "优惠码不存在");
                break;
            case "2451":
                ToastUtil.show(context, "该优惠码类型不支持支付");
                break;
            case "2212":
                ToastUtil.show(context, "登录名不存在，请重新输入");
                break;
            case "3348":
                ToastUtil.show(context, "手机号已被绑定，不能重复绑定");
                // the server message is shown afterwards as well
            default:
                ToastUtil.show(context, error.message);
                break;
        }
        // Reached for every non-null error, whether it toasted or broadcast.
        return 0;
    }

    /**
     * Uses the commontips string as the fallback message. A null context returns -1 before
     * anything is shown.
     */
    public int processErrorCode(Context context) {
        if (context == null) {
            return -1;
        }
        String errorTip = context.getResources().getString(
                R.string.commontips);
        return processErrorCode(context, errorTip);

    }

    /**
     * Sends only the multi-device broadcast for code "009" and does nothing otherwise; unlike
     * processErrorCode it never shows a toast.
     */
    public void catchEcSingleLogin() {
        //catch多台设备登录
        if (error != null && "009".equals(error.code)) {
            Intent intentLogin_multi_terminal = new Intent();
            intentLogin_multi_terminal
                    .setAction("com.zaltano.appcommon.login_multi_terminal");
            MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(intentLogin_multi_terminal);
        }
    }

    /**
     * True only for code "001", the code processErrorCode reports as a server connection failure.
     */
    public boolean checkServerError() {
        return error != null && "001".equals(error.code);
    }
}
