// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

public class UserData {
    public GAME_ACTION type;
    public String roleId, roleName, userId, userName, serverId, serverName, roleCTime, roleLevel;
}
