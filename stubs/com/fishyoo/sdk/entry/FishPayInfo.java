// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (pay info): not the real SDK.
package com.fishyoo.sdk.entry;

public class FishPayInfo {

    public String uid, callbackInfo, callbackURL, serverId, serverName, roleId, timesTamp;
    public boolean isOnlyPay;
    public int amount;

    public void setUid(String uid) { this.uid = uid; }
    public void setIsOnlyPay(boolean isOnlyPay) { this.isOnlyPay = isOnlyPay; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setCallbackInfo(String callbackInfo) { this.callbackInfo = callbackInfo; }
    public void setCallbackURL(String callbackURL) { this.callbackURL = callbackURL; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setTimesTamp(String timesTamp) { this.timesTamp = timesTamp; }
}
