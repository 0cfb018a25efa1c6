// Stand-in for the Splus channel SDK's signed-in account: not the real SDK.
package com.android.splus.sdk.apiinterface;

public class UserAccount {
    private final String uid;
    private final boolean switchAccount;
    private final String timestamp = String.valueOf(System.currentTimeMillis());

    UserAccount(String uid, boolean switchAccount) {
        this.uid = uid;
        this.switchAccount = switchAccount;
    }

    public String getUserUid() {
        return uid;
    }

    public String getUserName() {
        return uid;
    }

    public String getChannelId() {
        return "splus";
    }

    public String getChannelLable() {
        return "splus";
    }

    public boolean isSwitchAccount() {
        return switchAccount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return uid + "-sign";
    }
}
