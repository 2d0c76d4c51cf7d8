/*
 * Stand-in for the LINE SDK's API client (a sign-in service, not rebuilt): logout only logs,
 * under the tag "LineApiClient".
 */
package com.linecorp.linesdk.api;

import android.util.Log;

public class LineApiClient {

    private final String channelId;

    LineApiClient(String channelId) {
        this.channelId = channelId;
    }

    public void logout() {
        Log.d("LineApiClient", "logout(" + channelId + ")");
    }
}
