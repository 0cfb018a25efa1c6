// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (role data): not the real SDK.
package com.fishyoo.sdk.entry;

public class RoleData {

    public String roleId, roleName, roleLevel, serverId, serverName, userMoney, vipLevel;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setUserMoney(String userMoney) { this.userMoney = userMoney; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
