// Stand-in for the Gionee channel SDK's account bean: not the real SDK.
package com.gionee.gamesdk.floatwindow;

public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mUserId;
    public String mNickName;
}
