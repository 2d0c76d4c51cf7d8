/*
 * Stand-in for the platform's third-party user info, filled by a login plug-in.
 */
package com.obvanix.utils.config;

public class PDThirdUserInfo {

    private String openName;
    private String token;
    private String openId;

    public String getOpenName() { return openName; }

    public void setOpenName(String openName) { this.openName = openName; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getOpenId() { return openId; }

    public void setOpenId(String openId) { this.openId = openId; }
}
