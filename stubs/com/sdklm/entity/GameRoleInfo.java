// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.entity;

public class GameRoleInfo {
    public String creationTime, roleName, serverId;

    public void setCreationTime(String creationTime) { this.creationTime = creationTime; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
}
