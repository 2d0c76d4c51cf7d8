/*
 * Replacement for the platform's log tool, used by its plug-ins: android.util.Log under "PDLog".
 */
package com.obvanix.utils.LogUtils;

import android.util.Log;

public class PDLog {

    public static void e(String msg) { Log.e("PDLog", msg); }
}
