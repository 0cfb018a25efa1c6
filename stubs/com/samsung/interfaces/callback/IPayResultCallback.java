// Stand-in for the device store's pay and notice SDK: not the real SDK.
package com.samsung.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
