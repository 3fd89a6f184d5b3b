/*
 * Robolectric tests drive AppActivity's Alert and Vivo bridge against the stubbed vivo SDK. The
 * stubs log each call they get, and the tests check the collected ShadowLog text. Each test first
 * resets the stub's static settings and then builds a fresh activity, so onCreate has already
 * initialized the bridge.
 */
package com.alritra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;

import com.alritra.framework.util.Alert;
import com.alritra.gamecenter.android.third.Vivo;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.pay.model.OrderInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import fish.tuyoo.com.vivo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * This command's action makes commond sign in and then sync the user's real-name age.
	 */
	private static final String SURVEY = "{\"action\":\"ACTION_THIRD_SURVEY\"}";

	private AppActivity activity;
	private Vivo vivo;
	private String answer;

	@Before
	public void start() {
		// The stub keeps these settings in static fields, so without this reset one test's setup
		// would carry into the next. Null, -1, null and false give a cancelled login, an unpaid
		// result, a failed real-name query and a cancelled exit.
		VivoUnionSDK.setAccount(null, null, null);
		VivoUnionSDK.setPayResult(-1);
		VivoUnionSDK.setRealName(null, 0);
		VivoUnionSDK.setExitConfirm(false);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		vivo = activity.getVivo();
	}

	/**
	 * Joins every logged message so far, one per line. Checks use contains, so the order of calls
	 * is not checked, and earlier messages still match unless ShadowLog is cleared.
	 */
	private static String log() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	private static AlertDialog tap(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as the dismissal and the
		// button report, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private void answer(int code, String msg) {
		// For example, (0, "同步成功") is stored as "0 同步成功".
		answer = code + " " + msg;
	}

	private static PayEventData.PayData order(String chargeType, boolean signed) throws Exception {
		OrderInfo info = new OrderInfo();
		info.platformOrderId = "ord1";
		info.chargeType = chargeType;
		info.chargeTotal = "6.5";
		info.buttonName = "gems";
		// org.json accepts these unquoted keys. A signed order carries _sign "s" and notifyUrl
		// "notify" under sign_generate_params, and an unsigned order has an empty object.
		info.chargeData = new JSONObject(signed ? "{_sign:s,sign_generate_params:{notifyUrl:notify}}" : "{}");
		PayEventData.PayData payData = new PayEventData.PayData();
		payData.orderInfo = info;
		return payData;
	}

	@Test
	public void startInitsVivoWithAppIdAndAlertsOnActivity() {
		assertTrue(log().contains("initSdk appId=" + activity.getString(R.string.vivo_app_id)));
		Alert.getInstance().showAlert("Title", "hello", "OK", "", "");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The dialog's context wraps the activity, so the test compares its base context.
		assertEquals(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
		assertFalse(tap(AlertDialog.BUTTON_POSITIVE).isShowing());
		// The positive button reports 0 to FrameworkHelper.
		assertTrue(log().contains("onClickedAlertButton 0"));

		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Alert.getInstance().showAlert("Title", "again", "OK", "", "");
		assertEquals(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}

	@Test
	public void alertFallsBackToResourcesAndDropsEarlierButtons() {
		// The empty title and empty positive text fall back to string resources, and the neutral
		// "Later" button reports 1.
		Alert.getInstance().showAlert("", "hello", "", "Later", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.alert_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.alert_button), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertFalse(tap(AlertDialog.BUTTON_NEUTRAL).isShowing());
		assertTrue(log().contains("onClickedAlertButton 1"));

		Alert.getInstance().showAlert("Title", "hello", "OK", "", "No");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral text is empty here, so the earlier "Later" button must not carry over.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(log().contains("onClickedAlertButton 2"));
	}

	@Test
	public void loginLeadsToSnsLoginWithAgeOnlyWhenVerified() {
		VivoUnionSDK.setAccount("user", "o1", "t1");
		VivoUnionSDK.setRealName(true, 20);
		vivo.login(activity);
		String log = log();
		// The sns id is "unionvivo:" plus the openId, and the bundle follows the space.
		assertTrue(log.contains("snsLogin unionvivo:o1 "));
		for (String value : new String[] { "openid=o1", "authtoken=t1", "ignore=1", "channel_age=20" }) {
			assertTrue(value, log.contains(value));
		}
		// An unverified user (false) and a failed query (null) both still log in, but without
		// channel_age.
		for (Boolean realName : new Boolean[] { false, null }) {
			// Clearing the log keeps the first pass's channel_age from matching.
			ShadowLog.clear();
			VivoUnionSDK.setRealName(realName, 20);
			vivo.login(activity);
			assertTrue(log().contains("snsLogin unionvivo:o1 "));
			assertFalse(log().contains("channel_age"));
		}
	}

	@Test
	public void cancelledLoginFailsAndSetCallbackNullRestoresDefaultLogin() throws Exception {
		vivo.login(activity);
		// The default cancelled login is reported to LoginManager with code 5.
		assertTrue(log().contains("loginFailed 5 "));
		vivo.thirdSDKPay(order("vivounion.weixin", true));
		vivo.setCallbackNull();
		VivoUnionSDK.setAccount("user", "o1", "t1");
		vivo.login(activity);
		assertTrue(log().contains("snsLogin unionvivo:o1 "));
		// Had the logged-out pay stayed pending after setCallbackNull, this login would have gone
		// on to pay and logged a V2 call.
		assertFalse(log().contains("V2"));
	}

	@Test
	public void payLogsInFirstThenPaysWithOpenIdAndQueriesOrder() throws Exception {
		VivoUnionSDK.setAccount("user", "o1", "t1");
		VivoUnionSDK.setPayResult(0);
		vivo.thirdSDKPay(order("vivounion.card", true));
		String log = log();
		assertTrue(log.contains("payV2 {appId=" + activity.getString(R.string.vivo_app_id)
				+ ", cpOrderNo=ord1, productName=gems, productDesc=gems, orderAmount=650, vivoSignature=s, extUid=o1, notifyUrl=notify}"));
		// A result of 0 leads to an order-status query and a completion notice for ord1.
		assertTrue(log.contains("queryOrderStatus ord1"));
		assertTrue(log.contains("sendCompleteOrderNotification cpOrderNo=ord1"));
	}

	@Test
	public void payChannelsFailuresAndUnsignedOrder() throws Exception {
		VivoUnionSDK.setAccount("user", "o1", "t1");
		vivo.login(activity);
		vivo.thirdSDKPay(order("vivounion.weixin", true));
		// Weixin uses channel 1 and alipay uses channel 2, whereas "vivounion.card" above went
		// through payV2.
		assertTrue(log().contains("payNowV2 channel=1 "));
		// The default result of -1 is recorded as a cancel with code -1, while result 2 below is
		// recorded as a failure with code 1.
		assertTrue(log().contains("cancelOrder ord1 vivounion.weixin vivo支付取消:-1 code=-1"));
		VivoUnionSDK.setPayResult(2);
		vivo.thirdSDKPay(order("vivounion.alipay", true));
		assertTrue(log().contains("payNowV2 channel=2 "));
		assertTrue(log().contains("cancelOrder ord1 vivounion.alipay vivo支付失败:2 code=1"));

		ShadowLog.clear();
		vivo.thirdSDKPay(order("vivounion.weixin", false));
		assertTrue(log().contains("cancelOrder ord1 vivounion.weixin vivo支付失败: 无回调地址 code=1"));
		// An unsigned order fails with code 1 before any pay call is made.
		assertFalse(log().contains("V2"));
	}

	@Test
	public void exitCancelsOrFinishesAndKillsProcess() {
		// The code starts at 9, so a callback that never runs would show.
		int[] code = { 9 };
		vivo.exit(result -> code[0] = result);
		assertEquals(-1, code[0]);
		assertFalse(activity.isFinishing());
		VivoUnionSDK.setExitConfirm(true);
		vivo.exit(result -> code[0] = result);
		assertEquals(0, code[0]);
		assertTrue(activity.isFinishing());
		// ShadowProcess only records the kill, so the test JVM survives.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void surveyLogsInAndSyncsVerifiedUser() {
		VivoUnionSDK.setAccount("user", "o1", "t1");
		VivoUnionSDK.setRealName(true, 18);
		vivo.commond(SURVEY, this::answer);
		assertEquals("0 同步成功", answer);
		// The synced bundle holds only channel_age.
		assertTrue(log().contains("syncThird unionvivo:o1 Bundle[{channel_age=18}]"));
	}

	@Test
	public void surveyFailures() {
		vivo.commond(SURVEY, this::answer);
		// With no account the login fails, so the survey answers 1.
		assertEquals("1 vivo login fail!", answer);
		vivo.commond("not json", this::answer);
		assertEquals("1 vivo command parse fail!", answer);
		VivoUnionSDK.setAccount("user", "o1", "t1");
		for (Boolean realName : new Boolean[] { false, null }) {
			// Resetting answer means a stale answer from an earlier call cannot pass.
			answer = null;
			VivoUnionSDK.setRealName(realName, 18);
			vivo.commond(SURVEY, this::answer);
			assertEquals("1 同步失败", answer);
		}
		// Neither the failed login, the parse failure nor the unverified users ever reached
		// syncThird.
		assertFalse(log().contains("syncThird"));
	}
}
