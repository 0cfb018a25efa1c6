// Stand-in for the channel 137 SDK (pay): not the real SDK.
package com.songshu.sdk.plugin;

import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHSDK;
import standin.StandIn;

public class YinHuPay {
    private static final YinHuPay instance = new YinHuPay();

    public static YinHuPay getInstance() {
        return instance;
    }

    public void pay(YHPayParams params) {
        // No payment screen here, unlike the real SDK.
        boolean paid = StandIn.pay("ch137", params.extension, params.price, params.productId, params.productName);
        YHSDK.getInstance().getListener().onResult(paid ? 10 : 11, "pay");
    }
}
