/*
 * Each test builds a fresh plug-in initialized with a config bundle holding only the LINE channel
 * id, then drives it through doLogin, onFragmentResult and doLogout. The anonymous callback writes
 * each outcome to reported as text, so code, user id, name and token are compared in one list.
 * Login only starts once the fragment is attached, and the request code it starts with must come
 * back with the answer. Logout is checked through the LineApiClient log, which is written off the
 * test thread.
 */
package com.obvanix.sdk.plugin.line.Impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.auth.LineLoginResult.ResponseCode;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDLoginPluginConfig;
import com.obvanix.utils.config.PDThirdUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LINE login plug-in as the platform loads it: init with the platform's config, login started
 * from a dialog fragment, and LINE's answer handed back through onFragmentResult.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccessImplTest {

    private Activity activity;
    private DialogFragment fragment;
    private LoginAccessImpl plugin;
    private final List<String> reported = new ArrayList<String>();
    private final ThirdLoginCallback callback = new ThirdLoginCallback() {
        public void onSuccess(int code, PDThirdUserInfo info) {
            reported.add("onSuccess " + code + " " + info.getOpenId() + " " + info.getOpenName() + " " + info.getToken());
        }

        public void onFailed(int code, PDThirdUserInfo info) { reported.add("onFailed " + code); }

        public void onCancel(int code, PDThirdUserInfo info) { reported.add("onCancel " + code); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDLoginPluginConfig config = new PDLoginPluginConfig();
        // The app key is both the channel id sent with the login intent and the id logged at
        // logout.
        config.setPDLoginPluginAppKey("1650000000");
        Bundle params = new Bundle();
        // The config travels inside the init bundle under this key as a Serializable.
        params.putSerializable("pdloginpluginconfig", config);
        plugin = new LoginAccessImpl();
        plugin.init(activity, false, params);
        fragment = new DialogFragment();
    }

    /** Starts a login and returns the request that the fragment started. */
    private ShadowActivity.IntentForResult login() {
        // commitNow attaches the fragment at once, so doLogin can start the login activity from
        // it; a detached fragment makes login fail.
        activity.getFragmentManager().beginTransaction().add(fragment, "login").commitNow();
        plugin.doLogin(fragment, new Bundle(), callback);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(int requestCode, ResponseCode code, String displayName) {
        // The token holds +, / and = so the test can check it comes back URL-encoded, e.g.
        // "a+b/c=" as "a%2Bb%2Fc%3D".
        LineLoginResult result = new LineLoginResult(code, "a+b/c=", "U123", displayName, "error data");
        plugin.onFragmentResult(fragment, requestCode, Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_RESULT, result));
    }

    private static void awaitLogout() throws InterruptedException {
        // Logout runs on another thread, so this polls up to 100 times 20 ms, about two seconds,
        // for its log entry.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("LineApiClient").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("logout(1650000000)", ShadowLog.getLogsForTag("LineApiClient").get(0).msg);
    }

    @Test
    public void loginStartsLineAndReportsTheUser() {
        ShadowActivity.IntentForResult request = login();
        assertEquals("1650000000", request.intent.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID));
        answer(request.requestCode, ResponseCode.SUCCESS, "Brown");
        // An empty display name falls back to the user id, so the second success reports U123 as
        // the name.
        answer(request.requestCode, ResponseCode.SUCCESS, "");
        assertEquals(Arrays.asList("onSuccess 0 U123 Brown a%2Bb%2Fc%3D", "onSuccess 0 U123 U123 a%2Bb%2Fc%3D"), reported);
    }

    @Test
    public void loginThatCannotStartFails() {
        plugin.doLogin(fragment, new Bundle(), callback);
        // Without an attached fragment the login cannot start and fails with code 1.
        assertEquals(Arrays.asList("onFailed 1"), reported);
    }

    @Test
    public void cancelAndOtherRequestsAreTold() {
        int requestCode = login().requestCode;
        answer(requestCode, ResponseCode.CANCEL, "Brown");
        // An answer under another request code is ignored; the cancel reports code 2.
        answer(requestCode + 1, ResponseCode.SUCCESS, "Brown");
        assertEquals(Arrays.asList("onCancel 2"), reported);
    }

    @Test
    public void errorLogsOutAndFails() throws InterruptedException {
        answer(login().requestCode, ResponseCode.INTERNAL_ERROR, "Brown");
        assertEquals(Arrays.asList("onFailed 1"), reported);
        // A failed login also logs out with the channel id.
        awaitLogout();
    }

    @Test
    public void logoutRunsInTheBackground() throws InterruptedException {
        plugin.doLogout(activity);
        awaitLogout();
    }
}
