// Stand-in for the platform's own account and pay SDK: not the real SDK.
package cn.draritro.sdk.entry;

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
