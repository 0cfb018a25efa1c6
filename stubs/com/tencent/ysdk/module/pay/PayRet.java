// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret, flag, platform, payState, payChannel, provideState, realSaveNum;
    public String msg, extendInfo, ysdkExtInfo;
}
