/*
 * Stand-in for the platform's permission helper: it logs the permission results it is handed
 * under the tag "PermissionCheckUtils".
 */
package com.obvanix.sdk.channel.platform.tools;

import android.util.Log;

import java.util.Arrays;

public class PermissionCheckUtils {

    private static PermissionCheckUtils instance;

    public static PermissionCheckUtils getInstance() {
        if (instance == null) {
            instance = new PermissionCheckUtils();
        }
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("PermissionCheckUtils", "onRequestPermissionsResult(" + requestCode + ", "
                + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults) + ")");
    }
}
