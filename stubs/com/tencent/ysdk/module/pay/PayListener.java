// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
