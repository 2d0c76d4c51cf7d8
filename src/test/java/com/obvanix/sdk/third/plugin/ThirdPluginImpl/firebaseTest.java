/*
 * Each test puts an event-point mapping into the channel params and resets the remote-config
 * values before building a new plug-in; start() then runs init, and results are the event names
 * logged under FirebaseAnalytics. Game events are renamed through the config's event table, and
 * level-ups are logged only at listed levels. Online minutes are driven by idling the main looper,
 * and retention by first-login times written to shared preferences before gameStarted.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.obvanix.sdk.channel.platform.tools.SharePreferenceUtils.PlatformPropertySP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics plug-in as the platform loads it: init with the channel's config, then the
 * platform's calls. Results are the events that reach Firebase.
 */
@RunWith(RobolectricTestRunner.class)
public class firebaseTest {

    private Activity activity;
    private firebase plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Maps enter_game to fb_enter_game and lists levels 5 and 10; spaces around a level, here
        // and in the reported " 10", do not stop a match.
        PlatformConfig.channelParams.put("fb_eventpoint", "{\"event\":{\"enter_game\":\"fb_enter_game\"},\"level\":\"5, 10\"}");
        // Empty fetched values by default, so only a test that sets remote values sees prediction
        // events.
        FirebaseRemoteConfig.getInstance().setFetchedValues(new HashMap<String, String>());
        plugin = new firebase();
    }

    private void start() {
        plugin.init(activity, new PlatformConfig());
    }

    private static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    private void firstLoginAt(Calendar time) {
        // Writes the stored first-login time directly, so a test can move it into the past.
        PlatformPropertySP.SetValueFormSP(activity, firebase.FIRSTLOGINTIMEKEY, time.getTimeInMillis());
    }

    @Test
    public void initLogsRemotePredictions() {
        Map<String, String> remote = new HashMap<String, String>();
        // Prediction_spend "1" logs its own name, prediction_churn "0" logs a _false name, and
        // welcome_text logs nothing; events are sorted before comparing.
        remote.put("Prediction_spend", "1");
        remote.put("prediction_churn", "0");
        remote.put("welcome_text", "1");
        FirebaseRemoteConfig.getInstance().setFetchedValues(remote);
        start();
        List<String> events = events();
        Collections.sort(events);
        assertEquals(Arrays.asList("Prediction_spend", "prediction_churn_false"), events);
    }

    @Test
    public void failedFetchLogsNoPrediction() {
        // null makes the fetch fail, and then no prediction is logged.
        FirebaseRemoteConfig.getInstance().setFetchedValues(null);
        start();
        assertEquals(Collections.emptyList(), events());
    }

    @Test
    public void gameEventsAndLevelsFollowTheConfig() {
        start();
        plugin.onPrintAdGameEvent(activity, "enter_game", "");
        // An unmapped event, an unlisted level (7) and a CreateRole at a listed level all log
        // nothing.
        plugin.onPrintAdGameEvent(activity, "leave_game", "");
        plugin.doSetExtData(activity, "{\"RoleLevel\":\" 10\"}", "RoleLevelUp");
        plugin.doSetExtData(activity, "{\"RoleLevel\":\"7\"}", "RoleLevelUp");
        plugin.doSetExtData(activity, "{\"RoleLevel\":\"5\"}", "CreateRole");
        assertEquals(Arrays.asList("fb_enter_game", "level_up_10"), events());
    }

    @Test
    public void badOrMissingEventPointMapsNothing() {
        // A non-object event table and a missing entry both leave every event unmapped without
        // breaking init.
        for (String eventPoint : new String[]{"{\"event\":[]}", null}) {
            PlatformConfig.channelParams.put("fb_eventpoint", eventPoint);
            start();
            plugin.onPrintAdGameEvent(activity, "enter_game", "");
            plugin.doSetExtData(activity, "{\"RoleLevel\":\"10\"}", "RoleLevelUp");
        }
        assertEquals(Collections.emptyList(), events());
    }

    @Test
    public void onlineIsCountedOnlyInTheForeground() {
        start();
        // Five foreground minutes log online_minute_5; once the process is marked cached, 25 more
        // minutes add no event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25));
        assertEquals(Arrays.asList("online_minute_5"), events());
    }

    @Test
    public void retentionIsLoggedOncePerInstall() {
        start();
        // With no stored time a start logs only login; with first login eight days back, the next
        // start adds remain_2, remain_3 and remain_7, and the start after that logs only login.
        plugin.gameStarted(activity, null);
        Calendar eightDaysAgo = Calendar.getInstance();
        eightDaysAgo.add(Calendar.DATE, -8);
        firstLoginAt(eightDaysAgo);
        plugin.gameStarted(activity, null);
        plugin.gameStarted(activity, null);
        assertEquals(Arrays.asList("login", "login", "remain_2", "remain_3", "remain_7", "login"), events());
    }

    @Test
    public void nextDayRetentionWaitsForTheNextCalendarDay() {
        TimeZone saved = TimeZone.getDefault();
        // Picks a zone where it is now 15:00, kept within 12 hours of UTC, e.g. at 20:00 UTC the
        // offset 19 becomes -5; a first login at 01:00 is then earlier on the same day.
        int offset = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "afternoon"));
        try {
            start();
            Calendar firstLogin = Calendar.getInstance();
            firstLogin.set(Calendar.HOUR_OF_DAY, 1);
            firstLoginAt(firstLogin);
            // A same-day first login gives only login; moved back one day it adds remain_2, and a
            // third start does not repeat it.
            plugin.gameStarted(activity, null);
            firstLogin.add(Calendar.DATE, -1);
            firstLoginAt(firstLogin);
            plugin.gameStarted(activity, null);
            plugin.gameStarted(activity, null);
        } finally {
            TimeZone.setDefault(saved);
        }
        assertEquals(Arrays.asList("login", "login", "remain_2", "login"), events());
    }

    @Test
    public void payLogsAnOrderAndTheFirstPurchaseOnce() {
        start();
        // pay logs create_order; onCallAnysis with 0 logs first_purchase only the first time, and
        // with 1 logs nothing.
        plugin.pay(activity, "", null);
        plugin.onCallAnysis(1, null);
        plugin.onCallAnysis(0, null);
        plugin.onCallAnysis(0, null);
        assertEquals(Arrays.asList("create_order", "first_purchase"), events());
    }
}
