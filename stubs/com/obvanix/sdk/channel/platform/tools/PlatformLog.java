/*
 * Replacement for the platform's log tool, used by its plug-ins: android.util.Log under "PlatformLog".
 */
package com.obvanix.sdk.channel.platform.tools;

import android.util.Log;

public class PlatformLog {

    private static final String TAG = "PlatformLog";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(Exception e) { Log.e(TAG, e.toString(), e); }
}
