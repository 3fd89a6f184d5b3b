// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here). Every call
// logs what it is handed and answers at once. With no test's own setting it answers as a user
// who cancels: no login, unpaid, no real-name info, exit cancelled.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
	static final String TAG = VivoUnionSDK.class.getSimpleName();

	private static VivoAccountCallback accountCallback;
	private static String[] account;
	private static int payResult = -1;
	private static Boolean realName;
	private static int age;
	private static boolean exitConfirm;

	/** For tests only: the account that login signs in, or null for a cancelled login. */
	public static void setAccount(String userName, String openId, String authToken) {
		account = userName == null ? null : new String[] { userName, openId, authToken };
	}

	/** For tests only: the result that payments answer. */
	public static void setPayResult(int result) {
		payResult = result;
	}

	/** For tests only: null makes the real-name query fail. */
	public static void setRealName(Boolean isRealName, int userAge) {
		realName = isRealName;
		age = userAge;
	}

	/** For tests only: whether the user confirms the exit dialog. */
	public static void setExitConfirm(boolean confirm) {
		exitConfirm = confirm;
	}

	public static void initSdk(Context context, String appId, boolean debug) {
		Log.i(TAG, "initSdk appId=" + appId);
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		Log.i(TAG, "registerAccountCallback");
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		Log.i(TAG, "login");
		if (account == null) {
			accountCallback.onVivoAccountLoginCancel();
		} else {
			accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
		}
	}

	public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		payNowV2(activity, payInfo, callback, 0);
	}

	/** Channel 0 stands for payV2, where the user picks the channel. */
	public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int channel) {
		Log.i(TAG, (channel == 0 ? "payV2 " : "payNowV2 channel=" + channel + " ") + payInfo);
		callback.onVivoPayResult(payResult, new OrderResultInfo(payInfo.values.get("cpOrderNo")));
	}

	public static void sendCompleteOrderNotification(OrderResultInfo orderInfo) {
		Log.i(TAG, "sendCompleteOrderNotification " + orderInfo);
	}

	public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
		Log.i(TAG, "getRealNameInfo");
		if (realName == null) {
			callback.onGetRealNameInfoFailed();
		} else {
			callback.onGetRealNameInfoSucc(realName, age);
		}
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		Log.i(TAG, "exit");
		if (exitConfirm) {
			callback.onExitConfirm();
		} else {
			callback.onExitCancel();
		}
	}
}
