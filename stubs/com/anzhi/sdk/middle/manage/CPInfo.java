// Stand-in for the channel 19 app-market SDK (login, pay, exit): not the real SDK.
package com.anzhi.sdk.middle.manage;

public class CPInfo {
    public String appKey;
    public String secret;
    public String channel;
    public String gameName;

    public void setAppKey(String appKey) { this.appKey = appKey; }

    public void setSecret(String secret) { this.secret = secret; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setGameName(String gameName) { this.gameName = gameName; }
}
