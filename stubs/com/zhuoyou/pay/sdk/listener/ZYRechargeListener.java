// Stand-in for the app store pay SDK of channel 83: not the real SDK.
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {
    void success(PayParams params, String supplierId);

    void fail(PayParams params, String supplierId);
}
