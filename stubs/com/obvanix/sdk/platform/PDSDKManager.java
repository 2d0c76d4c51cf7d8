/*
 * Stand-in for the platform SDK's manager, which fronts the platform's sign-in, billing and game
 * server. It is not rebuilt: each member logs its name and arguments under the tag "PDSDKManager",
 * and returns plain values that the host (an example or a test) sets. It never answers through the
 * callback by itself: the host sends the platform's answers to the callback handed to init.
 */
package com.obvanix.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obvanix.sdk.game.platform.interfaces.callback.OnGameHandleCallback;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class PDSDKManager {

    public static final String TAG = "PDSDKManager";

    private static PDSDKManager instance;

    /** Set by init: where the platform's answers go. */
    public OnGameHandleCallback callback;
    public String deviceId = "";
    public String ecid = "";
    public String loginType = "";
    public String extDataReply = "";
    public final Set<Integer> availableApis = new HashSet<Integer>();

    public static PDSDKManager getInstance() {
        if (instance == null) {
            instance = new PDSDKManager();
        }
        return instance;
    }

    private static void log(String name, Object... args) {
        Log.d(TAG, name + "(" + TextUtils.join(", ", args) + ")");
    }

    public void onStart(Context context) { log("onStart", context); }

    public void onResume(Context context) { log("onResume", context); }

    public void onPause(Context context) { log("onPause", context); }

    public void onStop(Context context) { log("onStop", context); }

    public void onDestroy(Context context) { log("onDestroy", context); }

    public void onRestart(Context context) { log("onRestart", context); }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", context, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) { log("onNewIntent", intent); }

    public void init(Activity activity, boolean isLandscape, OnGameHandleCallback callback) {
        log("init", activity, isLandscape);
        this.callback = callback;
    }

    public void login(String params) { log("login", params); }

    public void logout(String params) { log("logout", params); }

    public void userCenter() { log("userCenter"); }

    public void exit() { log("exit"); }

    public void printGameEventLog(String eventId, String eventData) { log("printGameEventLog", eventId, eventData); }

    public String GetDeviceID() {
        log("GetDeviceID");
        return deviceId;
    }

    public String getECID(Activity activity) {
        log("getECID", activity);
        return ecid;
    }

    public void getProductsList() { log("getProductsList"); }

    public void payWithLimit(Activity activity, int limitLevel, String goodsName, int goodsNumber, String goodsId,
                             String goodsRegisterId, double goodsPrice, String orderId, String goodsDescribe) {
        log("payWithLimit", activity, limitLevel, goodsName, goodsNumber, goodsId, goodsRegisterId, goodsPrice, orderId, goodsDescribe);
    }

    public void addLocalNotification(String title, String content, String date, String hour, String minute) {
        log("addLocalNotification", title, content, date, hour, minute);
    }

    public void clearLocalNotifications() { log("clearLocalNotifications"); }

    public void gameStarted(String roleId, String gameUid, String roleLevel, String serverId, String serverName,
                            String roleName, String balance, String partyName, String vipLevel, String pushInfo,
                            long roleCreateTime) {
        log("gameStarted", roleId, gameUid, roleLevel, serverId, serverName, roleName, balance, partyName, vipLevel,
                pushInfo, roleCreateTime);
    }

    public String doSetExtData(String data, String type) {
        log("doSetExtData", data, type);
        return extDataReply;
    }

    public void callWebView(Activity activity, String url, int a, int b, String action, String tag) {
        log("callWebView", activity, url, a, b, action, tag);
    }

    public boolean getApiAvailable(Context context, int apiCode) {
        log("getApiAvailable", context, apiCode);
        return availableApis.contains(apiCode);
    }

    public void doShare(String data) { log("doShare", data); }

    public void callCustomerServiceWeb(Activity activity) { log("callCustomerServiceWeb", activity); }

    public void callCustomerService(Activity activity) { log("callCustomerService", activity); }

    public void doQQVIP(Activity activity) { log("doQQVIP", activity); }

    public String UserLoginType(Activity activity) {
        log("UserLoginType", activity);
        return loginType;
    }

    public void doBindGuest(Activity activity, String bindType) { log("doBindGuest", activity, bindType); }

    public void doUnbindGuest(Activity activity) { log("doUnbindGuest", activity); }

    public void doStartQRLogin(String customParams) { log("doStartQRLogin", customParams); }

    public void doOpenRequestReview(Activity activity) { log("doOpenRequestReview", activity); }

    public void doOpenFBFanPage(Activity activity) { log("doOpenFBFanPage", activity); }

    public String getSysLangue() {
        log("getSysLangue");
        return Locale.getDefault().getLanguage();
    }

    public String getSysCountry() {
        log("getSysCountry");
        return Locale.getDefault().getCountry();
    }

    public void setSDKLangue(String langue) { log("setSDKLangue", langue); }

    public void getNoticeNodeState(Activity activity, int mode, String nodeName) {
        log("getNoticeNodeState", activity, mode, nodeName);
    }
}
