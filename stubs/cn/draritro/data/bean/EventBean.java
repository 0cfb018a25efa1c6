// Stand-in for the platform's analytics SDK (event data): not the real SDK.
package cn.draritro.data.bean;

public class EventBean {
    public String gameId, utma, channel, fromId, gameVersion, platformVersion, version, userId, guid, serverId,
            serverName, roleId, roleName, roleLevel, vipLevel, balance;
}
