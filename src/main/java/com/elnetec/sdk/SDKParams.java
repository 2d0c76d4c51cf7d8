package com.elnetec.sdk;

/**
 * The SDK's start parameters; ZiLongSDK reads none of them.
 */
public class SDKParams {
}
