// Stand-in for the platform's own account and pay SDK: not the real SDK.
package cn.draritro.sdk.entry;

import java.util.Map;

public class KkkPayInfo {
    public String uid, callbackInfo, callbackURL, serverId, serverName, roleId, timesTamp, clientSecret;
    public boolean isOnlyPay;
    public int amount;
    public Map<String, Object> expand;

    public void setUid(String uid) { this.uid = uid; }
    public void setIsOnlyPay(boolean isOnlyPay) { this.isOnlyPay = isOnlyPay; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setCallbackInfo(String callbackInfo) { this.callbackInfo = callbackInfo; }
    public void setCallbackURL(String callbackURL) { this.callbackURL = callbackURL; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setTimesTamp(String timesTamp) { this.timesTamp = timesTamp; }
    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
    public void setExpand(Map<String, Object> expand) { this.expand = expand; }
}
