// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.entity;

public class CallbackInfo {
    private final String userId, userAccount, tokenInfo;

    public CallbackInfo(String userId, String userAccount, String tokenInfo) {
        this.userId = userId;
        this.userAccount = userAccount;
        this.tokenInfo = tokenInfo;
    }

    public String getUserId() { return userId; }
    public String getUserAccount() { return userAccount; }
    public String getTokenInfo() { return tokenInfo; }
}
