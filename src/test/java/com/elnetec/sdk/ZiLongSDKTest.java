/*
 * Drives ZiLongSDK through its public calls and through JSON answers pushed into the platform's
 * stored callback, then checks two traces: the strings the game's listener recorded and the
 * messages logged under PDSDKManager.TAG, each naming one platform call with its arguments. setUp
 * must run first, since it initializes ELNETEC with a fresh RecordingListener, initializes the SDK
 * and clears the log, so every test starts with an empty forwarded list. ELNETEC, PDSDKManager and
 * ZiLongSDK are singletons that outlive each test, so the platform fields a test relies on, such
 * as ecid, extDataReply or availableApis, are set by that test or cleared in setUp.
 */
package com.elnetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obvanix.sdk.platform.PDSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.elnetec.sdk.SampleData.goods;
import static com.elnetec.sdk.SampleData.goodsList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ZiLongSDK as the game reaches it through ELNETEC, with the platform's answers sent to the
 * callback that init hands the platform. Results are read from the game's listener and from what
 * the PDSDKManager stand-in logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ZiLongSDKTest {

	private Activity activity;
	private RecordingListener listener;
	private PDSDKManager platform;
	private ZiLongSDK sdk;

	@Before
	public void setUp(){
		// A real Activity taken through create, start and resume; its toString appears inside many
		// expected call strings.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		listener = new RecordingListener();
		ELNETEC.getInstance().init(activity, listener);
		platform = PDSDKManager.getInstance();
		// Cleared before init so an API code added by one test cannot turn another test's support
		// check true.
		platform.availableApis.clear();
		sdk = ZiLongSDK.getInstance();
		// Init must be the only call forwarded at this point; the log is then cleared so each test
		// sees only its own calls.
		sdk.initSDK(activity, new SDKParams());
		assertEquals(Arrays.asList("init(" + activity + ", true)"), forwarded());
		ShadowLog.clear();
	}

	private void answer(String json){
		// Runs the SDK's answer handling on the test thread, so listener calls are recorded before
		// this returns.
		platform.callback.onCommonResult(json);
	}

	/** What ZiLongSDK asked the platform. */
	private static List<String> forwarded(){
		List<String> calls = new ArrayList<String>();
		// Each message logged under this tag is one forwarded call such as "login()", in the order
		// made.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PDSDKManager.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}

	private static PayParams pay(String productId, int limitLevel, String orderId){
		PayParams params = new PayParams();
		params.setProductId(productId);
		params.setLimitlevel(limitLevel);
		params.setOrderID(orderId);
		return params;
	}

	@Test
	public void initAnswersGiveTheResultAndTheDeviceId(){
		platform.deviceId = "device-1";
		// State 400 reports result 1 and 401 reports result 2, each with the answer's message, and
		// initSuccess follows the latest answer.
		answer("{\"state_code\":400,\"message\":\"ok\"}");
		assertTrue(sdk.initSuccess());
		assertEquals("device-1", sdk.getDeviceId());
		answer("{\"state_code\":401,\"message\":\"no network\"}");
		assertFalse(sdk.initSuccess());
		assertEquals(Arrays.asList("result 1 ok", "result 2 no network"), listener.calls);
	}

	@Test
	public void activityEventsReachThePlatform(){
		ActivityCallbackAdapter events = ELNETEC.getInstance().getActivityCallback();
		Intent intent = new Intent("next");
		events.onStart();
		events.onResume();
		events.onPause();
		events.onStop();
		events.onRestart();
		events.onDestroy();
		events.onActivityResult(1, 2, intent);
		events.onNewIntent(intent);
		events.onRequestPermissionsResult(3, new String[]{"camera"}, new int[]{0});
		assertEquals(Arrays.asList("onStart(" + activity + ")", "onResume(" + activity + ")", "onPause(" + activity + ")",
				"onStop(" + activity + ")", "onRestart(" + activity + ")", "onDestroy(" + activity + ")",
				"onActivityResult(" + activity + ", 1, 2, " + intent + ")", "onNewIntent(" + intent + ")"), forwarded());
		// The permission result is logged under a separate tag, so it never shows up in the
		// forwarded list.
		assertEquals("onRequestPermissionsResult(3, [camera], [0])", ShadowLog.getLogsForTag("PermissionCheckUtils").get(0).msg);
	}

	@Test
	public void loginGivesTheChannelAndAsksForGoods(){
		platform.ecid = "3010011001";
		sdk.login();
		sdk.logout();
		sdk.showUserCenter();
		sdk.exit();
		// Login (300) is passed on with operators kept, message dropped and stat_code added equal
		// to state_code; 301 maps to result 5, 302 to result 7, 200 to logout, 1103 to exit and
		// 1104 to result 34.
		answer("{\"state_code\":300,\"channel_id\":\"3010011001\",\"operators\":\"op\",\"message\":\"hi\"}");
		answer("{\"state_code\":301,\"message\":\"bad\"}");
		answer("{\"state_code\":302,\"message\":\"banned\"}");
		answer("{\"state_code\":200}");
		answer("{\"state_code\":1103}");
		answer("{\"state_code\":1104,\"message\":\"m\"}");
		assertEquals(Arrays.asList("login {\"state_code\":300,\"channel_id\":\"3010011001\",\"operators\":\"op\",\"stat_code\":300}",
				"result 5 bad", "result 7 banned", "logout", "exit", "result 34 m"), listener.calls);
		assertEquals("3010011001", sdk.getChannelId());
		assertEquals("op", sdk.getOperators());
		assertEquals("3010011001", sdk.getECID());
		assertEquals("[2]", sdk.getSDKPayGroup());
		assertEquals(Arrays.asList("login()", "logout()", "userCenter()", "exit()", "getECID(" + activity + ")",
				"getProductsList()", "getECID(" + activity + ")"), forwarded());
	}

	@Test
	public void switchAccountGivesThePayGroupWithoutAskingForGoods(){
		// Pairs of ECID and the pay-group string getSDKPayGroup must return for it; the last ECID
		// gives the empty group "[]".
		String[][] groups = {{"3010011001", "[2]"}, {"3010021001", "[3]"}, {"3010031001", "[1]"}, {"3010081001", "[1]"}, {"3019999999", "[]"}};
		for (String[] group : groups) {
			platform.ecid = group[0];
			answer("{\"state_code\":500,\"channel_id\":\"" + group[0] + "\",\"message\":\"m\"}");
			assertEquals(group[1], sdk.getSDKPayGroup());
		}
		assertEquals("switch {\"state_code\":500,\"channel_id\":\"3010011001\",\"stat_code\":500}", listener.calls.get(0));
		assertEquals("3019999999", sdk.getChannelId());
		// A switch answer (500) is reported but, unlike login, never asks for the goods list.
		assertFalse(forwarded().contains("getProductsList()"));
	}

	@Test
	public void goodsListIsReplacedWhole() throws Exception {
		// Two lists arrive in a row and the second replaces the first whole, so product a is gone
		// by the time pay runs.
		sdk.getGoodsList();
		answer(goodsList(goods("a", "A", "1", 1.0), goods("b", "B", "2", 2.0)));
		answer(goodsList(goods("b", "B", "2", 2.0)));
		sdk.pay(pay("a", 0, "o1"));
		answer("{\"state_code\":801,\"message\":\"no goods\"}");
		// Only the explicit request is forwarded: the goods answers and the unknown product cause
		// no new request while the stored list is non-empty.
		assertEquals(Arrays.asList("getProductsList()"), forwarded());
		// Each goods answer also reaches the listener as result 44 with the list's JSON.
		assertTrue(listener.calls.get(1).startsWith("result 44 [{\"goods_id\":\"b\""));
		// An unknown product and a failed goods request (801) both report result 11, each with its
		// own message.
		assertEquals(Arrays.asList("result 11 product:a not exist", "result 11 no goods"), listener.calls.subList(2, 4));
	}

	@Test
	public void payForwardsAKnownProductAndRefusesAnUnknownOne() throws Exception {
		answer(goodsList(goods("gem", "Gem", "60", 0.99)));
		sdk.pay(pay("gem", 2, "order-1"));
		sdk.pay(pay("coin", 2, "order-2"));
		// The pay call takes the limit level from PayParams and name, number, id, register id,
		// price and description from the stored goods entry, with the order id between price and
		// description.
		assertEquals(Arrays.asList("payWithLimit(" + activity + ", 2, Gem, 60, gem, reg.gem, 0.99, order-1, Gem)"), forwarded());
		assertEquals("result 11 product:coin not exist", listener.calls.get(1));
	}

	@Test
	public void payWithNoGoodsShowsADialogAndAsksAgain() throws Exception {
		answer(goodsList());
		sdk.pay(pay("gem", 1, "order-1"));
		// Runs the work posted to the main looper, so the dialog exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// With an empty stored list, pay both shows a dialog and asks for the goods again.
		assertEquals(Arrays.asList("getProductsList()"), forwarded());
		assertEquals(Arrays.asList("result 44 []"), listener.calls);
	}

	@Test
	public void localNotificationIsScheduledFromNow(){
		Calendar at = Calendar.getInstance();
		at.add(Calendar.SECOND, 3600);
		// The time sent is now plus the given seconds, split into date, hour and minute, e.g. 3600
		// seconds at 10:15 gives hour 11 and minute 15.
		sdk.addLocalNotification("{\"seconds\":3600,\"title\":\"T\",\"content\":\"C\"}");
		// This entry has no content and, as the expected list shows, forwards nothing.
		sdk.addLocalNotification("{\"seconds\":60,\"title\":\"T\"}");
		sdk.clearLocalNotification();
		String expected = "addLocalNotification(T, C, " + new SimpleDateFormat("yyyyMMdd, HH, mm").format(at.getTime()) + ")";
		assertEquals(Arrays.asList(expected, "clearLocalNotifications()"), forwarded());
	}

	@Test
	public void roleDataIsForwardedByType(){
		// Types run out of order to show each is routed by its own value; type 1 makes no platform
		// call.
		for (int type : new int[]{3, 2, 4, 1}) {
			sdk.submitExtraData(SampleData.role(type));
		}
		// PushInfo is always sent empty and ServerId as a string.
		String fields = "\"GameUid\":\"u1\",\"RoleId\":\"r1\",\"RoleLevel\":\"12\",\"ServerId\":\"3\",\"ServerName\":\"S3\","
				+ "\"RoleName\":\"Hero\",\"Balance\":\"500\",\"PartyName\":\"Guild\",\"VipLevel\":\"2\",\"PushInfo\":\"\",\"RoleCreateTime\":1000";
		assertEquals(Arrays.asList("gameStarted(r1, u1, 12, 3, S3, Hero, 500, Guild, 2, , 1000)",
				"doSetExtData({" + fields + "}, CreateRole)",
				"doSetExtData({" + fields + ",\"LevelUpTime\":2000}, RoleLevelUp)"), forwarded());
	}

	@Test
	public void simpleCallsAreForwarded(){
		sdk.printGameEventLog("e1", "d1");
		sdk.doOpenRequestReview();
		sdk.doOpenFBFanPage();
		sdk.setSDKLangue("ja");
		sdk.officialGift();
		// Language and country come back through platform calls and must match the JVM's default
		// locale.
		assertEquals(Locale.getDefault().getLanguage(), sdk.getSysLangue());
		assertEquals(Locale.getDefault().getCountry(), sdk.getSysCountry());
		assertEquals(Arrays.asList("printGameEventLog(e1, d1)", "doOpenRequestReview(" + activity + ")",
				"doOpenFBFanPage(" + activity + ")", "setSDKLangue(ja)", "getSysLangue()", "getSysCountry()"), forwarded());
		// officialGift forwards nothing and only logs under the ZiLongSDK tag; this is the fourth
		// message there.
		assertEquals("officialGift start ", ShadowLog.getLogsForTag("ZiLongSDK").get(3).msg);
	}

	@Test
	public void webAndServiceCallsAndAnswers(){
		sdk.callWebView("enq", "t1");
		sdk.doServiceWeb();
		sdk.doService();
		sdk.noticeCenterState(1, "node");
		// callWebView is sent with an empty string, 0 and 2 ahead of the caller's two arguments.
		assertEquals(Arrays.asList("callWebView(" + activity + ", , 0, 2, enq, t1)", "callCustomerServiceWeb(" + activity + ")",
				"callCustomerService(" + activity + ")", "getNoticeNodeState(" + activity + ", 1, node)"), forwarded());
		// Escaped quotes make data a JSON string holding JSON, which the SDK passes on decoded.
		String enq = "{\\\"action\\\":\\\"enq\\\"}";
		String faq = "{\\\"action\\\":\\\"faq\\\"}";
		// State 1600 with action enq reports result 35 and then 51, with faq only 51; 1601 and
		// 1602 give 36 and 52 the same way, and 2300 passes the whole answer as result 53.
		answer("{\"state_code\":1600,\"data\":\"" + enq + "\"}");
		answer("{\"state_code\":1600,\"data\":\"" + faq + "\"}");
		answer("{\"state_code\":1601,\"data\":\"" + enq + "\"}");
		answer("{\"state_code\":1602,\"data\":\"" + faq + "\"}");
		answer("{\"state_code\":2300,\"node\":1}");
		String enqData = "{\"action\":\"enq\"}";
		String faqData = "{\"action\":\"faq\"}";
		assertEquals(Arrays.asList("result 35 " + enqData, "result 51 " + enqData, "result 51 " + faqData,
				"result 36 " + enqData, "result 52 " + enqData, "result 52 " + faqData,
				"result 53 {\"state_code\":2300,\"node\":1}"), listener.calls);
	}

	@Test
	public void shareSendsTheParamsAsJson(){
		// availableApis lists the API codes the platform reports as supported; the share check
		// asks code 1.
		platform.availableApis.add(1);
		assertTrue(sdk.supportShare());
		ShareParams params = new ShareParams();
		params.setContent("c");
		params.setTitle("t");
		params.setUrl("u");
		params.setImgUrl("i");
		params.setShareType(1);
		params.setSharePlatform(2);
		sdk.doShare(params);
		// Index 1 because one call is logged before doShare; the image URL fills both path keys
		// and both ints become strings.
		assertEquals("doShare({\"Text\":\"c\",\"Title\":\"t\",\"Url\":\"u\",\"ImagePath\":\"i\",\"thumbImagePath\":\"i\","
				+ "\"shareType\":\"1\",\"sharePlatform\":\"2\"})", forwarded().get(1));
		// 1200, 1201 and 1202 map to share success, failure and cancel.
		answer("{\"state_code\":1200}");
		answer("{\"state_code\":1201}");
		answer("{\"state_code\":1202}");
		assertEquals(Arrays.asList("share success", "share failed", "share cancel"), listener.calls);
	}

	@Test
	public void platformChecksAskTheirOwnApiCodes(){
		// Each check asks its own code, 2 to 5, and is true only when that code alone is listed.
		for (int code = 2; code <= 5; code++) {
			platform.availableApis.clear();
			platform.availableApis.add(code);
			assertEquals(Arrays.asList(code == 2, code == 3, code == 4, code == 5),
					Arrays.asList(sdk.isOfficialPlatform(), sdk.checkQQVip(), sdk.supportCenter(), sdk.isMycardPurchase()));
		}
		// The game-center check is true for the reply "True" but false for "Yes".
		platform.extDataReply = "True";
		assertTrue(sdk.isPlatformGameCenter("vivo"));
		platform.extDataReply = "Yes";
		assertFalse(sdk.isPlatformGameCenter("vivo"));
		// Cleared so the check calls above drop out of the forwarded list.
		ShadowLog.clear();
		sdk.doQQApi();
		sdk.doCenter();
		sdk.openPlatformCenter("vivo");
		// doCenter and openPlatformCenter both go through doSetExtData with empty data and a
		// target name.
		assertEquals(Arrays.asList("doQQVIP(" + activity + ")", "doSetExtData(, YsdkForum)", "doSetExtData(, vivo)"), forwarded());
	}

	@Test
	public void bindingSendsTheBindTypeAndAnswers(){
		platform.loginType = "guest";
		assertEquals("guest", sdk.getUserLoginType());
		// Each name maps to a bind type; weibo is sent with an empty bind type.
		String[] names = {"facebook", "google", "obvanix", "twitter", "line", "gameCenter", "naver", "weibo"};
		for (String name : names) {
			sdk.doBindGuest(name);
		}
		sdk.doUnbindGuest();
		assertEquals(Arrays.asList("UserLoginType(" + activity + ")", "doBindGuest(" + activity + ", bind_fb)",
				"doBindGuest(" + activity + ", bind_google)", "doBindGuest(" + activity + ", bind_account)",
				"doBindGuest(" + activity + ", bind_twitter)", "doBindGuest(" + activity + ", bind_line)",
				"doBindGuest(" + activity + ", bind_gamecenter)", "doBindGuest(" + activity + ", bind_naver)",
				"doBindGuest(" + activity + ", )", "doUnbindGuest(" + activity + ")"), forwarded());
		// 1900 to 1902 are bind success, cancel and a second cancel, 2100 to 2102 the same for
		// unbind, reported as results 45 to 50.
		for (int code : new int[]{1900, 1901, 1902, 2100, 2101, 2102}) {
			answer("{\"state_code\":" + code + "}");
		}
		assertEquals(Arrays.asList("result 45 bind gues success", "result 46 bind gues cancel", "result 47 bind guest cancel",
				"result 48 unbind gues success", "result 49 unbind gues cancel", "result 50 unbind guest cancel"), listener.calls);
	}

	@Test
	public void qrLoginIsForwardedAndAnswered(){
		sdk.startQRLogin("p");
		answer("{\"state_code\":1800}");
		answer("{\"state_code\":1801}");
		answer("{\"state_code\":1802}");
		assertEquals(Arrays.asList("doStartQRLogin(p)"), forwarded());
		assertEquals(Arrays.asList("result 41 QRLogin success", "result 42 QRLogin failed", "result 43 QRLogin cancel"), listener.calls);
	}

	@Test
	public void malformedAnswersReachNothing(){
		// Three malformed answers: not JSON, a login without channel_id, and 1600 data without an
		// action; each logs one error under ELNETEC and none reaches the listener.
		answer("not json");
		answer("{\"state_code\":300,\"operators\":\"op\"}");
		answer("{\"state_code\":1600,\"data\":\"{}\"}");
		assertTrue(listener.calls.isEmpty());
		int errors = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ELNETEC")) {
			errors += item.type == android.util.Log.ERROR ? 1 : 0;
		}
		assertEquals(3, errors);
	}
}
