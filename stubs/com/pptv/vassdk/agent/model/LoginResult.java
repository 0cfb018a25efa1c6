// Stand-in for the channel 122 SDK: not the real SDK.
package com.pptv.vassdk.agent.model;

public class LoginResult {
    private final String userId, bindUsrName;

    public LoginResult(String userId, String bindUsrName) {
        this.userId = userId;
        this.bindUsrName = bindUsrName;
    }

    public String getUserId() { return userId; }
    public String getBindUsrName() { return bindUsrName; }
}
