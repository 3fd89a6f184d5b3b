/*
 * Connects the game SDK to the vivo union SDK for login, payment, exit and real-name queries.
 * onCreate must run before login, pay or exit, because it stores the activity they use and
 * registers vivoAccountCallback. Login results arrive asynchronously in that callback, which sets
 * isLogin, vivoOpenId and vivoAuthToken. If a pending continuation is stored in callback (set by
 * thirdSDKPay or commond), the result goes there. Otherwise the class queries real-name info and
 * then performs the server SNS login.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alritra.gamesdk.android.SDKSnsLogin;
import com.alritra.gamesdk.android.SDKSyncThird;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.login.LoginManager;
import com.alritra.gamesdk.pay.model.OrderInfo;
import com.alritra.gamesdk.util.ActionRecord;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKLog;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Locale;

import org.json.JSONObject;

public class Vivo {
	private Activity _act;
	private String _appId;
	/**
	 * Set true only in onVivoAccountLogin, and false on init, logout and login cancel. It decides
	 * whether pay and survey run at once or only after a login.
	 */
	private boolean isLogin;
	private String vivoOpenId = "";
	private String vivoAuthToken = "";
	/**
	 * Pending login continuation. While non-null it receives every account event instead of the
	 * default route, and only setCallbackNull clears it.
	 */
	private SDKCallBack.Login callback;
	private SDKCallBack.Extend surveyCallback;

	private static final String ACTION_THIRD_SURVEY = "ACTION_THIRD_SURVEY";

	/**
	 * These flags tell getVivoSurveyInfo which path asked for real-name info.
	 */
	private static final int FROM_SURVEY_LOGINED = 666;
	private static final int FROM_LOGINED = 888;

	public void init(Application application, String appId){
		this._appId = appId;
		SDKLog.i("=========> vivo：" + appId);
		isLogin = false;
		VivoUnionSDK.initSdk(application, appId, false);
	}

	public void login(Context context){
		VivoUnionSDK.login((Activity) context);
	}

	public void thirdSDKPay(PayEventData.PayData payData){
		OrderInfo orderInfo = payData.orderInfo;
		final JSONObject jo = orderInfo.chargeData;
		String signatureKey = jo.optString("_sign");
		String productName = orderInfo.buttonName;
		String productDes = orderInfo.buttonName;
		// The charge total is converted from yuan to fen with no decimals. For example, "6.5"
		// becomes 650.0 and is formatted as "650".
		String orderAmount = String.format(Locale.getDefault(), "%.0f", price_format(orderInfo.chargeTotal));
		JSONObject signParams = jo.optJSONObject("sign_generate_params");
		// Without the sign parameters there is no notify URL, so the order is cancelled with code
		// 1 before any SDK call.
		if (signParams == null) {
			ActionRecord.cancelOrder(orderInfo.platformOrderId, orderInfo.chargeType,
					"vivo支付失败: 无回调地址", 1);
			return;
		}		
		String notifyUrl = signParams.optString("notifyUrl");
		final VivoPayInfo payInfo = new VivoPayInfo.Builder()
				.setAppId(_appId)
				.setCpOrderNo(orderInfo.platformOrderId).setProductName(productName).setProductDesc(productDes)
				.setOrderAmount(orderAmount).setVivoSignature(signatureKey)
				.setExtUid(vivoOpenId).setNotifyUrl(notifyUrl)
				.build();
		if (isLogin) {
			startPay(payInfo, payData);
		} else {
			// The pay info was built with whatever openId was known then. On login success (code
			// 1) the ext uid is refreshed before paying.
			callback = new SDKCallBack.Login() {
				@Override
				public void callback(int code, String msg) {
					if (1 == code) {
						payInfo.setExtUid(vivoOpenId);
						startPay(payInfo, payData);
					}
				}
			};
			login(_act);
		}
	}

	/**
	 * vivo 金额字符串转Double，元转分
	 * @param amountString
     * @return
     */
    private Double price_format(String amountString) {
		// A null or non-numeric amount throws here, not inside the SDK.
		return Double.valueOf(amountString) * 100;
    }

	/**
	 * After this, account events fall back to the default login route.
	 */
	public void setCallbackNull () {
		if (this.callback!=null){
			this.callback = null;
		}
	}
	/**
	 * 支付调用
	 * @param payInfo
	 * @param event
     */
	private void startPay(VivoPayInfo payInfo, final PayEventData.PayData event) {
		final String payType = event.orderInfo.chargeType;
		final String orderId = event.orderInfo.platformOrderId;
		VivoPayCallback vivoPayCallback = new VivoPayCallback() {
			@Override
			public void onVivoPayResult(int result, OrderResultInfo orderInfo) {
				SDKLog.i("onVivoPayResult: "+result);
				// Result 0 queries the server order status and confirms completion to vivo. Result
				// -1 records a cancellation with code -1, and any other result records a failure
				// with code 1.
				if (result == 0) {
					new QueryOrder().queryOrderStatus(event);
					VivoUnionSDK.sendCompleteOrderNotification(orderInfo);
				}else if (result == -1) {
					ActionRecord.cancelOrder(orderId, payType,
							"vivo支付取消:" + result, -1);
				}else {
					ActionRecord.cancelOrder(orderId, payType,
							"vivo支付失败:" + result, 1);
				}
			}
		};
		SDKLog.i("payType"+payType);
		// The charge type fixes the channel: weixin passes 1 to payNowV2 and alipay passes 2. Any
		// other type goes through payV2 with no fixed channel.
		if (payType.equals("vivounion.weixin")){
            VivoUnionSDK.payNowV2(_act, payInfo, vivoPayCallback ,1);
        }else if (payType.equals("vivounion.alipay")){
            VivoUnionSDK.payNowV2(_act, payInfo, vivoPayCallback ,2);
        }else{
            VivoUnionSDK.payV2(_act, payInfo, vivoPayCallback);
        }
	}

	/**
	 *  退出游戏
	 */
	public void exit(final SDKCallBack.Exit exit){
		VivoUnionSDK.exit(_act, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				SDKLog.i("退出失败");
				exit.callback(-1);
			}
			@Override
			public void onExitConfirm() {
				SDKLog.i("退出成功");
				exit.callback(0);
				_act.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}


	/**
	 * The stored activity is the one later used by login, pay, exit and real-name queries.
	 */
	public void onCreate(Activity activity){
		_act = activity;
		VivoUnionSDK.registerAccountCallback(activity, vivoAccountCallback);
	}

	/**
	 * 用户实名制
	 * @param thirdExtendInfo
	 * @param callback
     */
	public void commond(String thirdExtendInfo, final SDKCallBack.Extend callback) {
		try {
			JSONObject jsonObject = new JSONObject(thirdExtendInfo);
			final String action = jsonObject.optString("action");
			// Only the survey action is handled; any other action returns without calling the
			// callback. Invalid JSON reports code 1 instead.
			if (ACTION_THIRD_SURVEY.equals(action)) {
				if (!isLogin) {
					// Replaces any pending continuation, so an earlier pay continuation is
					// dropped.
					this.callback = new SDKCallBack.Login() {
						@Override
						public void callback(int errCode, String description) {
							if (1 == errCode) {
								vivoSurvey(callback);
							} else {
								if (callback != null) {
									callback.callback(1, "vivo login fail!");
								}
							}
						}
					};
					login(_act);
				} else {
					vivoSurvey(callback);
				}
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.callback(1, "vivo command parse fail!");
			}
			e.printStackTrace();
		}
	}

	/**
	 * 登陆后回调
	 */
	private VivoAccountCallback vivoAccountCallback = new VivoAccountCallback() {
		@Override
		public void onVivoAccountLogin(String userName, String openId, String authToken) {
			isLogin = true;
			vivoOpenId = openId;
			vivoAuthToken = authToken;
			SDKLog.i("====>onVivoAccountLogin   "+ vivoOpenId);
			// With no pending continuation, a login goes on to query real-name info and then the
			// SNS login.
			if (Vivo.this.callback == null){
				getVivoSurveyInfo(FROM_LOGINED);
			}else{
				Vivo.this.callback.callback(1, "登录成功");
			}
		}
		@Override
		public void onVivoAccountLogout(int i) {
			isLogin = false;
			// Logout reports code 5 to LoginManager on the default route, but code 4 to a pending
			// continuation.
			if (Vivo.this.callback == null){
				LoginManager.getInstance().loginFailed(5, "退出登录");
			}else{
				Vivo.this.callback.callback(4, "退出登录");
			}
			SDKLog.i("====>onVivoAccountLogout");
		}
		@Override
		public void onVivoAccountLoginCancel() {
			isLogin = false;
			SDKLog.i("====>onVivoAccountLoginCancel");
			if (Vivo.this.callback == null){
				LoginManager.getInstance().loginFailed(5, "登录取消");
			}else{
				Vivo.this.callback.callback(5, "登录取消");
			}
		}
	};

	private void vivoSurvey(final SDKCallBack.Extend callback) {
		// Stored because the real-name query and the sync answer asynchronously.
		this.surveyCallback = callback;
		getVivoSurveyInfo(FROM_SURVEY_LOGINED);
	}

	/**
	 *  获取用户是否是实名制
	 * @param flag
     */
	private void getVivoSurveyInfo(final int flag) {
		VivoUnionSDK.getRealNameInfo(_act, new VivoRealNameInfoCallback() {
			@Override
			public void onGetRealNameInfoSucc(boolean isRealName, int age) {
				// On the login path the age is added only for real-name users, and the SNS login
				// runs even if the query fails. On the survey path, only real-name users are
				// synced and every other outcome reports code 1.
				if (FROM_LOGINED == flag) {
					Bundle bundle = new Bundle();
					if (isRealName) {
						bundle.putString("channel_age", String.valueOf(age));
					}
					requestSnsLogin(bundle);
				} else if (FROM_SURVEY_LOGINED == flag) {

					if (isRealName) {
						Bundle bundle = new Bundle();
						bundle.putString("channel_age", String.valueOf(age));
						syncThird(bundle);
						SDKLog.i("age is " + age);
						return;
					}
					SDKLog.i("vivoSurvey not RealName !");
					if (Vivo.this.surveyCallback != null) {
						Vivo.this.surveyCallback.callback(1, "同步失败");
					}
				}
			}
			@Override
			public void onGetRealNameInfoFailed() {
				if (FROM_LOGINED == flag) {
					requestSnsLogin(null);
				} else if (FROM_SURVEY_LOGINED == flag) {
					SDKLog.i("vivoSurvey onGetRealNameInfoFailed ");
					if (Vivo.this.surveyCallback != null) {
						Vivo.this.surveyCallback.callback(1, "同步失败");
					}
				}
			}
		});
	}

	private void syncThird(Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// The identity is the openId prefixed with "unionvivo:". A sync code of 0 reports 0, and
		// any other code reports 1.
		SDKSyncThird.getIns().syncThird("unionvivo:" + this.vivoOpenId,
				bundle, new SDKCallBack.SyncThird() {
					@Override
					public void callback(int errorCode, String description) {
						if (errorCode == 0) {
							if (Vivo.this.surveyCallback != null) {
								Vivo.this.surveyCallback.callback(0, "同步成功");
							}
						} else {
							if (Vivo.this.surveyCallback != null) {
								Vivo.this.surveyCallback.callback(1, "同步失败");
							}
						}
					}
				});
	}

	private void requestSnsLogin(Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// These keys overwrite any values the caller's bundle already holds under the same names.
		bundle.putString("openid", this.vivoOpenId);
		bundle.putString("authtoken", this.vivoAuthToken);
		bundle.putString("ignore", "1");
		SDKSnsLogin.getIns().snsLogin("unionvivo:" + this.vivoOpenId, null,
				bundle, new SDKCallBack.Sns() {
					@Override
					public int callback(int code, String msg) {
						// The result is ignored; the callback always returns the same constant.
						return 18;
					}
				});
	}
}
