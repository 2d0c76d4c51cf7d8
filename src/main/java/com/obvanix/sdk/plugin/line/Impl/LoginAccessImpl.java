/*
 * Connects the host login flow to LINE Login. init must run first: it reads the LINE channel ID
 * from the plugin config and builds the shared LINE API client. doLogin starts the LINE login
 * screen from the caller's fragment, and the host passes the result back through onFragmentResult.
 * That method matches the request code, turns the LINE result into a PDThirdUserInfo and reports
 * through the stored callback, using code 0 for success, 1 for failure and 2 for cancel.
 */
package com.obvanix.sdk.plugin.line.Impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.LoginPluginInterface;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDLoginPluginConfig;
import com.obvanix.utils.config.PDThirdUserInfo;

import java.net.URLEncoder;

public class LoginAccessImpl implements LoginPluginInterface {

    /**
     * Set by init and used by doLogin to build the login intent.
     */
    private String mLineChannelId;
    /**
     * Set on each doLogin call, so onFragmentResult reports to the most recent caller.
     */
    private ThirdLoginCallback mThirdCallback;
    private PDLoginPluginConfig mLoginConfig;
    /**
     * Static, so one client built by init is shared by all instances; it stays null until init
     * runs.
     */
    private static LineApiClient lineApiClient;
    /**
     * onFragmentResult ignores results whose request code differs from this one.
     */
    private int REQUEST_CODE = 0x0434;
    private Activity mActivity ;

    @Override
    public void init(Context context, boolean isDebug, Bundle params) {
        // Expects a PDLoginPluginConfig stored under this exact key; without it the next line
        // throws.
        mLoginConfig = (PDLoginPluginConfig) params.getSerializable("pdloginpluginconfig");
        mLineChannelId = mLoginConfig.getPDLoginPluginAppKey();//Line渠道ID
        LineApiClientBuilder apiClientBuilder = new LineApiClientBuilder(context.getApplicationContext(), mLineChannelId);
        lineApiClient = apiClientBuilder.build();
    }

    @Override
    public void doLogin(DialogFragment fragment, Bundle params, ThirdLoginCallback callback) {
        mThirdCallback = callback;
        try {
            // Any failure while building or launching the intent is reported as code 1 with an
            // empty user info.
            Intent loginIntent = LineLoginApi.getLoginIntent(
                    fragment.getContext(), mLineChannelId);
            fragment.startActivityForResult(loginIntent, REQUEST_CODE);
        } catch (Exception e) {
            PDLog.e(e.toString());
            mThirdCallback.onFailed(1, new PDThirdUserInfo());
        }
    }

    @Override
    public void doLogout(Activity activity) {
        // Skipped when init has not built the client yet.
        if (lineApiClient != null) {
            // The LINE logout is a network call, so it runs on a background task instead of the
            // calling thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    lineApiClient.logout();
                }
            });
        }
    }


    /**
     * 第三方处理登陆的activity返回
     */
    @Override
    public void onFragmentResult(DialogFragment fragment, int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            // Only reached for this plugin's own request code.
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    try {
                        // The access token is URL-encoded as UTF-8 before it is passed on as the
                        // token.
                        String tokenStr = URLEncoder
                          .encode(result.getLineCredential().getAccessToken()
                        .getAccessToken(), "UTF-8");
                        PDThirdUserInfo userInfo = new PDThirdUserInfo();
                        // When the display name is empty, the LINE user ID stands in as the open
                        // name.
                        userInfo.setOpenName(result.getLineProfile().getDisplayName().isEmpty()?result.getLineProfile().getUserId():result.getLineProfile().getDisplayName());
                        userInfo.setToken(tokenStr);
                        userInfo.setOpenId(result.getLineProfile().getUserId());
                        mThirdCallback.onSuccess(0, userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mThirdCallback.onFailed(1, new PDThirdUserInfo());
                    }
                    break;

                case CANCEL:
                    PDLog.e("LINE Login Canceled by user!!");
                    mThirdCallback.onCancel(2, new PDThirdUserInfo());
                    break;

                default:
                    PDLog.e("Login FAILED!");
                    PDLog.e(result.getErrorData().toString());
                    //退出登陆状态
                    doLogout(mActivity);
                    mThirdCallback.onFailed(1, new PDThirdUserInfo());
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void initThirdOnFragment(DialogFragment fragment){

    }
}
