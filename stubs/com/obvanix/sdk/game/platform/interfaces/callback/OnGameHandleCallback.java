/*
 * Stand-in for the platform SDK's game callback: the platform answers the game through it.
 */
package com.obvanix.sdk.game.platform.interfaces.callback;

import com.obvanix.sdk.game.platform.interfaces.PlatformConfigAble;

public interface OnGameHandleCallback {

    /** A JSON object whose "state_code" says what the answer is. */
    void onCommonResult(String result);

    void onPlatformConfig(PlatformConfigAble config);
}
