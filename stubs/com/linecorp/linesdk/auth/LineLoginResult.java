/*
 * Stand-in for the LINE SDK's login result, carried in the result intent.
 */
package com.linecorp.linesdk.auth;

import java.io.Serializable;

/**
 * Serializable here, whereas the LINE SDK's class is Parcelable.
 */
public class LineLoginResult implements Serializable {

    /**
     * The LINE SDK's enum also has SERVER_ERROR, NETWORK_ERROR and AUTHENTICATION_AGENT_ERROR.
     */
    public enum ResponseCode { SUCCESS, CANCEL, INTERNAL_ERROR }

    public static class AccessToken implements Serializable {
        private final String accessToken;

        AccessToken(String accessToken) { this.accessToken = accessToken; }

        public String getAccessToken() { return accessToken; }
    }

    public static class Credential implements Serializable {
        private final AccessToken accessToken;

        Credential(String accessToken) { this.accessToken = new AccessToken(accessToken); }

        public AccessToken getAccessToken() { return accessToken; }
    }

    public static class Profile implements Serializable {
        private final String userId;
        private final String displayName;

        Profile(String userId, String displayName) {
            this.userId = userId;
            this.displayName = displayName;
        }

        public String getUserId() { return userId; }

        public String getDisplayName() { return displayName; }
    }

    private final ResponseCode responseCode;
    private final Credential lineCredential;
    private final Profile lineProfile;
    private final String errorData;

    /**
     * Builds a credential and a profile even for CANCEL or INTERNAL_ERROR, where the LINE SDK
     * gives null for both.
     */
    public LineLoginResult(ResponseCode responseCode, String accessToken, String userId, String displayName,
                           String errorData) {
        this.responseCode = responseCode;
        this.lineCredential = new Credential(accessToken);
        this.lineProfile = new Profile(userId, displayName);
        this.errorData = errorData;
    }

    public ResponseCode getResponseCode() { return responseCode; }

    public Credential getLineCredential() { return lineCredential; }

    public Profile getLineProfile() { return lineProfile; }

    public String getErrorData() { return errorData; }
}
