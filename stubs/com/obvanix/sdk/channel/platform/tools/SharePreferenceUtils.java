/*
 * Replacement for the platform's preference tool, used by its plug-ins: values kept in the app's
 * SharedPreferences. A Long is read back as a Long, anything else as a String.
 */
package com.obvanix.sdk.channel.platform.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static class PlatformPropertySP {

        private static SharedPreferences preferences(Context context) {
            return context.getSharedPreferences("platform_property", Context.MODE_PRIVATE);
        }

        public static boolean HasKeyFormSP(Context context, String key) {
            return preferences(context).contains(key);
        }

        public static void SetValueFormSP(Context context, String key, Object value) {
            SharedPreferences.Editor editor = preferences(context).edit();
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
            editor.commit();
        }

        public static Object GetValueFormSP(Context context, String key, Object defaultValue) {
            Object value = preferences(context).getAll().get(key);
            return value == null ? defaultValue : value;
        }
    }
}
