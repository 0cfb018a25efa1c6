// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.online.model.model;

import android.os.Bundle;

public class MzBuyInfo {
    private final Bundle bundle = new Bundle();

    private MzBuyInfo put(String key, Object value) {
        bundle.putString(key, String.valueOf(value));
        return this;
    }

    public MzBuyInfo setBuyCount(int v) { return put("buyCount", v); }

    public MzBuyInfo setCpUserInfo(String v) { return put("cpUserInfo", v); }

    public MzBuyInfo setOrderAmount(String v) { return put("orderAmount", v); }

    public MzBuyInfo setOrderId(String v) { return put("orderId", v); }

    public MzBuyInfo setPerPrice(String v) { return put("perPrice", v); }

    public MzBuyInfo setProductBody(String v) { return put("productBody", v); }

    public MzBuyInfo setProductId(String v) { return put("productId", v); }

    public MzBuyInfo setProductSubject(String v) { return put("productSubject", v); }

    public MzBuyInfo setProductUnit(String v) { return put("productUnit", v); }

    public MzBuyInfo setSign(String v) { return put("sign", v); }

    public MzBuyInfo setSignType(String v) { return put("signType", v); }

    public MzBuyInfo setCreateTime(long v) { return put("createTime", v); }

    public MzBuyInfo setAppid(String v) { return put("appId", v); }

    public MzBuyInfo setUserUid(String v) { return put("uid", v); }

    public MzBuyInfo setPayType(int v) { return put("payType", v); }

    public Bundle toBundle() {
        return bundle;
    }

    public static MzBuyInfo fromBundle(Bundle bundle) {
        MzBuyInfo info = new MzBuyInfo();
        info.bundle.putAll(bundle);
        return info;
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
