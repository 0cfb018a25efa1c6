// Stand-in for the Splus channel SDK's pay listener: not the real SDK.
package com.android.splus.sdk.apiinterface;

public interface RechargeCallBack {
    void rechargeOrderId(String orderId);

    void rechargeSuccess(UserAccount account);

    void rechargeFaile(int errorCode, String message);
}
