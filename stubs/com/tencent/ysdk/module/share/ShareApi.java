// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.share;

import standin.StandIn;

public class ShareApi {
    private static final ShareApi instance = new ShareApi();

    public static ShareApi getInstance() { return instance; }

    public void regShareCallBack(ShareCallBack callBack) { StandIn.record("ysdk", "regShareCallBack"); }
}
