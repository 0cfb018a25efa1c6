// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public class GameUserInfo {
    private final String openId;
    private final long timestamp = System.currentTimeMillis() / 1000;

    public GameUserInfo(String openId) {
        this.openId = openId;
    }

    public String getOpenId() { return openId; }
    public long getTimestamp_s() { return timestamp; }
    public String getSign() { return "sign-" + openId + "-" + timestamp; }
}
