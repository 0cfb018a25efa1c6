// Stand-in for the Cheetah game channel SDK's pay order bean: not the real SDK.
package com.cmcm.game.sdk;

public class CMPayInfo {
    String productName, productDescription, cpOrderId, roleName;
    int price, serverId;

    public void setProductName(String v) { productName = v; }

    public void setProductDescription(String v) { productDescription = v; }

    public void setPrice(int v) { price = v; }

    public void setServerId(int v) { serverId = v; }

    public void setCpOrderId(String v) { cpOrderId = v; }

    public void setRoleName(String v) { roleName = v; }
}
