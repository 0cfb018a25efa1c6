// Stand-in for the channel 116/186 game SDK (login, pay, role data): not the real SDK.
package com.game.sdk.domain;

public class RoleInfo {
    public String roleID;
    public String roleName;
    public String roleVIP;
    public String roleLevel;
    public String serverID;
    public String serverName;

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleVIP(String roleVIP) { this.roleVIP = roleVIP; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
