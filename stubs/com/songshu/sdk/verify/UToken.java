// Stand-in for the channel 137 SDK: not the real SDK.
package com.songshu.sdk.verify;

public class UToken {
    private final String userID, username, token;

    public UToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public String getUserID() { return userID; }
    public String getUsername() { return username; }
    public String getToken() { return token; }
}
