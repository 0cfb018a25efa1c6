// Stand-in for the QQ game-coin pay SDK (Unipay): not the real SDK.
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;

import standin.StandIn;

public class UnipayPlugAPI {
    private IUnipayServiceCallBack callBack;

    public UnipayPlugAPI(Context context) { }

    public void setCallBack(IUnipayServiceCallBack callBack) { this.callBack = callBack; }
    public void setNumVisible(boolean visible) { StandIn.record("unipay", "setNumVisible", visible); }
    public void setOfferId(String offerId) { StandIn.record("unipay", "setOfferId", offerId); }
    public void setEnv(String env) { StandIn.record("unipay", "setEnv", env); }
    public void setLogEnable(boolean enable) { StandIn.record("unipay", "setLogEnable", enable); }
    public void bindUnipayService() { StandIn.record("unipay", "bindUnipayService"); }
    public void unbindUnipayService() { StandIn.record("unipay", "unbindUnipayService"); }

    /** resultCode 0 with the saved number when paid, -1 otherwise. */
    public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId, String sessionType, String zoneId,
            String pf, String pfKey, String acctType, String saveValue, boolean isCanChange, byte[] resData)
            throws RemoteException {
        boolean paid = StandIn.pay("unipay", userId, zoneId, saveValue);
        // Calls back before returning, with no payment screen, unlike the real SDK;
        // UnipayNeedLogin is never called here.
        callBack.UnipayCallBack(paid ? 0 : -1, 0, paid ? 0 : -1, 0, paid ? Integer.parseInt(saveValue) : 0, "", "");
    }

    public void SaveGameCoinsWithoutNum(String userId, String userKey, String sessionId, String sessionType,
            String zoneId, String pf, String pfKey, String acctType, byte[] resData) throws RemoteException {
        SaveGameCoinsWithNum(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, "0", true, resData);
    }
}
