// Stand-in for the Mango TV channel SDK's pay order bean: not the real SDK.
package com.hunantv.imgo.activity.sdk.bean;

public class PaymentInfo {
    private String money, productName, productId, userId, appId, appKey, ext, zoneName, zone_id, loginAccount, nickname;

    public void setMoney(String v) { money = v; }

    public void setProductName(String v) { productName = v; }

    public void setProductId(String v) { productId = v; }

    public void setUserId(String v) { userId = v; }

    public void setAppId(String v) { appId = v; }

    public void setAppKey(String v) { appKey = v; }

    public void setExt(String v) { ext = v; }

    public void setZoneName(String v) { zoneName = v; }

    public void setZone_id(String v) { zone_id = v; }

    public void setLoginAccount(String v) { loginAccount = v; }

    public void setNickname(String v) { nickname = v; }
}
