/*
 * Stand-in for the platform's plug-in API: how a login plug-in reports to the platform.
 * Codes: 0 success, 1 failure, 2 cancel.
 */
package com.obvanix.utils;

import com.obvanix.utils.config.PDThirdUserInfo;

public interface ThirdLoginCallback {

    void onSuccess(int code, PDThirdUserInfo userInfo);

    void onFailed(int code, PDThirdUserInfo userInfo);

    void onCancel(int code, PDThirdUserInfo userInfo);
}
