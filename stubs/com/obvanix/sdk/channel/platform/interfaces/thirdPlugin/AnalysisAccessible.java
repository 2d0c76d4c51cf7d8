/*
 * Stand-in for the platform's plug-in API: what the platform calls on an analytics plug-in.
 */
package com.obvanix.sdk.channel.platform.interfaces.thirdPlugin;

import android.app.Activity;

public interface AnalysisAccessible {

    void onPrintAdGameEvent(Activity activity, String gameEvent, String gameMsg);

    /** ret_code 0: a purchase was made. */
    void onCallAnysis(int ret_code, Object obj);
}
