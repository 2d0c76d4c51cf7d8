/*
 * Replacement for the platform's system tool, used by its plug-ins.
 */
package com.obvanix.sdk.channel.platform.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /** True when the app's own process is in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
