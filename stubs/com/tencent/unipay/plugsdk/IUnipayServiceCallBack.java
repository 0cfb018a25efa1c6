// Stand-in for the QQ game-coin pay SDK (Unipay): not the real SDK.
package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

public interface IUnipayServiceCallBack {
    void UnipayNeedLogin() throws RemoteException;

    void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg,
            String extendInfo) throws RemoteException;

    abstract class Stub implements IUnipayServiceCallBack {
    }
}
