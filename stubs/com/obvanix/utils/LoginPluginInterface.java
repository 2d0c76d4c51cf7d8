/*
 * Stand-in for the platform's plug-in API: what the platform calls on a login plug-in.
 */
package com.obvanix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public interface LoginPluginInterface {

    void init(Context context, boolean isDebug, Bundle params);

    void doLogin(DialogFragment fragment, Bundle params, ThirdLoginCallback callback);

    void doLogout(Activity activity);

    void onFragmentResult(DialogFragment fragment, int requestCode, int resultCode, Intent data);

    void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data);

    void onResume(Activity mActivity);

    void onPause(Activity mActivity);

    void onDestroy(Activity mActivity);

    void onRestart(Activity mActivity);

    void onStart(Activity mActivity);

    void onStop(Activity mActivity);

    void initThirdOnFragment(DialogFragment fragment);
}
