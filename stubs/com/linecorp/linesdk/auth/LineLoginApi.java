/*
 * Stand-in for the LINE SDK's login entry (a sign-in service, not rebuilt). The login intent only
 * names the channel; whoever answers it as LINE would puts a LineLoginResult under EXTRA_RESULT.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

public class LineLoginApi {

    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_RESULT = "line_login_result";

    public static Intent getLoginIntent(Context context, String channelId) {
        // No target here; LINE's intent opens its own login activity.
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        LineLoginResult result = intent == null ? null : (LineLoginResult) intent.getSerializableExtra(EXTRA_RESULT);
        if (result == null) {
            return new LineLoginResult(LineLoginResult.ResponseCode.INTERNAL_ERROR, null, null, null,
                    "no login result in the intent");
        }
        return result;
    }
}
