/*
 * Stand-in for the platform's plug-in API: what the platform calls on a third-party plug-in.
 */
package com.obvanix.sdk.channel.platform.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;

public interface ThirdPluginlAccessible {

    void init(Activity activity, PlatformConfig config);

    void login(Activity activity, boolean isMDasAccount);

    void switchUser(Activity activity);

    void exit(Activity activity);

    void gameStarted(Activity activity, ChannelGameInfo exInfo);

    void serviceCenter(Activity activity);

    void pay(Activity activity, String VAS, GoodsItem product);

    boolean payHistory(Activity activity);

    void logout(Activity activity);

    void userCenter(Activity activity);

    void zdcCenter(Activity activity);

    boolean apiAvailable(int apiCode);

    String doSetExtData(Activity activity, String dataCode, String extStr);

    void extCommonAPI(Activity activity, Bundle params);

    void floatWindow(Activity activity, boolean isVisible, int gravity, int marginY);

    void resourceClear(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);
}
