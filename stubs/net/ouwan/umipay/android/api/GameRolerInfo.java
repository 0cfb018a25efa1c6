// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public class GameRolerInfo {
    public String serverId, serverName, roleId, roleName, roleLevel;

    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
}
