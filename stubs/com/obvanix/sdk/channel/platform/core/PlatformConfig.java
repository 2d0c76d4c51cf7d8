/*
 * Replacement for the platform's config, which it hands to its plug-ins: the platform fills in the
 * channel params and the debug mode.
 */
package com.obvanix.sdk.channel.platform.core;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    public static final Map<String, String> channelParams = new HashMap<String, String>();

    /** 1 in debug mode. */
    public static int debugMode;

    public static String getChannelParam(String key) {
        return channelParams.get(key);
    }

    public static int getDebugMode() {
        return debugMode;
    }
}
