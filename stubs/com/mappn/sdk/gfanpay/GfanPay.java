// Stand-in for the Gfan channel SDK's pay listener holder: not the real SDK.
package com.mappn.sdk.gfanpay;

public class GfanPay {
    public interface Listener {
        void onComplete(GfanPayResult result);
    }
}
