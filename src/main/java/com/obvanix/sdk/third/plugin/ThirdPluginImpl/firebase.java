/*
 * Forwards game lifecycle, purchase, level and custom game events to Firebase Analytics, and turns
 * Firebase Remote Config prediction keys into events. init must run first: it stores the activity
 * and analytics instance that event logging, the online timers and the first-pay check use, loads
 * the game-event map and level list from the fb_eventpoint channel parameter, and starts the
 * remote-config fetch. gameStarted logs a login event and checks day-2, day-3 and day-7 retention
 * against a first-login time kept in shared preferences, where once-only flags also stop repeated
 * retention and first-purchase events. Most other interface methods are empty.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.obvanix.sdk.channel.platform.interfaces.ThirdPluginlAccessible;
import com.obvanix.sdk.channel.platform.interfaces.thirdPlugin.AnalysisAccessible;
import com.obvanix.sdk.channel.platform.tools.PlatformLog;
import com.obvanix.sdk.channel.platform.tools.SharePreferenceUtils.PlatformPropertySP;
import com.obvanix.sdk.channel.platform.tools.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class firebase implements ThirdPluginlAccessible, AnalysisAccessible {
    /**
     * Shared-preference key for the first-login timestamp in milliseconds, written once and never
     * overwritten by this class.
     */
    public static final String FIRSTLOGINTIMEKEY = "pd_firebase_first_time";
    /**
     * Shared-preference flag; once present, the first-purchase event is no longer sent.
     */
    public static final String FIRSTPAYKEY = "pd_firebase_first_pay_flag";

    /**
     * Shared-preference flags that mark each retention event as already sent, so each one is
     * logged at most once per install data.
     */
    public static final String REMAIN_2 ="pd_firebase_remain_2";
    public static final String REMAIN_3 ="pd_firebase_remain_3";
    public static final String REMAIN_7 ="pd_firebase_remain_7";

    private static final String REMOTE_PREFIX ="remote_";
    /**
     * A remote-config key starting with this text, compared case-insensitively, is logged as an
     * event; PREDICTION_FALSE_END is added when its value is not "1".
     */
    private static final String PREDICTION_PREFIX ="prediction_";
    private static final String PREDICTION_FALSE_END ="_false";

    public static final String FB_FIRST_PURCHASE ="first_purchase";
    /**
     * Followed by "5" or "30" to name the online-time events.
     */
    public static final String FB_ONLINE ="online_minute_";
    public static final String FB_LOGIN ="login";
    /**
     * Followed by the trimmed role level, for example "level_up_10".
     */
    public static final String FB_LEVEL_UP = "level_up_";
    public static final String FB_CREATE_ORDER ="create_order";

    public static final String FB_REMAIN_2 ="remain_2";
    public  static final String FB_REMAIN_3="remain_3";
    public  static final String FB_REMAIN_7="remain_7";

    /**
     * Delays in milliseconds for the online-time checks: 300000 and 1800000.
     */
    private static final Long FIVE_MIN = 60 * 5 * 1000L;
    private static final Long THIRTY_MIN =  30 * 60 * 1000L;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Static and cleared in init, so a second init replaces the mapping from game event name to
     * Firebase event name.
     */
    private static HashMap<String ,String> mFirebaseGameEventMap =new HashMap<String, String>();
    /**
     * Role levels, as trimmed strings, that trigger a level-up event.
     */
    private static ArrayList<String> mFirebaseLevelList =new ArrayList<String>();

    private Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void login(Activity activity, boolean isMDasAccount) {

    }

    @Override
    public void switchUser(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {

    }

    /**
     * Logs the login event on every call, then checks the retention events.
     */
    @Override
    public void gameStarted(Activity activity, ChannelGameInfo exInfo) {
        PlatformLog.d("firebse gameStarted ->start");
        printFirebaseEvent(FB_LOGIN,new Bundle());
        checkForRemain(activity);
    }

    private void checkForRemain(Activity activity) {
        // The first call stores the current time, so on that call no retention check can pass.
        if(!PlatformPropertySP.HasKeyFormSP(activity,FIRSTLOGINTIMEKEY)){
            Long localtime = System.currentTimeMillis();
            PlatformLog.d("firebase set firstlogin time :"+ localtime);
            PlatformPropertySP.SetValueFormSP(activity,FIRSTLOGINTIMEKEY,localtime);
        }
        Long firstLoginTime  = (Long)PlatformPropertySP.GetValueFormSP(activity,FIRSTLOGINTIMEKEY,0L);

        Calendar calendar2days = Calendar.getInstance();
        Calendar calendar3days = Calendar.getInstance();
        Calendar calendar7days = Calendar.getInstance();

        //本地时间 日历工具
        Calendar calendarNow =Calendar.getInstance();
        // calendarNow is set to the start of tomorrow (hour, minute and second zeroed, then one
        // day added), so the checks below compare calendar days, not exact 24-hour spans.
        calendarNow.set(Calendar.HOUR_OF_DAY,0);
        calendarNow.set(Calendar.MINUTE,0);
        calendarNow.set(Calendar.SECOND,0);
        calendarNow.add(Calendar.DATE,1);

        calendar2days.setTimeInMillis(firstLoginTime);
        calendar3days.setTimeInMillis(firstLoginTime);
        calendar7days.setTimeInMillis(firstLoginTime);

        // Day-N retention holds once tomorrow's midnight is later than the first-login time plus
        // N-1 days. For a first login at 15:00 on day D, the day-2 check fails all of day D (D+1
        // 00:00 is not after D+1 15:00) and passes from day D+1 (D+2 00:00 is after D+1 15:00).
        calendar2days.add(Calendar.DATE,1);
        calendar3days.add(Calendar.DATE,2);
        calendar7days.add(Calendar.DATE,6);

        if(calendarNow.after(calendar2days)){
            PlatformLog.d("满足次留的打点要求");
            // The flag keeps the event from being sent again on later starts.
            if(!PlatformPropertySP.HasKeyFormSP(activity,REMAIN_2)){
                printFirebaseEvent(FB_REMAIN_2,new Bundle());
                PlatformLog.d("set firebase remain_2 flag");
                PlatformPropertySP.SetValueFormSP(mActivity,REMAIN_2,"1");
            }else{
                PlatformLog.d("firebase remain_2 already upload");
            }
        }

        if(calendarNow.after(calendar3days)){
            PlatformLog.d("满足三留的打点要求");
            if(!PlatformPropertySP.HasKeyFormSP(activity,REMAIN_3)){
                printFirebaseEvent(FB_REMAIN_3,new Bundle());
                PlatformLog.d("set firebase remain_3 flag");
                PlatformPropertySP.SetValueFormSP(mActivity,REMAIN_3,"1");
            }else{
                PlatformLog.d("firebase remain_3 already upload");
            }
        }

        if(calendarNow.after(calendar7days)){
            PlatformLog.d("满足七留的打点要求");
            if(!PlatformPropertySP.HasKeyFormSP(activity,REMAIN_7)){
                printFirebaseEvent(FB_REMAIN_7,new Bundle());
                PlatformLog.d("set firebase REMAIN_7 flag");
                PlatformPropertySP.SetValueFormSP(mActivity,REMAIN_7,"1");
            }else{
                PlatformLog.d("firebase remain_7 already upload");
            }
        }
    }

    /**
     * Both checks fire only once per call, and only count if the app is in the foreground at that
     * moment; time spent in the background is not subtracted.
     */
    private void startOnlineLoginTimer() {
        PlatformLog.d("start Online check");
        // Posting to the main looper keeps the checks working whatever thread calls init.
        Handler handler =new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SystemUtils.isAppOnForeground(mActivity)){
                    printFirebaseEvent(FB_ONLINE+"5",new Bundle());
                }
            }
        },FIVE_MIN);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SystemUtils.isAppOnForeground(mActivity)){
                    printFirebaseEvent(FB_ONLINE+"30",new Bundle());
                }
            }
        },THIRTY_MIN);
    }

    @Override
    public void serviceCenter(Activity activity) {

    }

    /**
     * Logs an order-creation event for each pay call, whatever the product.
     */
    @Override
    public void pay(Activity activity, String VAS, GoodsItem product) {
        PlatformLog.d("firebase pay start");
        printFirebaseEvent(FB_CREATE_ORDER,new Bundle());
        PlatformLog.d("firebase pay end");
    }

    @Override
    public boolean payHistory(Activity activity) {
        return false;
    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void userCenter(Activity activity) {

    }

    @Override
    public void zdcCenter(Activity activity) {

    }

    @Override
    public boolean apiAvailable(int apiCode) {
        return false;
    }

    /**
     * Only the "RoleLevelUp" type is handled; every other type returns null without doing
     * anything.
     */
    @Override
    public String doSetExtData(Activity activity, String dataCode, String extStr) {
        PlatformLog.d("firebase doSetExtData start data:"+ dataCode + "type :"+ extStr);
        if(extStr.equals("RoleLevelUp")){
            PlatformLog.d("check update for level list");
            try {
                // dataCode must be a JSON object holding a RoleLevel string. For {"RoleLevel":" 10
                // "} the level becomes "10" and, if "10" is in the level list, "level_up_10" is
                // logged.
                JSONObject dataJson = new JSONObject(dataCode);
                String  levelup =dataJson.getString("RoleLevel").trim();
                if(mFirebaseLevelList.contains(levelup)){
                    PlatformLog.d("find firbase upload level ,do upload");
                    printFirebaseEvent(FB_LEVEL_UP+levelup,new Bundle());
                }else{
                    PlatformLog.d("level dont need upload");
                }
            } catch (Exception e) {
                e.printStackTrace();
                PlatformLog.d("firebase 解析levelup 数据失败");
                // An empty string signals a parse failure, while null is returned for everything
                // else.
                return "";
            }
        }
        return null;
    }

    @Override
    public void extCommonAPI(Activity activity, Bundle params) {

    }

    @Override
    public void floatWindow(Activity activity, boolean isVisible, int gravity, int marginY) {

    }

    @Override
    public void resourceClear(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Order matters: the activity and the analytics instance are set before the timers and
     * remote-config callbacks, which log events through them.
     */
    @Override
    public void init(Activity activity, PlatformConfig config) {
        PlatformLog.d("firebase init ->start");
        mActivity =activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // The map and list are cleared before the timers and remote config start, so a second init
        // does not keep old entries.
        mFirebaseGameEventMap.clear();
        mFirebaseLevelList.clear();
        startOnlineLoginTimer();
        initRemoteConfig(config);
        // Expected form: {"event":{"gameEvent":"firebaseEvent",...},"level":"10,20,30"}; an empty
        // value leaves both the map and the list empty.
        String fb_eventpoint = PlatformConfig.getChannelParam("fb_eventpoint");
        if(TextUtils.isEmpty(fb_eventpoint)){
            PlatformLog.d("firebase 打点信息没有配置");
            return;
        }else{
            try {
                JSONObject pointJson = new JSONObject(fb_eventpoint);
                JSONObject event = pointJson.getJSONObject("event");
                Iterator<String> iterator = event.keys();
                while (iterator.hasNext()){
                        String key =iterator.next();
                       String value =  event.getString(key);
                       PlatformLog.d("firebase 列表 gameevent:"+key+"--firebaseevnet :"+value);
                       // A repeated game-event key keeps the value read last.
                       mFirebaseGameEventMap.put(key,value);
                }

                // Levels are split on commas and trimmed, so "10, 20" gives "10" and "20".
                String levels =pointJson.getString("level");
                String[] levellist = levels.split(",");
                for(String level:levellist){
                    mFirebaseLevelList.add(level.trim());
                }
            } catch (Exception e) {
                // Event-map entries read before a parse error stay in place, so a bad "level"
                // field still leaves the event mapping usable.
                PlatformLog.e("firebase 打点信息解析出错");
                return;
            }

            PlatformLog.d("firebase init ->end");
            return;
        }
    }

    private void initRemoteConfig(PlatformConfig config) {
        // The minimum fetch interval is 3600 seconds, or 60 seconds when debug mode is 1.
        Long fetch_time =60 * 60L;
        if(config.getDebugMode()==1) {
            fetch_time =  60L;
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetch_time)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // On success the activated values are read and prediction keys are logged; a failed fetch
        // logs nothing.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            PlatformLog.d("Config fetchAndActivate onComplete! ");
                            fetchRemoteConfigInfo();
                        }
                    }
                });
    }

    private void fetchRemoteConfigInfo() {
        PlatformLog.d("fetchRemoteConfigInfo ->start");
        // Reads every active key, not only those from this fetch.
        Map<String,FirebaseRemoteConfigValue> remoteConfigValues=   mFirebaseRemoteConfig.getAll();
        if(remoteConfigValues!=null){
            for (String key:remoteConfigValues.keySet()){
                try {
                    String value = remoteConfigValues.get(key).asString();
                    PlatformLog.d("remote key :"+key+" values:"+value);
                    // For example, "prediction_churn" with value "1" logs "prediction_churn",
                    // while any other value logs "prediction_churn_false".
                    if(key.toLowerCase().startsWith(PREDICTION_PREFIX)){
                        String uploadkey = key;
                        PlatformLog.d(key+"is perdiction key ,start to uploading event");
                        if(!value.equals("1")){
                            uploadkey+=PREDICTION_FALSE_END;
                        }
                        PlatformLog.d("uploadkey is :"+uploadkey);
                        printFirebaseEvent(uploadkey,new Bundle());
                        continue;
                    }
                    PlatformLog.d("remote config key :"+key+" dont need upload event");
                } catch (Exception e) {
                    PlatformLog.e("fetchRemoteConfigInfo error");
                    PlatformLog.e(e);
                }
            }
        }
        PlatformLog.d("fetchRemoteConfigInfo ->end");
    }

    @Override
    public void onPrintAdGameEvent(Activity activity, String gameEvent, String gameMsg) {
        PlatformLog.d("firebase onPrintAdGameEvent start evenid: "+ gameEvent);
        // Only game events listed in the event map from init are sent, under their mapped Firebase
        // name.
        if(mFirebaseGameEventMap.containsKey(gameEvent)){
            PlatformLog.d("找到对应的eventID："+ gameEvent);
            printFirebaseEvent(mFirebaseGameEventMap.get(gameEvent),new Bundle());
        }else{
            PlatformLog.d("对应ID不需要上传firebase");
        }
    }

    /**
     * Single point through which every event here is logged.
     */
    private void printFirebaseEvent(String eventId,Bundle bundle) {
        // Events logged before init are dropped with an error log, not queued.
        if(mFirebaseAnalytics!=null){
            PlatformLog.d("firebase printevent ："+ eventId);
            mFirebaseAnalytics.logEvent(eventId,bundle);
        }else{
            PlatformLog.e("mFirebaseAnalytics is null ,check");
        }
    }

    /**
     * Only ret_code 0 counts as a purchase, and only the first one per install data logs the
     * first-purchase event.
     */
    @Override
    public void onCallAnysis(int ret_code, Object obj) {
        PlatformLog.d("firebase onCallAnysis!");
        if(ret_code == 0){
            if(!PlatformPropertySP.HasKeyFormSP(mActivity,FIRSTPAYKEY)){
                PlatformLog.d("第一次支付需要打点");
                printFirebaseEvent(FB_FIRST_PURCHASE,new Bundle());
                PlatformPropertySP.SetValueFormSP(mActivity,FIRSTPAYKEY,"1");
            }else{
                PlatformLog.d("已经上传过了,不再上传打点");
            }
        }
    }
}
