// Stand-in for the Splus channel SDK's pay order bean: not the real SDK.
package com.android.splus.sdk.apiinterface;

public class RechargeBean {
    Integer serverId;
    String serverName, roleId, roleName, roleLevel, outOrderid, productId, productName, pext;
    float money;

    public void setServerId(Integer v) { serverId = v; }

    public void setServerName(String v) { serverName = v; }

    public void setRoleId(String v) { roleId = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setRoleLevel(String v) { roleLevel = v; }

    public void setOutOrderid(String v) { outOrderid = v; }

    public void setProductId(String v) { productId = v; }

    public void setProductName(String v) { productName = v; }

    public void setMoney(float v) { money = v; }

    public void setPext(String v) { pext = v; }
}
