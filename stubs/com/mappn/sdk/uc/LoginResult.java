// Stand-in for the Gfan channel SDK's login result: not the real SDK.
package com.mappn.sdk.uc;

public class LoginResult {
    public enum LoginType { Common, Quick }

    private final LoginType loginType;
    private final String userId;
    private final String userName;
    private final String token;

    public LoginResult(LoginType loginType, String userId, String userName, String token) {
        this.loginType = loginType;
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
