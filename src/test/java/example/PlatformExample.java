/*
 * Runs two of the platform's plug-ins under Robolectric, in the order the platform would call
 * them, and prints what they log and report. The Firebase analytics plug-in is given its channel
 * params and remote-config values first, then is initialised and handed a game start, a role
 * level-up, a game event and a purchase. The LINE login plug-in is initialised with its config in
 * a Bundle. It starts its login from an attached dialog fragment, and the result intent is then
 * fed back to it with the same request code.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.obvanix.sdk.plugin.line.Impl.LoginAccessImpl;
import com.obvanix.sdk.third.plugin.ThirdPluginImpl.firebase;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDLoginPluginConfig;
import com.obvanix.utils.config.PDThirdUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The platform's part for its two plug-ins, as the platform would load them: run with
 * mvn -B -q test -Dtest=PlatformExample. Prints the Firebase events logged and what the LINE
 * login plug-in reports to the platform's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformExample {

    @Test
    public void run() {
        // Sends android.util.Log output, including the FirebaseAnalytics, PlatformLog and
        // LineApiClient tags, to the console. It is set before anything logs.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // accept the commit below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // firebase: the channel's event points, and what a remote-config fetch brings.
        PlatformConfig.channelParams.put("fb_eventpoint", "{\"event\":{\"enter_game\":\"fb_enter_game\"},\"level\":\"5, 10\"}");
        // fetchAndActivate fails while no values are set, and its Task calls a listener at once,
        // so the values go in before the plug-in is created.
        Map<String, String> remote = new HashMap<String, String>();
        remote.put("prediction_spend", "1");
        remote.put("prediction_churn", "0");
        remote.put("welcome_text", "hello");
        FirebaseRemoteConfig.getInstance().setFetchedValues(remote);

        firebase analytics = new firebase();
        analytics.init(activity, new PlatformConfig());
        analytics.gameStarted(activity, null);
        // Level 10 is one of the levels listed under "level" in fb_eventpoint above.
        analytics.doSetExtData(activity, "{\"RoleLevel\":\"10\"}", "RoleLevelUp");
        // "enter_game" is the key that fb_eventpoint maps to fb_enter_game.
        analytics.onPrintAdGameEvent(activity, "enter_game", "");
        analytics.pay(activity, "", null);
        // By AnalysisAccessible, ret_code 0 means a purchase was made.
        analytics.onCallAnysis(0, null);

        // LINE login: the plug-in starts LINE's login from a dialog fragment, and LINE answers it.
        PDLoginPluginConfig config = new PDLoginPluginConfig();
        config.setPDLoginPluginAppKey("1650000000");
        Bundle params = new Bundle();
        // PDLoginPluginConfig is Serializable, so it can travel in the Bundle under this key.
        params.putSerializable("pdloginpluginconfig", config);
        LoginAccessImpl line = new LoginAccessImpl();
        line.init(activity, false, params);

        DialogFragment fragment = new DialogFragment();
        // commitNow attaches the fragment at once. A fragment that is not attached cannot start an
        // activity for a result.
        activity.getFragmentManager().beginTransaction().add(fragment, "login").commitNow();
        line.doLogin(fragment, new Bundle(), new ThirdLoginCallback() {
            public void onSuccess(int code, PDThirdUserInfo info) { print("onSuccess", code, info); }

            public void onFailed(int code, PDThirdUserInfo info) { print("onFailed", code, info); }

            public void onCancel(int code, PDThirdUserInfo info) { print("onCancel", code, info); }
        });
        // Takes the login intent the plug-in started, so the reply can carry its request code. If
        // no activity was started for a result, this is null and the next lines fail.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent().putExtra(LineLoginApi.EXTRA_RESULT, new LineLoginResult(
                LineLoginResult.ResponseCode.SUCCESS, "token+/=1", "U4af4980629", "Brown", null));
        // The only route by which the plug-in reaches the callback in this run.
        line.onFragmentResult(fragment, login.requestCode, Activity.RESULT_OK, answer);
    }

    /**
     * info must be non-null, or the getters throw.
     */
    private static void print(String call, int code, PDThirdUserInfo info) {
        System.out.println("callback: " + call + "(" + code + ") openId=" + info.getOpenId() + " openName="
                + info.getOpenName() + " token=" + info.getToken());
    }
}
