// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public class GameParamInfo {
    public String appId, appSecret;
    public boolean testMode;

    public void setAppId(String appId) { this.appId = appId; }
    public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }
}
