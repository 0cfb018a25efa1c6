// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

public class PayData {
    public int price, amount, exchange;
    public String roleId, roleName, userId, userName, serverId, serverName, moneyName, desc, order, extra;
}
