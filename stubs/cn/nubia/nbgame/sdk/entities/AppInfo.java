// Stand-in for the Nubia channel SDK's app info bean: not the real SDK.
package cn.nubia.nbgame.sdk.entities;

public class AppInfo {
    private int appId, channelId, orientation;
    private String appKey;

    public void setAppId(int appId) { this.appId = appId; }

    public int getAppId() { return appId; }

    public void setAppKey(String appKey) { this.appKey = appKey; }

    public void setChannelId(int channelId) { this.channelId = channelId; }

    public void setOrientation(int orientation) { this.orientation = orientation; }
}
