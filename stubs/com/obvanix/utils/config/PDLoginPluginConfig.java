/*
 * Stand-in for the platform's login plug-in config; the platform sets the app key.
 */
package com.obvanix.utils.config;

import java.io.Serializable;

public class PDLoginPluginConfig implements Serializable {

    private String appKey;

    public String getPDLoginPluginAppKey() { return appKey; }

    public void setPDLoginPluginAppKey(String appKey) { this.appKey = appKey; }
}
